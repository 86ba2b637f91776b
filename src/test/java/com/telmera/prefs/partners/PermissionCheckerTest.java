/*
 * Tests that PermissionChecker accepts a caller only when its package matches a configured partner
 * name, either exactly or through a trailing wildcard, and its installed certificate hash equals
 * that entry's hash. An unsigned package, a package that is not installed, a null caller and an
 * unparsable config all give no partner. Each test resets statics and then installs its
 * configuration through PrefsTestSupport.
 */
package com.telmera.prefs.partners;

import android.app.Application;
import android.content.Context;

import com.telmera.prefs.PrefsTestSupport;
import com.telmera.wiline.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionCheckerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void partnerIsTheConfiguredPackageSignedWithTheConfiguredCertificate() throws Exception {
        // The three packages share the com.partner. prefix, but each is signed with its own bytes
        // and so has its own hash.
        String exact = PrefsTestSupport.sign(context, "com.partner.app", "exact".getBytes());
        String wildcard = PrefsTestSupport.sign(context, "com.partner.tool", "family".getBytes());
        PrefsTestSupport.sign(context, "com.partner.fake", "forged".getBytes());
        // com.partner.app matches both names but only the second entry's hash, so that entry is
        // the one it gets. The wildcard entry carries the roles read and write.
        PrefsTestSupport.registryReading(context, "{\"ConfigPartners\":["
                + "{\"PackageName\":\"com.partner.*\",\"CertificateHash\":\"" + wildcard + "\",\"RoleAccess\":\"read|write\"},"
                + "{\"PackageName\":\"com.partner.app\",\"CertificateHash\":\"" + exact + "\"}]}");

        PermissionChecker checker = new PermissionChecker(context);
        assertTrue(checker.isEnabled());
        assertEquals("com.partner.app", checker.getPartner("com.partner.app").getPackageName());
        // com.partner.tool matches only the wildcard name, and its hash matches that entry, so it
        // gets the entry's write role.
        assertEquals("com.partner.*", checker.getPartner("com.partner.tool").getPackageName());
        assertTrue(checker.getPartner("com.partner.tool").hasRole("write"));
        // com.partner.fake matches the wildcard name, but its certificate hash matches no entry,
        // so it is refused.
        assertFalse(checker.isPartner("com.partner.fake"));
        assertFalse(checker.isPartner("com.other.app"));
        // A null caller is refused without an exception.
        assertFalse(checker.isPartner(null));
    }

    @Test
    public void callerWithoutCertificateIsNoPartner() throws Exception {
        // This hash matches no installed package; the test only needs the name pattern to match.
        PrefsTestSupport.registryReading(context,
                "{\"ConfigPartners\":[{\"PackageName\":\"com.partner.*\",\"CertificateHash\":\"00:11\"}]}");
        // Installed without a signature, and not installed at all
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.partner.unsigned";
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).installPackage(info);

        PermissionChecker checker = new PermissionChecker(context);
        // A package installed without signatures and a package not installed at all both give null
        // rather than throwing.
        assertNull(checker.getPartner("com.partner.unsigned"));
        assertNull(checker.getPartner("com.partner.missing"));
    }

    @Test
    public void unreadableConfigGivesNoPartners() throws Exception {
        // Broken JSON leaves the registry empty instead of failing, and with no partners the
        // checker reports itself disabled.
        PartnerRegistry registry = PrefsTestSupport.registryReading(context, "{\"ConfigPartners\": [ not json");
        assertFalse(registry.hasPartners());
        assertTrue(registry.getPartnersFor("com.partner.app").isEmpty());
        assertFalse(new PermissionChecker(context).isEnabled());
    }
}
