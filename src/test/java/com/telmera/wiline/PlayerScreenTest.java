/*
 * Runs FullScreenService under Robolectric on a p611 model and checks what its player panel shows
 * and sends. A fake media session is registered with the shadow MediaSessionManager. RxJava timers
 * run on a TestScheduler, so the 2.5 s switch happens only when a test asks for it, and the
 * panel's views are read by position. Transport calls are caught by a shadow of TransportControls
 * that records them in a static list, which setUp clears.
 */
package com.telmera.wiline;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.controller2.PanelHolder;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.event.ItemHolder;
import com.telmera.wiline.event.ScreenSwitch;
import com.telmera.wiline.service.FullScreenService;
import com.telmera.wiline.util.BitmapUtils;
import com.telmera.wiline.view.overlay.DataView;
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
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * The cover overlay (FullScreenService) moves to the player panel when a media session plays.
 * The device model is one whose player screen wires the play/pause and next buttons (p611).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerScreenTest.RecordingTransportControls.class)
public class PlayerScreenTest {

    /**
     * A virtual clock for RxJava: time moves only when a test advances it, so the timed switch
     * cannot race the assertions.
     */
    private final TestScheduler clock = new TestScheduler();
    private Application app;
    private MediaSessionManager sessions;
    private ServiceController<FullScreenService> overlay;

    @Before
    public void setUp() throws Exception {
        // Installed first so that Rx timers created later in the test use this clock. tearDown
        // undoes it with RxJavaPlugins.reset.
        TestSupport.runRxOn(clock);
        // The model decides which player screen the panel uses; the class comment names p611 as
        // the one with wired buttons.
        ShadowBuild.setModel("w-p611");
        TestSupport.resetStatics();
        RecordingTransportControls.calls.clear();
        app = RuntimeEnvironment.getApplication();
        sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        PrefsManager.getInstance().putValue(app, "key_pref_hall_status", 0);
    }

    @After
    public void tearDown() {
        // Every test assigns overlay, so it is never null here. Destroying it and clearing the
        // controllers keeps one test's service and sessions from reaching the next.
        overlay.destroy();
        shadowOf(sessions).clearControllers();
        RxJavaPlugins.reset();
    }

    @Test
    public void playingSessionFillsThePanelAndFollowsIt() {
        // A 4x4 bitmap is enough, because assertSame later checks that the panel holds this very
        // object.
        Bitmap art = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        MediaController session = play(metadata("First Song", "The Band", art), PlaybackState.STATE_PLAYING);
        DataView panel = openOverlay();

        assertEquals("First Song", text(panel, 1));
        assertEquals("The Band", text(panel, 2));
        assertSame(art, cover(panel));
        // The panel is dimmed while the state is PLAYING, and the switch to PAUSED below clears
        // it.
        assertTrue(model(panel).isDimmed());

        MediaMetadata next = metadata("Second Song", "The Band", art);
        shadowOf(session).setMetadata(next);
        // Setting the metadata only changes what the controller returns; the callbacks are fired
        // by hand so the service sees the change.
        shadowOf(session).executeOnMetadataChanged(next);
        shadowOf(session).executeOnPlaybackStateChanged(state(PlaybackState.STATE_PAUSED));
        // Idling runs the posted work so that both callbacks are reflected before the assertions.
        idle();

        assertEquals("Second Song", text(panel, 1));
        assertFalse(model(panel).isDimmed());
    }

    @Test
    public void playPauseAndNextReachTheSession() {
        MediaController session = play(metadata("First Song", "The Band", null), PlaybackState.STATE_PLAYING);
        DataView panel = openOverlay();
        // The buttons have no animation: their placeholders show them, in two colours.
        assertEquals(app.getColor(R.color.bleen), ((ColorDrawable) child(panel, 4).getBackground()).getColor());
        assertEquals(app.getColor(android.R.color.holo_orange_dark), ((ColorDrawable) child(panel, 3).getBackground()).getColor());
        assertTrue(TestSupport.texts(PanelHolder.getPanel()).containsAll(Arrays.asList("Play/Pause", "Next", "Settings", "Close")));

        child(panel, 4).performClick();
        // The state becomes PAUSED between the two taps, so the same button sends pause first and
        // play second.
        shadowOf(session).setPlaybackState(state(PlaybackState.STATE_PAUSED));
        child(panel, 4).performClick();
        child(panel, 3).performClick();

        // The recorded order shows that each tap reached the session exactly once.
        assertEquals("[pause, play, skipToNext]", RecordingTransportControls.calls.toString());
    }

    @Test
    public void withoutSessionThePanelStaysEmptyAndClicksDoNothing() {
        // An excluded app's session counts as none.
        shadowOf(play(metadata("Radio", "FM", null), PlaybackState.STATE_PLAYING)).setPackageName("com.ape.fmradio");
        // The only session is the excluded one whose package name was just set.
        overlay = Robolectric.buildService(FullScreenService.class).create().startCommand(0, 1);
        idle();
        // The demo scheduler's way onto the player panel, which needs no session.
        EventBus.getDefault().post(new ScreenSwitch(3));
        idle();
        // No clock advance is used here; the posted switch alone brings up the panel.
        DataView panel = TestSupport.find(PanelHolder.getPanel(), DataView.class);

        assertNotNull(panel);
        // An empty title and a null cover show that the excluded session's "Radio" metadata never
        // reached the panel.
        assertEquals("", text(panel, 1));
        assertNull(cover(panel));
        child(panel, 4).performClick();
        child(panel, 3).performClick();
        // The list is empty: with no session counted, neither tap reached the transport controls.
        assertTrue(RecordingTransportControls.calls.isEmpty());
    }

    @Test
    public void demoTrackShowsOnThePlayerPanel() {
        overlay = Robolectric.buildService(FullScreenService.class).create().startCommand(0, 1);
        idle();
        // What DemoEventScheduler posts for its cover-art scenario.
        EventBus.getDefault().post(new ScreenSwitch(3));
        // Title, artist and a decoded cover are posted, which the assertions below read back.
        EventBus.getDefault().post(new ItemHolder("Alakazam !", "Justice",
                BitmapUtils.decodeSampledResource(app.getResources(), R.drawable.justice, 300, 300)));
        idle();
        DataView panel = TestSupport.find(PanelHolder.getPanel(), DataView.class);

        assertEquals("Alakazam !", text(panel, 1));
        assertEquals("Justice", text(panel, 2));
        assertNotNull(cover(panel));
    }

    /** Music is playing in a session of an app that is not excluded. */
    private MediaController play(MediaMetadata metadata, int state) {
        // A MediaSession supplies the controller, and its shadow lets the test set the metadata
        // and state.
        MediaController session = new MediaSession(app, "player").getController();
        shadowOf(session).setMetadata(metadata);
        shadowOf(session).setPlaybackState(state(state));
        // The session is both registered and marked as music-active, which is what "playing" means
        // for these tests.
        shadowOf(sessions).addController(session);
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        return session;
    }

    /** The cover closes; the overlay switches to the player panel once its 2.5 s timer ends. */
    private DataView openOverlay() {
        overlay = Robolectric.buildService(FullScreenService.class).create().startCommand(0, 1);
        idle();
        // Advancing the virtual clock by exactly 2500 ms fires the timer, and the idles around it
        // run the work it starts.
        clock.advanceTimeBy(2500, TimeUnit.MILLISECONDS);
        idle();
        DataView panel = TestSupport.find(PanelHolder.getPanel(), DataView.class);
        // Fails here if the switch did not happen, rather than later with a null panel.
        assertNotNull(panel);
        return panel;
    }

    private static MediaMetadata metadata(String title, String artist, Bitmap art) {
        return new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, art)
                .build();
    }

    private static PlaybackState state(int state) {
        // Position 0 and speed 1 are fixed; only the state matters to these tests.
        return new PlaybackState.Builder().setState(state, 0, 1f).build();
    }

    private void idle() {
        TestSupport.idle(clock);
    }

    /** The p611 player screen: cover, title, artist, next and play/pause, in that order. */
    private static View child(DataView panel, int index) {
        // The player screen is the panel's first child, and index counts that screen's children.
        return ((ViewGroup) panel.getChildAt(0)).getChildAt(index);
    }

    private static String text(DataView panel, int index) {
        return ((TextView) child(panel, index)).getText().toString();
    }

    private static Bitmap cover(DataView panel) {
        // The cast fails if the ImageView holds no BitmapDrawable. A null cover therefore means a
        // BitmapDrawable whose bitmap is null.
        return ((BitmapDrawable) ((ImageView) child(panel, 0)).getDrawable()).getBitmap();
    }

    private static CoverViewModel model(DataView panel) {
        // Reads the field by its name, "dataPresenter", so renaming that field breaks this helper.
        return (CoverViewModel) TestSupport.field(DataView.class, panel, "dataPresenter");
    }

    /** Records the transport calls; a session in Robolectric has no other end to receive them. */
    @Implements(MediaController.TransportControls.class)
    public static class RecordingTransportControls {
        /**
         * Static because Robolectric creates the shadow instances itself; setUp clears it before
         * each test.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Each implementation replaces the framework method and only appends its own name.
         */
        @Implementation
        protected void play() {
            calls.add("play");
        }

        @Implementation
        protected void pause() {
            calls.add("pause");
        }

        @Implementation
        protected void skipToNext() {
            calls.add("skipToNext");
        }
    }
}
