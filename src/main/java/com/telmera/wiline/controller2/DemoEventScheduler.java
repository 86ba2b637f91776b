/*
 * Runs a demo mode by posting fake screen switches, call panels, cover art and counter events on
 * EventBus every five seconds. scheduleDemo reads the stored screen choice on an IO thread and
 * hands it to dispatchScenario on the main thread. dispatchScenario picks one of three random
 * generators by that value and drops any tick less than two seconds after the last accepted one.
 * restartDemo and stopDemo share one CompositeDisposable. After stopDemo disposes it, only
 * restartDemo creates a new one, so a stopped schedule is started again through restartDemo.
 */
package com.telmera.wiline.controller2;

import android.content.Context;
import android.os.Environment;
import android.telecom.Call;

import com.telmera.wiline.event.CallPanelEvent;
import com.telmera.wiline.animation.event.ThirdCounterEvent;
import com.telmera.wiline.animation.event.SecondCounterEvent;
import com.telmera.wiline.animation.event.FirstCounterEvent;
import com.telmera.wiline.event.ItemHolder;
import com.telmera.wiline.event.ScreenSwitch;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.util.BitmapUtils;
import com.telmera.wiline2.R;

import io.reactivex.Observable;

import java.io.File;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Class that sends fake demo events at given time intervals.
 */

public class DemoEventScheduler {

    /**
     * Created on the first getInstance call.
     */
    private static DemoEventScheduler instance;
    /**
     * Holds the interval subscription. Once disposed, a CompositeDisposable disposes anything
     * later added to it at once, which is why restartDemo swaps in a new one.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Wall-clock time of the last scenario that ran; it starts at zero, so the first tick passes
     * the two-second check.
     */
    private long lastTriggerTime;

    private DemoEventScheduler() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public static DemoEventScheduler getInstance() {
        if (instance == null) {
            instance = new DemoEventScheduler();
        }
        return instance;
    }

    /**
     * The file name comes from the demo_file_key string resource. The check passes if either a
     * copy with a leading dot or a plain copy sits at the root of external storage.
     */
    public static boolean hasDemoFile(Context context) {
        String demoFile = context.getResources().getString(R.string.demo_file_key);

        return new File(Environment.getExternalStorageDirectory() + "/." + demoFile).exists()
                || new File(Environment.getExternalStorageDirectory() + "/" + demoFile).exists();
    }

    /**
     * The running schedule is stopped first, so a new container replaces the disposed one, and then a
     * fresh schedule is added.
     */
    public void restartDemo(Context context) {
        stopDemo();
        if (disposables != null && disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        scheduleDemo(context);
    }

    public void stopDemo() {
        // Disposing the container also ends the interval it holds; the isDisposed check makes a
        // second call do nothing.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void scheduleDemo(final Context context) {

        // Ticks come every five seconds, the first one five seconds after subscribing. The stored
        // screen value is read per tick, so changing key_curr_screen switches scenarios without a
        // restart. The default 0 matches no case, so nothing is sent until 1, 2 or 3 is stored.
        io.reactivex.disposables.Disposable subscription = Observable.interval(5, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long tick) {
                        return (int) PrefsManager.getInstance().getValue(context, "key_curr_screen", 0);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                    public void accept(Integer scenario) {
                        dispatchScenario(context, scenario);
                    }
                });

        if (disposables != null) {
            disposables.add(subscription);
        }

    }

    private void dispatchScenario(final Context context, int scenario) {

        long currentTime = System.currentTimeMillis();
        // Example: with the last run at 10000 ms, a tick at 11500 ms returns here, while one at
        // 12000 ms runs and becomes the new lastTriggerTime.
        if (currentTime - lastTriggerTime < 2000) {
            return;
        }
        lastTriggerTime = currentTime;

        switch (scenario) {
            case 1:
                triggerRandomScenario(context);
                break;
            case 2:
                triggerRandomMixed(context);
                break;
            case 3:
                triggerCallScenario();
                break;
            default:
                break;
        }
    }

    private void triggerRandomScenario(Context context) {
        Random random = new Random();
        int amount = 100;
        // randPercent is 0 to 99, so the 30 and 60 thresholds split it into three non-overlapping
        // bands. 0–29 sends cover art (30 percent), 30–59 an incoming call (30 percent), and 60–99
        // a counter event (40 percent). Exactly one branch runs per tick.
        int randPercent = random.nextInt(amount);
        if (randPercent >= 0 && randPercent < amount * 0.3) {
            // Notification
            sendCoverArt(context);
        }
        if (randPercent >= amount * 0.3 && randPercent < amount * 0.6) {
            // NEW CALL
            sendIncomingCall();
        }
        if (randPercent >= amount * 0.6) {
            sendRandomNotification();
        }
    }

    private void triggerRandomMixed(Context context) {
        Random random = new Random();
        // nextInt(2) returns 0 or 1, giving cover art and the player screen even odds.
        switch (random.nextInt(2)) {
            case 0:
                // Case NOTIFICATION
                sendCoverArt(context);
                break;
            case 1:
                // Case PLAYER
                sendPlayerEvent();
                break;
            default:
                // Case IN CALL
                sendOngoingCall();
                break;
        }
    }

    private void triggerCallScenario() {
        Random random = new Random();
        // Even odds between an incoming call and the player screen.
        switch (random.nextInt(2)) {
            case 0:
                // New Call
                sendIncomingCall();
                break;
            default:
                // Player
                sendPlayerEvent();
                break;
        }
    }

    /**
     * The ScreenSwitch goes out before the content event it belongs with. The drawable is passed to
     * decodeSampledResource with 300, 300 on every call.
     */
    private void sendCoverArt(Context context) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScreenSwitch(3));
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemHolder("Alakazam !", "Justice"
                , BitmapUtils.decodeSampledResource(context.getResources()
                , R.drawable.justice, 300, 300)));
    }

    /**
     * Only the screen switch is sent; no content event follows it.
     */
    private void sendPlayerEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScreenSwitch(1));
    }

    /**
     * ScreenSwitch(2) is sent first, then the CallPanelEvent. Incoming uses flag true and state 2;
     * ongoing uses false and 4.
     */
    private void sendIncomingCall() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScreenSwitch(2));
        org.greenrobot.eventbus.EventBus.getDefault().post(new CallPanelEvent(true, "Sam Rivers"
                , "Incoming Call", Call.STATE_RINGING));
    }

    private void sendOngoingCall() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScreenSwitch(2));
        org.greenrobot.eventbus.EventBus.getDefault().post(new CallPanelEvent(false, "Sam Rivers"
                , "Ongoing Call", Call.STATE_ACTIVE));
    }

    private void sendRandomNotification() {
        // r is 0, 1 or 2 with equal odds, so exactly one of the three counter events is posted.
        int r = new Random().nextInt(3);
        if (r == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FirstCounterEvent());
        }
        if (r == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new SecondCounterEvent());
        }
        if (r == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ThirdCounterEvent());
        }
    }
}
