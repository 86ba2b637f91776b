/*
 * Test helpers that fake what the preference and partner code reads: a package's signing
 * certificate in Robolectric's package manager, a partner configuration served in place of the
 * bundled raw resource, DES-encrypted values keyed with the app's own signature hash, and a second
 * content provider playing the setup wizard's. Call sign and registryReading before the code under
 * test looks up the package or the registry. registryReading clears the registry's static instance
 * and then builds a new one from a wrapped context whose resources return the given text.
 */
package com.telmera.prefs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;

import com.telmera.prefs.partners.PartnerRegistry;
import com.telmera.security.SecurityUtils;
import com.telmera.wiline.TestSupport;

import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: signed packages, another app's provider, DES input. */
public final class PrefsTestSupport {
    /**
     * This is the setup wizard's package. wizardProvider registers its provider under this name,
     * and tests pass it as the remote package.
     */
    public static final String WIZARD = "com.telmera.wikosetupwizard";

    private PrefsTestSupport() {
    }

    /** Installs (or updates) a package signed with the given certificate bytes; returns its SHA-1 in hex. */
    public static String sign(Context context, String packageName, byte[] certificate) throws Exception {
        // An already-installed package is reused, so a second call replaces only its signatures.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(packageName);
        if (info == null) {
            info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(context.getPackageManager()).installPackage(info);
            // Both branches end with the entry returned by getInternalMutablePackageInfo, and the
            // signatures are set on that entry.
            info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(packageName);
        }
        info.signatures = new Signature[] {new Signature(certificate)};
        StringBuilder hex = new StringBuilder();
        // "SHA" is SHA-1 over the raw certificate bytes. Each byte is written as two upper-case
        // hex digits followed by a colon, so bytes 0x0A, 0xFF give 0A:FF:.
        for (byte b : MessageDigest.getInstance("SHA").digest(certificate)) {
            hex.append(String.format("%02X:", b));
        }
        // Drops the trailing colon, so 0A:FF: becomes 0A:FF. A SHA-1 digest is always 20 bytes, so
        // the builder is never empty here.
        return hex.substring(0, hex.length() - 1);
    }

    /** Makes the registry read the given text as its partner configuration. */
    public static PartnerRegistry registryReading(final Context context, final String config) throws Exception {
        // Clearing the singleton makes getInstance below build a registry from this config instead
        // of returning one left by an earlier call.
        TestSupport.setStatic(PartnerRegistry.class, "instance", null);
        final Resources base = context.getResources();
        @SuppressWarnings("deprecation")
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // Only the partner config resource is replaced; every other id reads the real
                // resources.
                if (id != ResourceIds.Config.config_partners) {
                    return super.openRawResource(id);
                }
                // A new stream is made on each call, so the config can be opened more than once.
                return new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8));
            }
        };
        // The wrapper hands the overriding Resources to the registry and keeps the rest of the
        // context's behaviour.
        return PartnerRegistry.getInstance(new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                return resources;
            }
        });
    }

    /** Encrypts a value as the setup wizard and the launcher do: DES keyed with the app's own signature hash. */
    public static String encryptForApp(Context context, String value) throws Exception {
        // The key is the Base64 text of the app's own signature hash. DESKeySpec takes only the
        // first 8 bytes of it.
        String key = SecurityUtils.encodeBase64(SecurityUtils.getOwnSignatureHash(context));
        // Plain "DES" uses the provider's default mode and padding, so the reading side must name
        // the same transformation.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        // Android's Base64.DEFAULT output ends with a newline, which the reader has to tolerate.
        return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.DEFAULT);
    }

    /** Registers the setup wizard's provider holding the given rows (key -> {type, value}). */
    public static void wizardProvider(Map<String, String[]> rows) {
        // The rows go in a static field because Robolectric creates the provider instance itself.
        // Set them before the first query.
        RemoteProvider.rows = rows;
        // The authority is WIZARD followed by .shared.preferences.provider.
        Robolectric.buildContentProvider(RemoteProvider.class).create(WIZARD + ".shared.preferences.provider");
    }

    /**
     * Groups a flat list into triples of key, type and value, so ("K", "String", "v") maps K to
     * {String, v}. A length that is not a multiple of three throws ArrayIndexOutOfBoundsException.
     * LinkedHashMap keeps the given order.
     */
    public static Map<String, String[]> rows(String... keyTypeValue) {
        Map<String, String[]> rows = new LinkedHashMap<>();
        for (int i = 0; i < keyTypeValue.length; i += 3) {
            rows.put(keyTypeValue[i], new String[] {keyTypeValue[i + 1], keyTypeValue[i + 2]});
        }
        return rows;
    }

    /** Another app's provider: answers preference/key/<key> with the columns SharedPreferencesProvider reads. */
    public static class RemoteProvider extends TestSupport.QueryProvider {
        static Map<String, String[]> rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The type and the value travel in the package_name and provider_id columns, the same
            // columns the provider test writes into its own table.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "key", "package_name", "provider_id"});
            // The last path segment is the key. An unknown key gives an empty cursor rather than
            // null.
            String[] row = rows.get(uri.getLastPathSegment());
            if (row != null) {
                cursor.addRow(new Object[] {1, uri.getLastPathSegment(), row[0], row[1]});
            }
            return cursor;
        }
    }
}
