/*
 * Provides helpers that hash an app's signing certificate into text and decrypt Base64 DES data
 * with a key taken from such text. Every method catches its exceptions, prints or logs them and
 * returns null instead of throwing, so callers must check for null.
 */
package com.telmera.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.telmera.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SecurityUtils
{
    private static String charsetName;
    private static String logTag;
    private static String asciiCharsetName;
    
    static {
        SecurityUtils.charsetName = "UTF-8";
        SecurityUtils.logTag = "Security";
        SecurityUtils.asciiCharsetName = "ASCII";
    }
    
    @Deprecated
    public static String getSignatureHash(final Context context, final String packageName) {
        String hash = null;
        try {
            // Only the first signature is hashed; an empty array leaves hash null.
            final Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                final Signature signature = signatures[0];
                // "SHA" is the JCA name for SHA-1, giving 20 bytes, which Base64.DEFAULT turns
                // into 28 characters plus a trailing newline.
                final MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                hash = new String(Base64.encode(digest.digest(), Base64.DEFAULT));
            }
        }
        catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return hash;
    }
    
    @Deprecated
    public static String getOwnSignatureHash(final Context context) {
        return getSignatureHash(context, context.getPackageName());
    }
    
    public static String encodeBase64(final String value) {
        try {
            // A null value throws inside the try and yields null.
            return new String(Base64.encode(value.getBytes(SecurityUtils.charsetName), Base64.DEFAULT), SecurityUtils.charsetName);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public static String decryptDES(final String key, final String encrypted) {
        try {
            // DESKeySpec uses only the first 8 bytes of the key, so only those bytes of the key
            // string affect decryption; a key under 8 bytes throws and returns null.
            final DESKeySpec keySpec = new DESKeySpec(key.getBytes(SecurityUtils.charsetName));
            final SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            final byte[] encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);
            // Plain "DES" leaves mode and padding to the provider's default.
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(encryptedBytes), SecurityUtils.charsetName);
        }
        catch (BadPaddingException ex) {
            // Bad padding usually means a wrong key or altered ciphertext.
            LogUtil.error(SecurityUtils.logTag, "decryptDES failed: bad padding");
            ex.printStackTrace();
            return null;
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            return null;
        }
    }
}
