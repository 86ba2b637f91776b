/*
 * Each method changes shadow or settings state directly, with no dialog, and can be called in any
 * order or more than once. grantAll applies all three.
 */
package com.telmera.wiline;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import com.telmera.wiline.service.WiLineNotificationListenerService;

import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: grants the three setup steps the way the system would. */
final class PermissionGrants {

    private PermissionGrants() {
    }

    static void grantPhone(Application app) {
        // These five runtime permissions are granted together as the phone step.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG);
    }

    static void grantOverlay() {
        // The flag is static on the settings shadow, so it needs no application and holds for the
        // rest of the test.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The listener is listed in the secure setting and its service runs. */
    static void grantNotificationAccess(Application app) {
        ComponentName listener = new ComponentName(app, WiLineNotificationListenerService.class);
        // Overwrites the whole setting with this one listener, replacing any other entry, such as
        // the other app's entry that PermissionUtilsTest writes.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = listener;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the running-service list with this single entry.
        shadowOf(am).setServices(Collections.singletonList(info));
    }

    static void grantAll(Application app) {
        grantPhone(app);
        grantOverlay();
        grantNotificationAccess(app);
    }
}
