package com.telmera.prefs.partners;

import android.content.Context;
import android.util.Base64;

import com.telmera.security.SecurityUtils;

/**
 * Checks callers of the provider against the partners of the registry.
 *
 * Checks are on when the configuration lists partners. A calling package is a partner when a
 * partner entry matches its package name and the entry's certificate hash (the SHA-1 fingerprint,
 * colons removed) matches the caller's signing certificate.
 */
public class PermissionChecker
{
    public PermissionChecker(Context context)
    {
        this.context = context;
    }

    public final boolean isEnabled()
    {
        return PartnerRegistry.getInstance(context).hasPartners();
    }

    public final boolean isPartner(String packageName)
    {
        return getPartner(packageName) != null;
    }

    /**
     * @param packageName Calling package name
     * @return The first matching partner whose certificate hash is the caller's, or null
     */
    public final PartnerConfig getPartner(String packageName)
    {
        if(packageName == null)
        {
            return null;
        }
        String hash = SecurityUtils.getSignatureHash(context, packageName);
        if(hash == null)
        {
            return null;
        }
        String fingerprint = toHex(Base64.decode(hash, Base64.DEFAULT));
        for(PartnerConfig partner : PartnerRegistry.getInstance(context).getPartnersFor(packageName))
        {
            if(fingerprint.equalsIgnoreCase(partner.getCertificateHash()))
            {
                return partner;
            }
        }
        return null;
    }

    private static String toHex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();
        for(byte b : bytes)
        {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private final Context context;
}
