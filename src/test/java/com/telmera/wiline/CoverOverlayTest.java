/*
 * Robolectric tests for the cover overlay flow. A hall broadcast with state 0 (closed) or 1 (open)
 * reaches the app's receiver, which, on a close, stores the state, starts DummyActivity and asks
 * for FullScreenService. startOverlay then builds that service from the recorded intent. The tests
 * check the window manager's views, PanelHolder's panel and its full_screen_container, and move
 * time through the Rx TestScheduler and the main looper. One shadow counts answered calls; another
 * refuses media sessions unless the app is an enabled notification listener. Because all this
 * state is static, tearDown clears PanelHolder, the call state and the Rx hooks.
 */
package com.telmera.wiline;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.telecom.TelecomManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telmera.wiline.controller2.CallStateManager;
import com.telmera.wiline.controller2.DemoEventScheduler;
import com.telmera.wiline.controller2.PanelHolder;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.event.NotificationArray;
import com.telmera.wiline.event.ScreenOn;
import com.telmera.wiline.service.FullScreenService;
import com.telmera.wiline.service.ScreenIntentService;
import com.telmera.wiline.view.activity.DummyActivity;
import com.telmera.wiline.view.activity.MainActivity;
import com.telmera.wiline.view.overlay.CallStatusView;
import com.telmera.wiline.view.overlay.DataView;
import com.telmera.wiline.view.overlay.FullScreenView;
import com.telmera.wiline.view.overlay.SystemEventView;
import com.telmera.wiline2.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Closing and opening the cover: the hall broadcast, the overlay service and its window. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CoverOverlayTest.RecordingTelecom.class, CoverOverlayTest.ListenerOnlySessions.class})
public class CoverOverlayTest {

    private Application app;
    private TestScheduler rx;
    // Stays null until startOverlay runs; tearDown checks for this.
    private ServiceController<FullScreenService> service;

    @Before
    public void setUp() throws Exception {
        // Statics are reset before the scheduler is installed and before any permission is
        // granted.
        TestSupport.resetStatics();
        app = RuntimeEnvironment.getApplication();
        rx = new TestScheduler();
        TestSupport.runRxOn(rx);
        PermissionGrants.grantAll(app);
        // Static, so it carries values from earlier tests unless cleared here.
        RecordingTelecom.answered = 0;
    }

    @After
    public void tearDown() {
        // destroy is skipped when no service was built or no panel remains.
        if (service != null && PanelHolder.getPanel() != null) {
            service.destroy();
        }
        PanelHolder.setPanel(null);
        // The call-state singleton outlives the test, so a state a test set is overwritten here.
        CallStateManager.getInstance().setCallState(-1);
        RxJavaPlugins.reset();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's hall broadcast, then the background step of HallReceiver. */
    private void hall(int state) {
        // The action string and the int extra "state" are all the receiver reads from this
        // broadcast.
        app.sendBroadcast(new Intent("android.intent.action.HALL_CHANGED").putExtra("state", state));
        idle();
        // The receiver's work is scheduled on the TestScheduler, so triggerActions runs it; the
        // second idle then runs what that work posted back to the main thread.
        rx.triggerActions();
        idle();
    }

    /** Starts the service the receiver asked for, as the system would. */
    private FullScreenView startOverlay() {
        // Takes the start request the receiver recorded; the assertion fails if anything other
        // than FullScreenService was asked for.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FullScreenService.class.getName(), started.getComponent().getClassName());
        // Built from the recorded intent, so its extras reach onStartCommand as they would on a
        // device.
        service = Robolectric.buildService(FullScreenService.class, started).create().startCommand(0, 1);
        idle();
        return PanelHolder.getPanel();
    }

    @Test
    public void closingTheCoverShowsTheNotificationScreenAndTheCallScreenDuringACall() {
        hall(0);

        // The default passed is 1, so reading 0 proves the receiver wrote the closed state.
        assertEquals(0, PrefsManager.getInstance().getValue(app, "key_pref_hall_status", 1));
        assertEquals(DummyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        FullScreenView overlay = startOverlay();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Exactly one window is added, and it is the panel itself.
        assertEquals(Collections.singletonList(overlay), ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
        assertNotNull(overlay.findViewById(R.id.settingIcon));
        assertNotNull(overlay.findViewById(R.id.dismissIcon));
        assertTrue(TestSupport.texts(overlay).containsAll(Arrays.asList("Settings", "Close")));
        ViewGroup container = overlay.findViewById(R.id.full_screen_container);
        assertTrue(container.getChildAt(0) instanceof SystemEventView);

        // Pushing a call state through the manager swaps the notification screen for the call
        // screen; the container still holds a single child.
        CallStateManager.getInstance().updateState(2, "Sam Rivers");
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof CallStatusView);
    }
    @Test
    public void openingTheCoverFadesOutStopsTheServiceAnswersTheCallAndOpensThePlayer() {
        hall(0);
        // Built from the started intent, so the test can later check that opening the cover
        // finishes it.
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        startOverlay();
        // Phone and music handling are on, a call is set as state 2, and a music session is
        // active, so opening the cover has all three actions to perform.
        PrefsManager.getInstance().putValue(app, "key_pref_phone", true);
        PrefsManager.getInstance().putValue(app, "key_pref_music", true);
        CallStateManager.getInstance().setCallState(2);
        playMusic("com.example.player");

        hall(1);
        // Another trigger plus one second of looper time lets the fade-out and the delayed steps
        // after it complete.
        rx.triggerActions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, RecordingTelecom.answered);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.player", player.getComponent().getPackageName());
        assertEquals(FullScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(dummy.isFinishing());
    }

    @Test
    public void theOverlayShowsTheThemePatternOnlyOnTheModelsWithAWallpaper() throws Exception {
        // On the default model, the image has no drawable and a black background.
        ImageView plain = new FullScreenView(app).findViewById(R.id.im_view);
        assertNull(plain.getDrawable());
        assertEquals(Color.BLACK, ((ColorDrawable) plain.getBackground()).getColor());

        ShadowBuild.setModel("harry2");
        // The statics are reset after the model change, so values cached from the old model are
        // read again.
        TestSupport.resetStatics();
        ImageView themed = new FullScreenView(app).findViewById(R.id.im_view);
        // The drawable's source resource identifies the pattern that was shown.
        assertEquals(R.drawable.ic_pattern_1_svg, shadowOf(themed.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aClosedCoverShowsNothingWithTheStatusOffAndOnlyThePromptWithoutTheOverlayPermission() {
        // With the status pref off, a close starts neither the service nor DummyActivity.
        PrefsManager.getInstance().putValue(app, "key_pref_status", false);
        hall(0);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());

        PrefsManager.getInstance().putValue(app, "key_pref_status", true);
        // With the status on but overlay drawing refused, nothing starts; only a single
        // notification is posted.
        ShadowSettings.setCanDrawOverlays(false);
        hall(0);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void aSecondCloseWhileShownKeepsOneWindowAndOnePanel() {
        hall(0);
        FullScreenView overlay = startOverlay();
        // A second close and a second start command (start id 2) reach a service that is already
        // shown.
        hall(0);
        service.startCommand(0, 2);
        idle();

        // The same panel, one window and one container child prove that the second start rebuilt
        // nothing.
        assertSame(overlay, PanelHolder.getPanel());
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        assertEquals(1, ((ViewGroup) overlay.findViewById(R.id.full_screen_container)).getChildCount());
    }

    @Test
    public void screenOffTakesThePanelDownAndScreenOnRebuildsIt() {
        hall(0);
        ViewGroup container = startOverlay().findViewById(R.id.full_screen_container);

        // Screen off empties the container; screen on puts the notification screen back.
        screen(Intent.ACTION_SCREEN_OFF);
        assertEquals(0, container.getChildCount());

        screen(Intent.ACTION_SCREEN_ON);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof SystemEventView);
    }

    @Test
    public void aShowRightAfterTwoHidesKeepsThePanel() {
        hall(0);
        ViewGroup container = startOverlay().findViewById(R.id.full_screen_container);

        // Two hides and a show posted back to back, followed by 300 ms, must end with the panel
        // still there.
        EventBus.getDefault().post(new ScreenOn(false));
        EventBus.getDefault().post(new ScreenOn(false));
        EventBus.getDefault().post(new ScreenOn(true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theScreenGoesOffFifteenSecondsAfterTheLatestShowOnly() {
        hall(0);
        startOverlay();
        // Timeline: the show comes at 10 s, and the screen turns off 15 s after the latest show
        // only.
        rx.advanceTimeBy(10, TimeUnit.SECONDS);
        screen(Intent.ACTION_SCREEN_ON);

        // SystemUtils.turnOffScreen logs each call; from API 28 on it does nothing more.
        rx.advanceTimeBy(10, TimeUnit.SECONDS);
        idle();
        // At 20 s (10 s after the show) no turnOffScreen log exists, so the 15 s timer from the
        // first show was dropped.
        assertEquals(0, ShadowLog.getLogsForTag("liuqf").stream().filter(log -> log.msg.equals("turnOffScreen")).count());
        rx.advanceTimeBy(10, TimeUnit.SECONDS);
        idle();
        // At 30 s (20 s after the show) exactly one log exists, from the latest show's timer.
        assertEquals(1, ShadowLog.getLogsForTag("liuqf").stream().filter(log -> log.msg.equals("turnOffScreen")).count());
    }

    @Test
    public void musicWithoutNotificationAccessLeavesTheNotificationScreenUp() {
        // An error no subscriber handles ends here; on a device it ends the app.
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        hall(0);
        ViewGroup container = startOverlay().findViewById(R.id.full_screen_container);
        // Notification access is withdrawn while the overlay shows.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // Music now plays, but the session query throws because the app is no longer a listener.
        playMusic("com.example.player");

        // Three seconds lets the music check run; no error may escape, and the notification screen
        // stays in place.
        rx.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertTrue(unhandled.isEmpty());
        assertTrue(container.getChildAt(0) instanceof SystemEventView);
    }

    /** The screen broadcast reaches the app's receiver, which hands it to ScreenIntentService. */
    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
        // The receiver only forwards the broadcast; the intent service is run by hand, then 300 ms
        // of looper time lets the panel change settle.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(ScreenIntentService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void volumeKeysOnTheOverlayRaiseAndLowerTheMusicVolume() {
        hall(0);
        FullScreenView overlay = startOverlay();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5, one VOLUME_UP gives 6 and two VOLUME_DOWN then give 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aCompletedLongPressOnSettingsStopsTheOverlayAndOpensSettingsAndDismissEndsTheProcess() {
        hall(0);
        FullScreenView overlay = startOverlay();
        // Discards the DummyActivity start, so later checks see only what the presses open.
        shadowOf(app).getNextStartedActivity();
        View settings = overlay.findViewById(R.id.settingIcon);
        // With the choreographer paused, animation frames advance only as frames() moves the
        // looper clock.
        ShadowChoreographer.setPaused(true);

        // A 300 ms hold is too short: nothing is stopped or opened.
        press(settings, 300);
        assertNull(shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A press that the system cancels retracts like a release and fires nothing.
        settings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        frames(300);
        settings.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        frames(1000);
        assertNull(shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A 1000 ms hold completes the press: the overlay stops and MainActivity opens.
        press(settings, 1000);
        assertEquals(FullScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A completed long press on dismiss kills the app's own process.
        press(overlay.findViewById(R.id.dismissIcon), 1000);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Holds a finger on the view for the given time, then lifts it; frames run every 16 ms. */
    private void press(View view, long millis) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // After the lift, 500 ms more lets the release animation finish.
        frames(millis);
        view.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, 0, 0));
        frames(500);
    }

    private static void frames(long millis) {
        // Steps of 16 ms until the total reaches millis; frames(300) runs 19 steps, i.e. 304 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void dummyActivityFinishesOnceTheLeatherReadsOff() {
        // While the leather_on setting reads 1, the activity stays for 2 s; once it reads 0, it
        // finishes within 600 ms.
        Settings.Secure.putInt(app.getContentResolver(), "leather_on", 1);
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dummy.isFinishing());

        Settings.Secure.putInt(app.getContentResolver(), "leather_on", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(dummy.isFinishing());
    }

    @Test
    public void demoModeCyclesThePlayerTheCallAndTheCounters() throws Exception {
        // The file sits in external storage; its name is the resource string with a leading dot,
        // and creating it puts the app into demo mode.
        File demo = new File(Environment.getExternalStorageDirectory(), "." + app.getString(R.string.demo_file_key));
        demo.getParentFile().mkdirs();
        assertTrue(demo.createNewFile());
        hall(0);
        ViewGroup container = startOverlay().findViewById(R.id.full_screen_container);
        // The private field is reached through reflection, so the test can clear it between ticks.
        Field lastTrigger = DemoEventScheduler.class.getDeclaredField("lastTriggerTime");
        lastTrigger.setAccessible(true);

        boolean cover = false;
        boolean caller = false;
        boolean counter = false;
        // At most 300 ticks, stopping early once cover art, the caller and the counter have each
        // been seen.
        for (int tick = 0; tick < 300 && !(cover && caller && counter); tick++) {
            View before = container.getChildAt(0);
            if (before instanceof SystemEventView) {
                // The listener service's answer: no notifications yet, so the counter that the
                // default notification screen shows (badge) reads 0.
                EventBus.getDefault().post(new NotificationArray(new StatusBarNotification[0]));
                idle();
            }
            // The scheduler drops a tick that comes within 2 s of wall-clock time after the last;
            // these ticks come faster than that, so the mark is cleared first.
            lastTrigger.setLong(DemoEventScheduler.getInstance(), 0);
            // Both the Rx clock and the looper move 5 s, so scheduled events and posted UI work
            // both run.
            rx.advanceTimeBy(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            View panel = container.getChildAt(0);
            if (panel instanceof DataView) {
                Drawable art = TestSupport.find(panel, ImageView.class).getDrawable();
                // Cover art counts only as a BitmapDrawable holding a real bitmap.
                cover |= art instanceof BitmapDrawable && ((BitmapDrawable) art).getBitmap() != null;
            }
            caller |= panel instanceof CallStatusView && TestSupport.texts(panel).contains("Sam Rivers");
            // The counter counts only when the same notification screen stayed across the tick and
            // now shows "1", up from the 0 posted before.
            counter |= panel == before && panel instanceof SystemEventView && TestSupport.texts(panel).contains("1");
        }
        assertTrue(cover);
        assertTrue(caller);
        assertTrue(counter);
    }

    private void playMusic(String pkg) {
        // Marks music as active, adds a media controller with the package name and title metadata,
        // and registers a launcher activity, so the player's launch intent resolves.
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        MediaController controller = new MediaController(app, new MediaSession(app, "test").getSessionToken());
        shadowOf(controller).setPackageName(pkg);
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build());
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** As the system does, the media sessions are refused to an app that is not an enabled notification listener. */
    @Implements(MediaSessionManager.class)
    public static class ListenerOnlySessions extends ShadowMediaSessionManager {
        @Implementation
        @Override
        protected List<MediaController> getActiveSessions(ComponentName listener) {
            // The app is granted sessions only when the enabled-listeners setting contains the
            // requested component's flattened name; a missing setting counts as not enabled.
            String enabled = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners");
            if (enabled == null || !enabled.contains(listener.flattenToString())) {
                throw new SecurityException("Missing permission to control media.");
            }
            return super.getActiveSessions(listener);
        }
    }

    /** Records the answered call: Robolectric's TelecomManager drops it. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecom extends ShadowTelecomManager {
        /**
         * Static, so tests read it through the class; setUp zeroes it.
         */
        static int answered;

        @Implementation
        protected void acceptRingingCall() {
            answered++;
        }
    }
}
