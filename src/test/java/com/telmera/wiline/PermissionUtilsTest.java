/*
 * Checks two PermissionUtils queries. Notification access counts only when the app's listener is
 * both listed in the secure setting and running. Setup stays needed until the phone, overlay and
 * notification-access steps are all granted.
 */
package com.telmera.wiline;

import android.app.Application;
import android.provider.Settings;

import com.telmera.wiline.util.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void notificationAccessNeedsTheListenerListedAndRunning() {
        Application app = RuntimeEnvironment.getApplication();
        // App.onCreate lists the listener, but its service does not run yet.
        assertTrue(PermissionUtils.lacksNotificationListenerAccess(app));

        // Its service runs, but only another app's listener is listed.
        PermissionGrants.grantNotificationAccess(app);
        // The listing is overwritten after the grant, which shows that a running service alone is
        // not enough.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "com.other.app/com.other.app.Listener");
        assertTrue(PermissionUtils.lacksNotificationListenerAccess(app));

        // Granting again restores this app's listing, and the service still runs, so access is now
        // present.
        PermissionGrants.grantNotificationAccess(app);
        assertFalse(PermissionUtils.lacksNotificationListenerAccess(app));
    }

    @Test
    public void setupIsNeededUntilEveryStepIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionGrants.grantOverlay();
        PermissionGrants.grantNotificationAccess(app);
        // Overlay and notification access alone still leave setup needed while the phone step is
        // missing.
        assertTrue(PermissionUtils.isPermissionSetupNeeded(app));

        PermissionGrants.grantPhone(app);
        assertFalse(PermissionUtils.isPermissionSetupNeeded(app));
    }
}
