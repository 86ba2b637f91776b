/*
 * Holds the phone call's current state, caller name and running duration text in one shared
 * object, and turns state changes into EventBus posts. updateState is the entry point. An active
 * state starts a one-second interval that formats the time since its first tick into elapsed and
 * posts it on the main thread. A disconnected state posts an update and disposes that interval.
 * answerIncomingCall and dismissIncomingCall go straight to TelecomManager and do not touch
 * callState.
 */
package com.telmera.wiline.controller2;

import android.content.Context;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.util.Log;

import com.telmera.util.LogUtil;
import com.telmera.wiline.model.event.CallUpdateEvent;
import com.telmera.wiline.event.CallState;
import com.telmera.wiline.util.TimeUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CallStateManager {

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same fields.
     */
    private static final CallStateManager instance = new CallStateManager();

    private boolean callViewShown;
    private String callerName;
    /**
     * -1 means no state has been reported yet; isCallActive treats it like a disconnected call.
     */
    private int callState;
    /**
     * Zero means the timer has not taken its first reading; formatElapsed sets it on the first
     * tick and stopTimer puts it back to zero.
     */
    private long startTime;
    /**
     * Null before the first active state; after stopTimer it stays set but disposed.
     */
    private io.reactivex.disposables.Disposable subscriptionTimer;
    /**
     * Written from the interval's map step, which runs on RxJava's computation scheduler by
     * default for interval, and read by getElapsed from whatever thread calls it.
     */
    private String elapsed;

    public static CallStateManager getInstance() {
        return instance;
    }

    private CallStateManager() {
        callViewShown = false;
        callerName = "";
        callState = -1;
        startTime = 0;
        elapsed = "";
    }

    public boolean isCallViewShown() {
        return callViewShown;
    }

    public void setCallViewShown(boolean callViewShown) {
        this.callViewShown = callViewShown;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public String getCallerName() {
        return callerName;
    }

    public String getElapsed() {
        return elapsed;
    }

    /**
     * State 4 starts the elapsed timer and sends a CallState with the new state and name. State 7
     * sends a CallUpdateEvent and then stops the timer. Every other state only sends a
     * CallUpdateEvent.
     */
    public void updateState(int callState, String callerName) {

        this.callState = callState;
        this.callerName = callerName;

        Log.i("jdoe", "update:" + this.callState);

        if (this.callState == Call.STATE_ACTIVE) {
            startTimer();
            org.greenrobot.eventbus.EventBus.getDefault().post(new CallState(callState, callerName));
        } else if (this.callState == Call.STATE_DISCONNECTED) {
            // elapsed is not cleared on disconnect; it keeps the last formatted duration until
            // answerIncomingCall empties it.
            org.greenrobot.eventbus.EventBus.getDefault().post(new CallUpdateEvent());
            stopTimer();
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CallUpdateEvent());
        }
    }

    public void answerIncomingCall(Context context) {

        // Clearing elapsed first means a reader between answering and the first timer tick gets an
        // empty string instead of the previous call's duration.
        elapsed = "";
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        try {
            // Any exception, such as a SecurityException when the answer permission is not
            // granted, is logged and swallowed, so the caller gets no sign that the call was not
            // answered.
            telecomManager.acceptRingingCall();
        } catch (Exception e) {
            LogUtil.errorWithThrowable("CallHelper", "answerIncomingCall: ", e);
        }
    }

    public void dismissIncomingCall(Context context) {

        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        try {
            telecomManager.endCall();
        } catch (Exception e) {
            LogUtil.errorWithThrowable("CallHelper", "dismissIncomingCall: ", e);
        }
    }

    public boolean isCallActive() {
        // True for any reported state other than disconnected, ringing included; false before the
        // first updateState, while callState is still -1.
        return getCallState() != Call.STATE_DISCONNECTED && getCallState() != -1;
    }

    private void startTimer() {

        // A timer left from an earlier state 4 is disposed before it is replaced; startTime stays,
        // so the count goes on.
        if (subscriptionTimer != null) {
            subscriptionTimer.dispose();
        }

        // Each value is formatted, stored in elapsed, and then passed on as an ElapsedTime.
        subscriptionTimer = Observable.interval(1, TimeUnit.SECONDS)
                .map(new io.reactivex.functions.Function<Long, String>() {
                    @Override
                    public String apply(Long tick) {
                        String result = formatElapsed();
                        elapsed = result;
                        return result;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    public void accept(String time) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new com.telmera.wiline.event.ElapsedTime(time));
                    }
                });

    }

    private void stopTimer() {
        if (subscriptionTimer != null && !subscriptionTimer.isDisposed()) {
            subscriptionTimer.dispose();
        }
        // Resetting to zero makes the next call's first tick take a fresh start time.
        startTime = 0;
    }

    private String formatElapsed() {

        // The clock starts at the first tick, one second after the active state, not at the state
        // itself. So the first value formats a zero duration, and later values run about a second
        // behind the real call length.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }

        // Example: a start of 10000 ms and a current reading of 75000 ms of elapsedRealtime give
        // 65000 ms passed to TimeUtils.formatDuration.
        return TimeUtils.formatDuration(SystemClock.elapsedRealtime() - startTime);

    }
}
