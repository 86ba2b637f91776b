/*
 * Exercises the notification-access prompt, which is posted with id 1 and read back through the
 * shadow NotificationManager. Each of its two actions is replayed by taking the intent saved in
 * its PendingIntent and running NotificationIntentService on it directly. The tests check which
 * screen the launch action opens, that dismissing cancels the prompt and stores the time, and that
 * granted access or a settings package without the title changes what is posted.
 */
package com.telmera.wiline;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.service.NotificationIntentService;
import com.telmera.wiline.util.NotificationHelper;
import com.telmera.wiline.view.activity.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The prompt for notification access: posted while access is missing, its launch action opens the
 * permission screen, its dismiss action holds it back for a day.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAccessPromptTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void wakeAppActivityPromptsAndFinishesAndLaunchOpensThePermissionScreen() {
        WakeAppActivity activity = Robolectric.buildActivity(WakeAppActivity.class).create().get();
        // Creating the activity is enough: it posts the prompt and finishes inside onCreate.
        assertTrue(activity.isFinishing());
        Notification prompt = shadowOf(manager).getNotification(1);
        assertNotNull(prompt);

        handle(prompt.actions[0].actionIntent);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        // Once the launch action has run, id 1 is no longer posted, so handling that action also
        // cancels the prompt.
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void dismissStoresTheTimeAndNoPromptFollowsSoonAfter() {
        NotificationHelper.showNotificationAccessPrompt(app);
        long before = System.currentTimeMillis();
        // Action 1 is the dismiss action. before is read first so that the stored time can be
        // bounded from both sides.
        handle(shadowOf(manager).getNotification(1).actions[1].actionIntent);

        long stored = (Long) PrefsManager.getInstance().getValue(app, "last_notif_dismiss_time", 0L);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());
        assertNull(shadowOf(manager).getNotification(1));

        NotificationHelper.showNotificationAccessPrompt(app);
        // When the helper is called again right after the dismissal, it posts nothing.
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void noPromptWhileNotificationAccessIsGranted() {
        PermissionGrants.grantNotificationAccess(app);
        NotificationHelper.showNotificationAccessPrompt(app);
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void aSettingsAppWithoutTheTitleStillGetsThePromptUnderTheAppsOwnTitle() {
        shadowOf(app.getPackageManager()).addPackage("com.android.settings");
        NotificationHelper.showNotificationAccessPrompt(app);

        Notification prompt = shadowOf(manager).getNotification(1);
        // With the added settings package giving no title, both the channel id and the title come
        // out as "Notification access".
        assertEquals("Notification access", prompt.getChannelId());
        assertEquals("Notification access", prompt.extras.getString(Notification.EXTRA_TITLE));
    }

    private static void handle(PendingIntent action) {
        // Robolectric does not fire the PendingIntent, so its saved intent is handed to a freshly
        // built service whose handleIntent runs at once.
        Intent intent = shadowOf(action).getSavedIntent();
        Robolectric.buildIntentService(NotificationIntentService.class, intent).create().handleIntent();
    }
}
