/*
 * Reads a profile gender and birthday that another package stores in shared preferences,
 * decrypting each with a DES key derived from this app's own signing-certificate hash. A missing
 * value or any decryption or parse failure is logged and becomes -1 for int results or null for
 * the date. getAge combines getBirthday with computeAge.
 */
package com.telmera.profile;

import android.content.Context;

import com.telmera.prefs.SharedPreferencesProvider;
import com.telmera.security.SecurityUtils;
import com.telmera.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WizardProfile {
    /**
     * Decrypted birthdays must match this pattern, e.g. "05-11-1990" parses to 5 November 1990.
     */
    private static String birthdayPattern = "dd-MM-yyyy";

    public static int getGender(final Context context) {
        final String base64Encoded = SharedPreferencesProvider.getInstance(context).getRemoteString("DPPG", null, "com.telmera.wikosetupwizard");
        if (base64Encoded == null) {
            LogUtil.warn("SettingsWizard", "There is no profile gender (key: DPPG) provides by the Setup Assistant APK (com.example.setupassistant)!");
            return -1;
        }
        try {
            // The key is the own signature hash Base64-encoded a second time; a null hash or
            // failed decryption yields null, which Integer.parseInt rejects, so the catch returns
            // -1.
            return Integer.parseInt(SecurityUtils.decryptDES(SecurityUtils.encodeBase64(SecurityUtils.getOwnSignatureHash(context)), base64Encoded));
        }
        catch (Exception ex) {
            LogUtil.errorWithThrowable("SettingsWizard", "Exception to decrypted profile gender (key: DPPG) provides by the Setup Assistant APK (com.example.setupassistant)!", ex);
            return -1;
        }
    }

    public static Date getBirthday(final Context context) {
        final String base64Encoded = SharedPreferencesProvider.getInstance(context).getRemoteString("DPPB", null, "com.telmera.wikosetupwizard");
        if (base64Encoded == null) {
            LogUtil.warn("SettingsWizard", "There is no profile Birthday (key: DPPB) provides by the Setup Assistant APK (com.example.setupassistant)!");
            return null;
        }
        try {
            final String decrypted = SecurityUtils.decryptDES(SecurityUtils.encodeBase64(SecurityUtils.getOwnSignatureHash(context)), base64Encoded);
            if (decrypted != null) {
                // A new SimpleDateFormat per call, because instances keep mutable parse state;
                // parsing is lenient by default, so a day of 32 rolls into the next month.
                return new SimpleDateFormat(WizardProfile.birthdayPattern).parse(decrypted);
            }
            return null;
        }
        catch (Exception ex) {
            LogUtil.errorWithThrowable("SettingsWizard", "Exception to decrypted profile Birthday (key: DPPB) provides by the Setup Assistant APK (com.example.setupassistant)!", ex);
            return null;
        }
    }

    protected static int computeAge(final Date time) {
        final Calendar birth = Calendar.getInstance();
        birth.setTime(time);
        final Calendar now = Calendar.getInstance();
        // Year difference, lowered by one while this year's birthday is still ahead, e.g. born 15
        // March 2000 and checked on 10 March 2024: 24, same month and 10 < 15, so 23.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)) {
            --age;
        }
        else if (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            --age;
        }
        return age;
    }

    public static int getAge(final Context context) {
        final Date birthday = getBirthday(context);
        if (birthday != null) {
            return computeAge(birthday);
        }
        return -1;
    }
}
