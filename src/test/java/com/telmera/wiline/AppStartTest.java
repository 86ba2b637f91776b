/*
 * Robolectric tests of app start-up. App.onCreate registers a screen-off receiver and lists the
 * app's notification listener in secure settings. The launcher activity finishes in onCreate and
 * starts the permission activity. A background check turns analytics collection on when the setup
 * wizard holds no services flag. Statics are reset before each test.
 */
package com.telmera.wiline;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.telmera.wiline.receiver.ScreenStatusReceiver;
import com.telmera.wiline.view.activity.MainActivity;
import com.telmera.wiline.view.activity.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    @Test
    public void appStartsAndTheLauncherHandsOverToPermissionSetup() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class named in the manifest, so App.onCreate has
        // already run here.
        assertTrue(app instanceof App);
        // onCreate registered the screen receiver and listed the notification listener.
        boolean screenReceiver = false;
        // Searches for a ScreenStatusReceiver whose filter includes SCREEN_OFF; other registered
        // receivers are ignored.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            screenReceiver |= wrapper.getBroadcastReceiver() instanceof ScreenStatusReceiver
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF);
        }
        assertTrue(screenReceiver);
        // The listener is listed in component form, package then slash then class name, inside a
        // possibly longer list.
        assertTrue(Settings.Secure.getString(app.getContentResolver(), "enabled_notification_listeners")
                .contains("com.telmera.wiline2/com.telmera.wiline.service.WiLineNotificationListenerService"));

        // The launch intent resolves to MainActivity through the manifest's launcher filter.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // finish() in onCreate: the system runs no onStart after it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).create().get();
        assertTrue(main.isFinishing());
        // getNextStartedActivity returns the first activity intent started and not yet read, which
        // must target the permission activity.
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackingStartsWithTheAppAndFollowsTheServicesAcceptance() throws Exception {
        // No setup-wizard flag counts as accepted: the background check switches collection on.
        TestSupport.awaitComputationThreads();
        // Awaiting the computation threads first makes sure the background check has logged before
        // the analytics log is read.
        assertTrue(analyticsLog().contains("collection enabled: true"));
    }

    private static List<String> analyticsLog() {
        // Collects only the message texts logged under the analytics tag, in logging order.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
