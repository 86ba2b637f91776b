package com.telmera.wiline.view.overlay;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.CallLog;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.telmera.wiline.TestSupport;
import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline.animation.event.FirstCounterEvent;
import com.telmera.wiline.animation.event.SecondCounterEvent;
import com.telmera.wiline.animation.event.ThirdCounterEvent;
import com.telmera.wiline.event.Counter;
import com.telmera.wiline.model.event.ActiveNotificationsRequest;
import com.telmera.wiline.service.WiLineNotificationListenerService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTelephony;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notification screen on the cover, as SystemEventView joins it: its controller, receivers,
 * the notification listener service and the bound layout.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {

    private Application app;
    private TimeZone zone;
    private SystemEventView screen;
    private ServiceController<WiLineNotificationListenerService> listener;
    private final List<TableProvider> providers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The layout and the counters follow the device model, which SystemUtils caches.
        TestSupport.resetStatics();
        app = RuntimeEnvironment.getApplication();
        zone = TimeZone.getDefault();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        if (screen != null && screen.getParent() != null) {
            ((ViewGroup) screen.getParent()).removeView(screen);
        }
        if (listener != null) {
            listener.destroy();
        }
        for (TableProvider provider : providers) {
            provider.shutdown();
        }
        RxJavaPlugins.reset();
        TimeZone.setDefault(zone);
    }

    @Test
    public void clockAndDateShowAndFollowTimeTick() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        showScreen(true);
        assertClockAndDateShown();

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        settle();
        assertClockAndDateShown();
    }

    @Test
    public void theDateLeavesOutItsDayAndYearNumbers() {
        showScreen(true);
        assertFalse(model().getSubtitle(), model().getSubtitle().matches(".*[0-9].*"));
    }

    @Test
    public void batteryLevelShowsWithPercentAndPowerSwitchesCharging() {
        app.sendStickyBroadcast(battery(42, BatteryManager.BATTERY_PLUGGED_USB));
        showScreen(true);
        assertTrue(model().isMuted());
        app.sendStickyBroadcast(battery(42, BatteryManager.BATTERY_PLUGGED_USB));
        settle();
        assertTrue(texts().contains("42%"));

        app.sendStickyBroadcast(battery(57, 0));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        settle();
        assertTrue(texts().contains("57%"));
        assertFalse(model().isMuted());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        settle();
        assertTrue(model().isMuted());
    }

    @Test
    public void defaultScreenShowsTheActiveNotificationCountAndFollowsNewOnes() {
        startListener();
        notify("com.example.mail", 1);
        notify("com.example.chat", 2);

        showScreen(false);
        entryAnimationsEnd();
        await(() -> texts().contains("2"));

        listener.get().onNotificationPosted(notify("com.example.news", 3));
        await(() -> texts().contains("3"));
    }

    @Test
    public void lowRamScreenShowsUnreadSmsAndMissedCallsAndFollowsNewSms() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG);
        TableProvider sms = provider("sms");
        for (int i = 0; i < 4; i++) {
            sms.add("read", 0);
        }
        sms.add("read", 1);
        TableProvider calls = provider(CallLog.AUTHORITY);
        calls.add("type", CallLog.Calls.MISSED_TYPE, "new", 1);
        calls.add("type", CallLog.Calls.MISSED_TYPE, "new", 0);
        calls.add("type", CallLog.Calls.INCOMING_TYPE, "new", 1);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        startListener();

        showScreen(true);
        entryAnimationsEnd();
        await(() -> texts().contains("4") && texts().contains("1"));

        sms.add("read", 0);
        listener.get().onNotificationPosted(notify("com.example.sms", 4));
        await(() -> texts().contains("5"));
    }

    @Test
    public void counterEventsRaiseTheirCountsAndTheBadgeWrapsPastNine() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG);
        provider("sms").add("read", 0);
        provider(CallLog.AUTHORITY).add("type", CallLog.Calls.MISSED_TYPE, "new", 1);
        startListener();
        for (int i = 0; i < 9; i++) {
            notify("com.example.mail", i);
        }
        showScreen(true);
        entryAnimationsEnd();
        await(() -> "9".equals(model().getBadge()) && "1".equals(model().getStatus()));

        EventBus.getDefault().post(new FirstCounterEvent());
        EventBus.getDefault().post(new SecondCounterEvent());
        EventBus.getDefault().post(new ThirdCounterEvent());
        settle();
        assertEquals("2", model().getStatus());
        assertEquals("2", model().getDetail());
        assertEquals("1", model().getBadge());
    }

    @Test
    public void listenerSkipsDialerNotificationsAndAnswersOnlyWhileConnected() {
        startListener();
        notify("com.example.mail", 1);
        showScreen(true);

        listener.get().onNotificationPosted(notify("com.android.dialer", 2));
        settle();
        assertNull(model().getBadge());

        listener.get().onListenerDisconnected();
        EventBus.getDefault().post(new ActiveNotificationsRequest());
        settle();
        assertNull(model().getBadge());

        listener.get().onListenerConnected();
        EventBus.getDefault().post(new ActiveNotificationsRequest());
        await(() -> "2".equals(model().getBadge()));
    }

    @Test
    public void withoutSmsOrCallLogPermissionTheCountsStayEmpty() {
        provider("sms").add("read", 0);
        provider(CallLog.AUTHORITY).add("type", CallLog.Calls.MISSED_TYPE, "new", 1);
        showScreen(true);

        EventBus.getDefault().post(new Counter(1));
        EventBus.getDefault().post(new Counter(2));
        settle();
        assertNull(model().getDetail());
        assertNull(model().getStatus());
    }

    @Test
    public void batteryIntentWithoutLevelKeepsTheLastLevel() {
        showScreen(true);
        app.sendStickyBroadcast(battery(42, 0));
        Intent noLevel = new Intent(Intent.ACTION_BATTERY_CHANGED);
        noLevel.putExtra(BatteryManager.EXTRA_PLUGGED, 0);
        app.sendStickyBroadcast(noLevel);
        settle();
        assertTrue(texts().contains("42%"));
    }

    private void showScreen(boolean lowRam) {
        // Low RAM gives the go layout, which shows the SMS and missed-call counts; SystemEventView
        // also refreshes those two counts only there (or on the WC200).
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(lowRam);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new SystemEventView(activity);
        activity.setContentView(screen);
        settle();
    }

    /** The screen's entry animations post these as they end. */
    private static void entryAnimationsEnd() {
        EventBus.getDefault().post(new Counter(0));
        EventBus.getDefault().post(new Counter(1));
        EventBus.getDefault().post(new Counter(2));
    }

    private void startListener() {
        listener = Robolectric.buildService(WiLineNotificationListenerService.class).create();
        listener.get().onListenerConnected();
    }

    private StatusBarNotification notify(String packageName, int id) {
        Notification notification = new Notification.Builder(app, "channel").setContentTitle("t").build();
        shadowOf(listener.get()).addActiveNotification(packageName, id, notification);
        StatusBarNotification[] active = listener.get().getActiveNotifications();
        return active[active.length - 1];
    }

    private void assertClockAndDateShown() {
        List<String> texts = texts();
        String pattern = DateFormat.is24HourFormat(app) ? "HH:mm" : "hh:mm";
        long now = System.currentTimeMillis();
        String clock = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(now));
        String before = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(now - 60000));
        assertTrue(texts + " lacks " + clock, texts.contains(clock) || texts.contains(before));
        String weekday = new SimpleDateFormat("EEE", Locale.getDefault()).format(new Date(now));
        String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date(now));
        boolean dateShown = false;
        for (String text : texts) {
            dateShown |= text.contains(weekday) && text.contains(month);
        }
        assertTrue(texts + " lacks the date", dateShown);
    }

    private List<String> texts() {
        return TestSupport.texts(screen);
    }

    private NotificationViewModel model() {
        return (NotificationViewModel) TestSupport.field(SystemEventView.class, screen, "statusPresenter");
    }

    private static Intent battery(int level, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        return intent;
    }

    /** Runs the main looper, with the next frame's bindings. */
    private static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The listener answers a request on EventBus's background thread. */
    private static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 200 && !condition.call(); i++) {
                settle();
                Thread.sleep(10);
            }
            assertTrue(condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private TableProvider provider(String authority) {
        TableProvider provider = Robolectric.buildContentProvider(TableProvider.class).create(authority).get();
        providers.add(provider);
        return provider;
    }

    /** A provider over one in-memory table, so queries apply their selection for real. */
    public static class TableProvider extends TestSupport.QueryProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, read INTEGER, type INTEGER, new INTEGER)");
            return true;
        }

        void add(Object... columnsAndValues) {
            ContentValues values = new ContentValues();
            for (int i = 0; i < columnsAndValues.length; i += 2) {
                values.put((String) columnsAndValues[i], (Integer) columnsAndValues[i + 1]);
            }
            db.insert("t", null, values);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("t", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public void shutdown() {
            db.close();
        }
    }
}
