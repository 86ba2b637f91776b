/*
 * Handles hall-sensor broadcasts, the cover closing or opening. onReceive accepts three actions.
 * If permission setup is pending it only shows a prompt; otherwise it schedules handling through
 * observeStatus. observeStatus reads "key_pref_status" (default true) on an io thread and emits
 * only when that is true. handleHallIntent saves the state under "key_pref_hall_status" and acts
 * on it: state 0 starts FullScreenService and DummyActivity, while state 1 may auto-answer a
 * ringing call, turns the screen on and posts HallOpenedEvent. The static fields
 * pendingSubscription and handling carry state from one broadcast to the next.
 */
package com.telmera.wiline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.text.TextUtils;
import android.util.Log;

import com.telmera.wiline.controller2.CallStateManager;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.event.model.HallOpenedEvent;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.service.FullScreenService;
import com.telmera.wiline.util.NotificationHelper;
import com.telmera.wiline.util.PermissionUtils;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline.view.activity.DummyActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class HallReceiver extends BroadcastReceiver {

    private static final String TAG = "HallReceiver";
    /**
     * Holds the most recent scheduled handling. Each scheduleHallHandling call overwrites it, and
     * a closed-cover event disposes it.
     */
    private static Disposable pendingSubscription;
    /**
     * Set while an auto-answer is being tracked and cleared 1000 ms later on the main looper.
     * handleHallIntent also sets it back to false at the start of every call.
     */
    private static boolean handling = false;

    private static void handleHallIntent(Context context, Intent intent) {
        Intent fullscreenService = new Intent(context, FullScreenService.class);

        Bundle bundle = intent.getExtras();
        // Without extras, nothing is saved and nothing is done.
        if (bundle == null) return;

        // Bundle.getInt returns 0 when "state" is absent, so a missing key is treated as closed.
        int hallState = bundle.getInt("state");
        // 闭合  状态0 展开1
        Log.i("liuqf", "onHandleHallReceiver: "+hallState);
        // ScreenStatusReceiver reads this saved value and ignores screen events while it is 1. It
        // is saved before any other step, including for states other than 0 and 1.
        saveHallStatus(context, hallState);
        handling = false;
        // Auto-answer stays off unless the "key_pref_phone" preference is true.
        boolean isAutoAnswerEnabled = (Boolean) PrefsManager.getInstance().getValue(context, "key_pref_phone", false);
        if (hallState == 0) {
            context.startService(fullscreenService);
            Intent dummyActivity = new Intent(context, DummyActivity.class);
            // NEW_TASK is required to start an activity from a non-activity context.
            // REORDER_TO_FRONT brings an existing DummyActivity forward instead of stacking a new
            // one.
            dummyActivity.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            );
            context.startActivity(dummyActivity);
            TrackingManager.getInstance().onScreenOff(context.getContentResolver());
            if (pendingSubscription != null) {
                pendingSubscription.dispose();
            }
        } else if (hallState == 1) {
            TrackingManager.getInstance().onFolioToggled();
            // 2: 响铃
            if (CallStateManager.getInstance().getCallState() == Call.STATE_RINGING && isAutoAnswerEnabled) {
                CallStateManager.getInstance().answerIncomingCall(context);
                if (!handling) {
                    handling = true;
                    TrackingManager.getInstance().onAnswerCall();
                    // This runs on an io thread with no looper of its own, so the reset is posted
                    // to the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handling = false;
                        }
                    }, 1000);
                }
            }
            SystemUtils.turnOnScreen(context);
            EventBus.getDefault().post(new HallOpenedEvent());
        }
    }

    private static void scheduleHallHandling(final Context context, final Intent intent) {
        // The consumer runs on an io thread because observeStatus moves emission there. If the
        // status preference is false, the filter drops the item and handleHallIntent never runs.
        pendingSubscription = observeStatus(context).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                handleHallIntent(context, intent);
            }
        });
    }

    /**
     * Emits only when the status preference is enabled
     */
    private static Observable<Boolean> observeStatus(final Context context) {
        // observeOn placed right after just moves the preference read, the filter and the
        // subscriber onto Schedulers.io().
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) {
                        return (Boolean) PrefsManager.getInstance().getValue(context, "key_pref_status", true);
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                });
    }

    private static void saveHallStatus(Context context, int state) {
        PrefsManager.getInstance().putValue(context, "key_pref_hall_status", state);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if (("android.intent.action.HALL_CHANGED".equals(intent.getAction())
                    || "wiko.intent.action.HALL_CHANGED".equals(intent.getAction())
                    || "wiko.test".equals(intent.getAction()))
                    && intent.getExtras() != null) {
                // While permission setup is needed, the hall state is neither saved nor acted on;
                // only the prompt notification is shown.
                if (PermissionUtils.isPermissionSetupNeeded(context)) {
                    NotificationHelper.showNotificationAccessPromptIfNeeded(context);
                } else {
                    scheduleHallHandling(context, intent);
                }
            }
        }
    }
}
