/*
 * Walks PermissionActivity through its three steps (phone permissions, overlay, notification
 * access), granting each through PermissionGrants and cycling pause and resume so the screen
 * re-reads the grants. Progress counts the granted steps, and each item's checkbox tint shows its
 * state. The single button acts on the first missing step until all three are granted; it then
 * enables the status and starts MainActivity. The second test checks that tapping an item does
 * nothing once its own permission is granted.
 */
package com.telmera.wiline;

import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.view.activity.MainActivity;
import com.telmera.wiline.view.activity.PermissionActivity;
import com.telmera.wiline2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void buttonWalksTheStepsInOrderAndEnablesOnceAllAreGranted() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        ProgressBar progress = activity.findViewById(R.id.progress_bar_android_pie);
        Button button = activity.findViewById(R.id.permission_button);
        assertEquals(0, progress.getProgress());
        assertChecked(activity, R.id.permission_phone_message, false);
        assertEquals(activity.getString(R.string.permission_button_next), button.getText().toString());

        // Step 1: the runtime permissions are asked for; the screen stays.
        button.performClick();
        // Step one only records a runtime request with code 1234; nothing is granted by it.
        assertEquals(1234, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.isFinishing());
        // Clears what has been started so far, so the next read sees only the overlay intent.
        shadowOf(app).clearNextStartedActivities();

        // Step 2: with the phone permissions granted, the overlay settings open.
        PermissionGrants.grantPhone(app);
        // The new grant shows only after this pause and resume, which move progress from 0 to 1.
        controller.pause().resume();
        assertEquals(1, progress.getProgress());
        assertChecked(activity, R.id.permission_phone_message, true);
        assertChecked(activity, R.id.permission_overlay, false);
        button.performClick();
        Intent overlay = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The overlay settings are opened for this package, in the "package:<name>" data form.
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());

        // Step 3: notification access.
        PermissionGrants.grantOverlay();
        controller.pause().resume();
        assertEquals(2, progress.getProgress());
        button.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        // All three granted: the button enables the folio and opens the main screen.
        PrefsManager.getInstance().putValue(app, "key_pref_status", false);
        // The status was stored as false just above, so the final click can be seen turning it
        // true.
        PermissionGrants.grantNotificationAccess(app);
        controller.pause().resume();
        // With three of three steps granted, progress is 3 and the button label changes to the
        // enable text.
        assertEquals(3, progress.getProgress());
        assertChecked(activity, R.id.permission_notification_access, true);
        assertEquals(activity.getString(R.string.permission_button_enable_folio), button.getText().toString());
        button.performClick();
        assertEquals(true, PrefsManager.getInstance().getValue(app, "key_pref_status", false));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The permission screen finishes once it has started MainActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void itemClickActsOnlyWhileItsOwnPermissionIsMissing() {
        // Only the phone step is granted, so its item must ignore a tap while the notification
        // item still opens its settings.
        PermissionGrants.grantPhone(app);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        activity.findViewById(R.id.permission_phone_message).performClick();
        // No permission request and no started activity: the tap on a granted item had no effect.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(app).getNextStartedActivity());

        activity.findViewById(R.id.permission_notification_access).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    private static void assertChecked(PermissionActivity activity, int itemId, boolean checked) {
        ImageView box = activity.findViewById(itemId).findViewById(R.id.permission_item_img_checkbox);
        // Granted items are expected to be tinted bleen and missing ones permission_not_set, as a
        // SRC_ATOP colour filter compared by equality.
        int color = activity.getColor(checked ? R.color.bleen : R.color.permission_not_set);
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), box.getColorFilter());
    }
}
