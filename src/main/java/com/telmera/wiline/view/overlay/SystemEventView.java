/*
 * Shows the notification and status overlay. A NotificationScreenController drives a
 * NotificationViewModel bound to the notification layout. Attaching registers on the default
 * EventBus and registers receivers for battery, power, time and alarm broadcasts. It also resets
 * the view model, attaches the controller and turns the screen on; detaching unregisters and
 * detaches them. Counter events trigger controller refreshes, while the first, second and third
 * counter events add one to numeric strings held in the view model.
 */
package com.telmera.wiline.view.overlay;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline.event.Counter;
import com.telmera.wiline.animation.event.FirstCounterEvent;
import com.telmera.wiline.animation.event.SecondCounterEvent;
import com.telmera.wiline.animation.event.ThirdCounterEvent;
import com.telmera.wiline.controller.NotificationScreenController;
import com.telmera.wiline.receiver.AlarmLabelReceiver;
import com.telmera.wiline.receiver.BatteryReceiver;
import com.telmera.wiline.receiver.PowerReceiver;
import com.telmera.wiline.receiver.TimeReceiver;
import com.telmera.wiline.screen.ScreenBinder;
import com.telmera.wiline.util.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemEventView extends RelativeLayout {

    private final NotificationViewModel statusPresenter = new NotificationViewModel();

    private final NotificationScreenController clockController = new NotificationScreenController();

    /**
     * Each receiver field is created on register and set back to null on unregister, so a second
     * unregister does nothing.
     */
    private BatteryReceiver batteryReceiver;

    private PowerReceiver powerReceiver;

    private TimeReceiver timeReceiver;

    private AlarmLabelReceiver alarmReceiver;

    public SystemEventView(Context context) {
        this(context, null, 0);
    }

    public SystemEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenBinder.bindNotificationScreen(LayoutInflater.from(context), this, statusPresenter);
    }

    /**
     * Puts the view model into the same starting state on every attach; only the muted flag
     * depends on the device, following whether it is charging.
     */
    private void initStatusViews() {
        statusPresenter.expand();
        statusPresenter.pin();
        statusPresenter.lock();
        statusPresenter.setReady(false);
        statusPresenter.clearRejected();
        statusPresenter.setArchived(false);
        statusPresenter.finish();
        statusPresenter.setMuted(SystemUtils.isCharging(getContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Counter counter) {
        // Count 0 always refreshes notifications. Counts 1 and 2 refresh the SMS count and missed
        // calls only on WC200 models or low-RAM devices, and any other count does nothing.
        if (counter.getCount() == 0) {
            clockController.refreshNotifications();
        } else if (counter.getCount() == 1) {
            if (SystemUtils.isWc200Model() || SystemUtils.isLowRamDevice(getContext())) {
                clockController.refreshSmsCount();
            }
        } else if (counter.getCount() == 2) {
            if (SystemUtils.isWc200Model() || SystemUtils.isLowRamDevice(getContext())) {
                clockController.refreshMissedCalls();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SecondCounterEvent item) {
        // On C800 devices both second and first counter events go to the badge counter instead.
        if (SystemUtils.isC800Model()) {
            incrementThirdCounter();
        } else {
            incrementSecondCounter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThirdCounterEvent item) {
        // Wrap the badge back to zero once it would exceed a single digit
        if (statusPresenter.getBadge() != null &&
                Integer.valueOf(statusPresenter.getBadge()) + 1 > 9) {
            statusPresenter.setBadge(String.valueOf(0), false);
        }
        // Runs whether or not the badge was reset: from "9" the reset gives "0" and this step
        // stores "1"; from "4" it stores "5".
        incrementThirdCounter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirstCounterEvent item) {
        if (SystemUtils.isC800Model()) {
            incrementThirdCounter();
        } else {
            incrementFirstCounter();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // Receivers come before initStatusViews and the controller attach. BATTERY_CHANGED is a
        // sticky broadcast, so its receiver gets the latest battery intent right away.
        registerAllReceivers();
        initStatusViews();
        clockController.attach(getContext(), statusPresenter);
        SystemUtils.turnOnScreen(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        unregisterAllReceivers();
        clockController.detach();
    }

    private void registerAllReceivers() {
        registerBatteryReceiver();
        registerPowerReceiver();
        registerTimeReceiver();
        registerAlarmReceiver();
    }

    private void unregisterAllReceivers() {
        unregisterBatteryReceiver();
        unregisterPowerReceiver();
        unregisterTimeReceiver();
        unregisterAlarmReceiver();
    }

    /**
     * Parses the detail string as a decimal integer, adds one and writes it back. A null detail
     * skips the update, while a non-numeric one makes Integer.valueOf throw NumberFormatException.
     * There is no wrap here, so "9" becomes "10".
     */
    private void incrementSecondCounter() {
        if (statusPresenter != null && statusPresenter.getDetail() != null) {
            int detail = Integer.valueOf(statusPresenter.getDetail()) + 1;
            statusPresenter.setDetail(String.valueOf(detail), true);
        }
    }

    /**
     * Same scheme as incrementSecondCounter, applied to the status string.
     */
    private void incrementFirstCounter() {
        if (statusPresenter != null && statusPresenter.getStatus() != null) {
            int status = Integer.valueOf(statusPresenter.getStatus()) + 1;
            statusPresenter.setStatus(String.valueOf(status), true);
        }
    }

    /**
     * Same scheme for the badge; only the ThirdCounterEvent handler wraps it before calling this.
     */
    private void incrementThirdCounter() {
        if (statusPresenter != null && statusPresenter.getBadge() != null) {
            int badge = Integer.valueOf(statusPresenter.getBadge()) + 1;
            statusPresenter.setBadge(String.valueOf(badge), true);
        }
    }

    /**
     * Each register call builds a fresh IntentFilter, while an existing receiver object is reused.
     */
    private void registerPowerReceiver() {
        if (powerReceiver == null) {
            powerReceiver = new PowerReceiver();
        }
        IntentFilter pwrFilter = new IntentFilter();
        pwrFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        pwrFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        getContext().registerReceiver(powerReceiver, pwrFilter);
    }

    private void registerBatteryReceiver() {
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver();
        }
        IntentFilter batFilter = new IntentFilter();
        batFilter.addAction("android.intent.action.BATTERY_CHANGED");
        getContext().registerReceiver(batteryReceiver, batFilter);
    }

    private void registerTimeReceiver() {
        if (timeReceiver == null) {
            timeReceiver = new TimeReceiver();
        }
        IntentFilter timeFilter = new IntentFilter();
        // TIME_TICK arrives once a minute and reaches only receivers registered in code, as here.
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        timeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        getContext().registerReceiver(timeReceiver, timeFilter);
    }

    private void unregisterPowerReceiver() {
        if (powerReceiver != null) {
            getContext().unregisterReceiver(powerReceiver);
            powerReceiver = null;
        }
    }

    private void unregisterBatteryReceiver() {
        if (batteryReceiver != null) {
            getContext().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    private void unregisterTimeReceiver() {
        if (timeReceiver != null) {
            getContext().unregisterReceiver(timeReceiver);
            timeReceiver = null;
        }
    }

    private void registerAlarmReceiver() {
        if (alarmReceiver == null) {
            alarmReceiver = new AlarmLabelReceiver();
        }
        // The single action is passed through the IntentFilter constructor instead of addAction.
        IntentFilter alarmFilter = new IntentFilter("com.android.deskclock.ALARM_ALERT");
        getContext().registerReceiver(alarmReceiver, alarmFilter);
    }

    private void unregisterAlarmReceiver() {
        if (alarmReceiver != null) {
            getContext().unregisterReceiver(alarmReceiver);
            alarmReceiver = null;
        }
    }
}
