/*
 * Robolectric tests that drive the call screen by sending PHONE_STATE_CHANGED broadcasts while
 * FullScreenService is running, then inspect the panel that PanelHolder exposes. Every broadcast
 * goes through phone(), which sends it and then drains the main looper and the Rx TestScheduler
 * through idle(). tick() moves both clocks one second so the call timer advances. Static state
 * shared across tests (TestSupport statics, the shadow's counters, the fake contacts map) is reset
 * in setUp before the service is built. tearDown returns the call to idle before destroying the
 * service and removing the Rx hooks.
 */
package com.telmera.wiline;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmera.wiline.controller2.CallStateManager;
import com.telmera.wiline.controller2.PanelHolder;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.service.FullScreenService;
import com.telmera.wiline.view.overlay.CallStatusView;
import com.telmera.wiline.view.overlay.SystemEventView;
import com.telmera.wiline2.R;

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
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelecomManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A call reaches PhoneStateReceiver as the system's PHONE_STATE broadcast while the cover
 * overlay (FullScreenService) is up. The device model is one whose call screen wires the answer
 * and decline buttons (p611).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallScreenTest.RecordingTelecomManager.class)
public class CallScreenTest {

    /**
     * Used both as the incoming number and as the key that Contacts matches against the last path
     * segment of the queried URI.
     */
    private static final String NUMBER = "0601020304";

    /**
     * Handed to TestSupport.runRxOn, so time on it moves only when tick() advances it or idle()
     * drains it.
     */
    private final TestScheduler clock = new TestScheduler();
    private Application app;
    private ServiceController<FullScreenService> overlay;

    @Before
    public void setUp() throws Exception {
        // Installed before anything else in setUp, so work subscribed while the service is created
        // already runs on this scheduler.
        TestSupport.runRxOn(clock);
        // Set ahead of resetStatics and the service start, so anything that reads the model while
        // they run sees this value.
        ShadowBuild.setModel("w-p611");
        TestSupport.resetStatics();
        // These counters, the contacts map and the refusal flag are static, so they keep their
        // values from earlier tests in the same JVM unless cleared here.
        RecordingTelecomManager.accepted = 0;
        RecordingTelecomManager.ended = 0;
        Contacts.names.clear();
        Contacts.refused = false;
        app = RuntimeEnvironment.getApplication();
        // Registers Contacts under the contacts authority, so content-resolver queries for
        // contacts reach the fake instead of an empty provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The cover is closed: the overlay is up on the notification screen.
        PrefsManager.getInstance().putValue(app, "key_pref_hall_status", 0);
        // Flags 0 and start id 1; the hall status written just above is already in place when the
        // service starts.
        overlay = Robolectric.buildService(FullScreenService.class).create().startCommand(0, 1);
        // Drains pending work so the notification panel exists before a test sends its first call
        // broadcast.
        idle();
    }

    @After
    public void tearDown() {
        // An IDLE broadcast with an empty number ends whatever call a test left open, before the
        // service is destroyed.
        phone(TelephonyManager.EXTRA_STATE_IDLE, "");
        overlay.destroy();
        // Undoes runRxOn and any error handler a test installed, since RxJavaPlugins hooks are
        // global.
        RxJavaPlugins.reset();
    }

    @Test
    public void incomingCallShowsTheCallerOnTheCallScreen() {
        Contacts.names.put(NUMBER, "Sam Rivers");
        phone(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);

        CallStatusView screen = find(CallStatusView.class);
        assertNotNull(screen);
        // On the p611 layout, child 0 holds the caller name and child 1 holds the call label.
        assertEquals("Sam Rivers", text(screen, 0));
        assertEquals(app.getString(R.string.call_screen_incoming_call), text(screen, 1));
    }

    @Test
    public void callerWithoutContactShowsTheNumberAndAnEmptyNumberTheUnknownText() {
        // With no contact row for the number, the raw number is shown in place of a name.
        phone(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        assertEquals(NUMBER, text(find(CallStatusView.class), 0));

        // The call must go back to idle first, so that the second ring counts as a new call
        // carrying an empty number.
        phone(TelephonyManager.EXTRA_STATE_IDLE, "");
        phone(TelephonyManager.EXTRA_STATE_RINGING, "");
        assertEquals(app.getString(R.string.call_number_unknown), text(find(CallStatusView.class), 0));
    }

    @Test
    public void answerAndDeclineReachTelecomManager() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        CallStatusView screen = find(CallStatusView.class);
        // The buttons have no animation: their placeholders show them, answer green, decline red.
        assertEquals(app.getColor(R.color.green), ((ColorDrawable) button(screen, 2).getBackground()).getColor());
        assertEquals(app.getColor(R.color.red), ((ColorDrawable) button(screen, 3).getBackground()).getColor());
        // The panel shows the button labels and the overlay's Settings and Close texts together.
        assertTrue(TestSupport.texts(PanelHolder.getPanel()).containsAll(Arrays.asList("Answer", "Decline", "Settings", "Close")));

        // Child 2 is answer and child 3 is decline; each click should reach the
        // RecordingTelecomManager shadow exactly once.
        button(screen, 2).performClick();
        assertEquals(1, RecordingTelecomManager.accepted);
        button(screen, 3).performClick();
        assertEquals(1, RecordingTelecomManager.ended);
    }

    @Test
    public void answeredCallCountsTheSecondsAndIgnoresAnswer() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, NUMBER);
        CallStatusView screen = find(CallStatusView.class);

        // The label trails the ticks by one: after one tick it reads 00:00:00, and after three it
        // reads 00:00:02.
        tick();
        assertEquals("00:00:00", text(screen, 1));
        tick();
        tick();
        assertEquals("00:00:02", text(screen, 1));

        assertEquals(View.GONE, button(screen, 2).getVisibility());
        // performClick runs the listener even on a GONE view, so an accepted count of 0 shows that
        // the handler itself ignores the click once the call is off-hook.
        button(screen, 2).performClick();
        assertEquals(0, RecordingTelecomManager.accepted);
    }

    @Test
    public void callAnsweredWithTheCoverOpenStopsTheOverlay() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        // Drops the start requests recorded so far, before the open-cover transition happens.
        shadowOf(app).clearStartedServices();
        // The cover is marked open before the call goes off-hook.
        PrefsManager.getInstance().putValue(app, "key_pref_hall_status", 1);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, NUMBER);

        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(FullScreenService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void hangUpStopsTheTimerAndGoesBackToTheNotificationScreen() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, NUMBER);
        tick();
        tick();
        phone(TelephonyManager.EXTRA_STATE_IDLE, NUMBER);
        // The elapsed value is captured right after hang-up; the extra tick must leave it
        // unchanged.
        String elapsed = CallStateManager.getInstance().getElapsed();
        tick();

        assertEquals(elapsed, CallStateManager.getInstance().getElapsed());
        // After hang-up, the call screen is gone and the notification screen is back in its place.
        assertNull(find(CallStatusView.class));
        assertNotNull(find(SystemEventView.class));
    }

    @Test
    public void hangUpStopsTheTimerAfterASecondOffHook() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, NUMBER);
        // A repeated OFFHOOK must not leave a second timer running; after IDLE, two more ticks
        // still leave the value unchanged.
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, NUMBER);
        tick();
        phone(TelephonyManager.EXTRA_STATE_IDLE, NUMBER);
        String elapsed = CallStateManager.getInstance().getElapsed();
        tick();
        tick();

        assertEquals(elapsed, CallStateManager.getInstance().getElapsed());
    }

    @Test
    public void broadcastWithAnUnknownStateOrNoNumberIsIgnored() {
        // An unknown state string, and then a RINGING broadcast that carries no number extra at
        // all, should both be ignored.
        phone("DISCONNECTING", NUMBER);
        Intent noNumber = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        noNumber.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        app.sendBroadcast(noNumber);
        idle();

        assertTrue(!CallStateManager.getInstance().isCallActive());
        assertNull(find(CallStatusView.class));
        assertNotNull(find(SystemEventView.class));
    }

    @Test
    public void refusedContactLookupLeavesTheCallScreenWorking() {
        // From now on, every contacts query throws SecurityException.
        Contacts.refused = true;
        // An error no subscriber handles ends here; on a device it ends the app.
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that reach the global handler are collected here, so the test can check that none
        // escaped.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        phone(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        CallStatusView screen = find(CallStatusView.class);

        assertTrue(unhandled.isEmpty());
        assertNotNull(screen);
        // When the lookup fails, the caller text stays empty but the call screen and its buttons
        // still work.
        assertEquals("", text(screen, 0));
        button(screen, 2).performClick();
        assertEquals(1, RecordingTelecomManager.accepted);
    }

    private void phone(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        idle();
    }

    /** One second of the call timer, on both the Rx clock and the system clock it reads. */
    private void tick() {
        // The system clock moves before the scheduler, so the timer action firing at the
        // one-second mark already sees the new time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
    }

    private void idle() {
        TestSupport.idle(clock);
    }

    private static <T extends View> T find(Class<T> type) {
        // Searches the panel that is current now, and returns null when no view of that type is in
        // it, as the assertNull checks rely on.
        return TestSupport.find(PanelHolder.getPanel(), type);
    }

    /** The p611 call screen: caller text, label, answer and decline buttons, in that order. */
    private static View button(CallStatusView screen, int index) {
        // Child 0 of the call view is the group that holds the four children.
        return ((ViewGroup) screen.getChildAt(0)).getChildAt(index);
    }

    private static String text(CallStatusView screen, int index) {
        // Casts to TextView, so only indices 0 and 1 are valid here.
        return ((TextView) button(screen, index)).getText().toString();
    }

    /** Records the calls CallStateManager makes; Robolectric's own shadow keeps no trace. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecomManager extends ShadowTelecomManager {
        /**
         * Static, because Robolectric creates the shadow instances; the tests read the counts
         * through the class.
         */
        static int accepted;
        static int ended;

        @Implementation
        @Override
        protected void acceptRingingCall() {
            accepted++;
        }

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            // Returns true to report that the call was ended.
            return true;
        }
    }

    /** The contacts provider's phone lookup; refused stands for a missing READ_CONTACTS. */
    public static class Contacts extends TestSupport.QueryProvider {
        /**
         * Maps phone number to display name; a missing key gives an empty cursor.
         */
        static final Map<String, String> names = new HashMap<>();
        static boolean refused;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (refused) {
                throw new SecurityException("Permission Denial: requires android.permission.READ_CONTACTS");
            }
            // The row {1L, name} fills the caller's projection in order, so it fits a two-column
            // projection of id then name.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The number is taken as the last path segment of the lookup URI.
            String name = names.get(uri.getLastPathSegment());
            if (name != null) {
                cursor.addRow(new Object[]{1L, name});
            }
            return cursor;
        }
    }
}
