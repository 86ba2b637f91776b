package com.telmera.wiline.controller2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.telmera.prefs.PrefsTestSupport;
import com.telmera.wikotracking.TrackingUtils;
import com.telmera.wiline.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackingManagerTest {
    private Application app;
    private TrackingManager manager;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // An earlier test's App may still be running its acceptance check, which configures tracking.
        TestSupport.awaitComputationThreads();
        app = RuntimeEnvironment.getApplication();
        PrefsTestSupport.sign(app, app.getPackageName(), "own-certificate".getBytes());
        manager = TrackingManager.getInstance();
    }

    /** What reached the Firebase Analytics stand-in. */
    private static List<String> analytics() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (!item.msg.startsWith("collection")) {
                sent.add(item.msg);
            }
        }
        return sent;
    }

    /** What reached the stand-in and starts with the prefix. */
    private static List<String> sentAll(String prefix) {
        List<String> sent = new ArrayList<>();
        for (String msg : analytics()) {
            if (msg.startsWith(prefix)) {
                sent.add(msg);
            }
        }
        return sent;
    }

    private static boolean sent(String prefix) {
        return !sentAll(prefix).isEmpty();
    }

    private void playSession() {
        Settings.Secure.putInt(app.getContentResolver(), "leather_on", 1);
        manager.trackSettingsScreen(Robolectric.buildActivity(Activity.class).setup().get());
        manager.trackStatusChange(true);
        manager.trackThemeChange("2");
        manager.trackColorChange("3");
        manager.trackCallSetting(false);
        manager.trackPlayerSetting(true);
        manager.trackEnabledToggle(app, false);
        manager.onScreenOn(app.getContentResolver());
        manager.onAnswerCall();
        manager.onFolioToggled();
        manager.onScreenOff(app.getContentResolver());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        manager.onPlayerOpened("com.music.player");
    }

    @Test
    public void acceptedTrackingSendsTheEventsAndUserStats() throws Exception {
        manager.init(app, true);
        playSession();

        assertTrue(sent("screen Setting Screen"));
        assertTrue(sent("event settings_change_status Bundle[{status=true}]"));
        assertTrue(sent("event settings_change_theme Bundle[{theme=theme_constellation}]"));
        assertTrue(sent("event settings_change_theme Bundle[{color=Lila}]"));
        assertTrue(sent("event panel_settings Bundle[{action=call_disabled}]"));
        assertTrue(sent("event panel_settings Bundle[{action=player_enabled}]"));
        List<String> settings = sentAll("event settings Bundle");
        assertEquals(1, settings.size());
        for (String pair : new String[] {"wiline_status=disabled", "open_music=no_modif", "answer_call=no_modif", "theme=no_modif"}) {
            assertTrue(settings.get(0), settings.get(0).contains(pair));
        }
        assertTrue(sent("event answer_call"));
        assertTrue(sent("event open_folio"));
        assertTrue(sent("event screen_on_to_off Bundle[{has_interaction=0}]"));
        assertTrue(sent("event open_player Bundle[{package_name=com.music.player}]"));

        PrefsTestSupport.wizardProvider(PrefsTestSupport.rows(
                "DPPG", "String", PrefsTestSupport.encryptForApp(app, "0"),
                "DPPB", "String", PrefsTestSupport.encryptForApp(app, "01-02-1990")));
        manager.trackUserStats(app);
        assertTrue(sent("user property user_gender=0"));
        assertTrue(sent("user property user_birthday=1990-02-01"));
        assertTrue(sent("user property user_age="));
    }

    @Test
    public void refusedTrackingSendsNothing() {
        manager.init(app, false);
        playSession();
        manager.trackUserStats(app);
        assertEquals(new ArrayList<String>(), analytics());
        assertTrue(ShadowLog.getLogsForTag("Answers").isEmpty());
    }

    @Test
    public void termsBroadcastConfiguresTrackingFromTheDecryptedValue() throws Exception {
        manager.init(app, true);
        app.sendBroadcast(new Intent("com.telmera.wikosetupwizard.services.ACTION")
                .putExtra("IASA", PrefsTestSupport.encryptForApp(app, "false")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(TrackingUtils.isFirebaseEnabled());

        // A value that does not decrypt leaves tracking as it was
        app.sendBroadcast(new Intent("com.telmera.launcher.services.ACTION").putExtra("IASA", "AAAAAAAAAAA="));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(TrackingUtils.isFirebaseEnabled());

        app.sendBroadcast(new Intent("com.telmera.launcher.services.ACTION")
                .putExtra("IASA", PrefsTestSupport.encryptForApp(app, "true")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(TrackingUtils.isFirebaseEnabled());
    }
}
