/*
 * Tests that WizardProfile reads gender and birthday from the setup wizard's provider and decrypts
 * them with a key made from the app's own signature hash. Also tests that the shared preference
 * provider reads remote flags and strings, falling back to defaults. setUp signs the test package
 * so that key exists, and each test registers the wizard provider with its rows before reading.
 * Missing, undecryptable or mistyped values give -1, null or the caller's default.
 */
package com.telmera.profile;

import android.app.Application;
import android.content.Context;

import com.telmera.prefs.PrefsTestSupport;
import com.telmera.prefs.SharedPreferencesProvider;
import com.telmera.wiline.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WizardProfileTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        context = RuntimeEnvironment.getApplication();
        // The DES key comes from this package's signature hash, so the package must be signed
        // before any value is encrypted or read.
        PrefsTestSupport.sign(context, context.getPackageName(), "own-certificate".getBytes());
    }

    @Test
    public void genderBirthdayAndAgeComeDecryptedFromTheWizard() throws Exception {
        // Going back 30 years and then forward one day puts the birth date one day short of thirty
        // full years.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        // MONTH is zero-based, hence the +1. The text is day, month and a four-digit year, each
        // zero-padded and separated by dashes.
        String text = String.format("%02d-%02d-%04d", birthday.get(Calendar.DAY_OF_MONTH),
                birthday.get(Calendar.MONTH) + 1, birthday.get(Calendar.YEAR));
        // Both rows have type String, and their value is the Base64 text of the DES output; DPPG
        // holds the gender and DPPB the birthday.
        PrefsTestSupport.wizardProvider(PrefsTestSupport.rows(
                "DPPG", "String", PrefsTestSupport.encryptForApp(context, "1"),
                "DPPB", "String", PrefsTestSupport.encryptForApp(context, text)));

        assertEquals(1, WizardProfile.getGender(context));
        Date date = WizardProfile.getBirthday(context);
        Calendar read = Calendar.getInstance();
        read.setTime(date);
        // Only the year and the day of the year are compared, so the time of day on the parsed
        // date does not matter.
        assertEquals(birthday.get(Calendar.YEAR), read.get(Calendar.YEAR));
        assertEquals(birthday.get(Calendar.DAY_OF_YEAR), read.get(Calendar.DAY_OF_YEAR));
        // The 30th birthday is tomorrow
        assertEquals(29, WizardProfile.getAge(context));
    }

    @Test
    public void absentOrUndecryptableValuesGiveNothing() throws Exception {
        // The value is Base64 but was not made by encryptForApp, so decryption fails; DPPB has no
        // row at all.
        PrefsTestSupport.wizardProvider(PrefsTestSupport.rows("DPPG", "String", "bm90IGVuY3J5cHRlZA=="));
        assertEquals(-1, WizardProfile.getGender(context));
        assertNull(WizardProfile.getBirthday(context));
        // Without a birthday the age is -1 as well.
        assertEquals(-1, WizardProfile.getAge(context));
    }

    @Test
    public void appReadsTheWizardsAcceptanceFlag() {
        PrefsTestSupport.wizardProvider(PrefsTestSupport.rows("WIKO_SERVICES_ACCEPTED", "Boolean", "false"));
        SharedPreferencesProvider provider = SharedPreferencesProvider.getInstance(context);
        String wizard = PrefsTestSupport.WIZARD;

        // App.checkServicesAccepted: a missing key counts as accepted, a stored false refuses
        assertTrue(provider.hasPreferenceKey(context, "WIKO_SERVICES_ACCEPTED", wizard));
        // The stored false wins over the true default.
        assertFalse(provider.getRemoteBoolean("WIKO_SERVICES_ACCEPTED", true, wizard));
        // A key that the wizard's provider does not hold is reported missing and reads as the
        // given default.
        assertFalse(provider.hasPreferenceKey(context, "OTHER_KEY", wizard));
        assertEquals("none", provider.getRemoteString("OTHER_KEY", "none", wizard));
    }

    @Test
    public void flagOfAnUnknownTypeGivesTheDefault() {
        // Bool is not a type the reader handles, so the stored true is ignored and the false
        // default comes back.
        PrefsTestSupport.wizardProvider(PrefsTestSupport.rows("WIKO_SERVICES_ACCEPTED", "Bool", "true"));
        SharedPreferencesProvider provider = SharedPreferencesProvider.getInstance(context);
        assertFalse(provider.getRemoteBoolean("WIKO_SERVICES_ACCEPTED", false, PrefsTestSupport.WIZARD));
    }

    @Test
    public void absentRemoteProviderGivesTheDefaults() {
        // No provider is registered for this package, so each read returns its default without
        // throwing.
        SharedPreferencesProvider provider = SharedPreferencesProvider.getInstance(context);
        assertFalse(provider.hasPreferenceKey(context, "WIKO_SERVICES_ACCEPTED", "com.absent.app"));
        assertTrue(provider.getRemoteBoolean("WIKO_SERVICES_ACCEPTED", true, "com.absent.app"));
        assertNull(provider.getRemoteString("DPPG", null, "com.absent.app"));
    }
}
