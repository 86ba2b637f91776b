/*
 * Offers small package-name helpers: a lookup of the default SMS app and a fixed exclusion list
 * checked by exact match.
 */
package com.telmera.wiline.util;

import android.content.Context;
import android.provider.Telephony;

public class PackageUtils {
    // Excluded packages.
    private static final String[] excludedPackages = {
            "com.ape.fmradio"
    };

    public static String getDefaultSmsPackage(Context context) {
        return (context == null) ? "" : Telephony.Sms.getDefaultSmsPackage(context);
    }

    public static boolean isNotExcludedPackage(String notificationPackage) {
        // A null package counts as excluded, so callers get false rather than a
        // NullPointerException.
        if (notificationPackage == null) return false;
        for (String pkg : excludedPackages) {
            if (notificationPackage.equals(pkg)) return false;
        }

        return true;
    }

}
