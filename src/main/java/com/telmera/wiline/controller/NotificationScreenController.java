package com.telmera.wiline.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CallLog;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.ContextCompat;

import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline.event.ActiveNotifications;
import com.telmera.wiline.event.BatteryLevel;
import com.telmera.wiline.event.Charging;
import com.telmera.wiline.event.NotificationArray;
import com.telmera.wiline.event.TimeChanged;
import com.telmera.wiline.model.event.ActiveNotificationsRequest;
import com.telmera.wiline.model.event.SmsNotificationEvent;
import com.telmera.wiline.util.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fills the notification screen's view model: clock (title, with the AM/PM marker in footer), date
 * (subtitle), battery level (progressText) and charging state (muted), and the three counts:
 * active notifications (badge), unread SMS (detail) and missed calls (status), the properties
 * that the layouts show them under.
 */
public class NotificationScreenController {

    private Context context;

    private NotificationViewModel viewModel;

    public void attach(Context context, NotificationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        EventBus.getDefault().register(this);
        refreshClock();
    }

    public void detach() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The notification listener service answers with a NotificationArray while it is connected.
     */
    public void refreshNotifications() {
        EventBus.getDefault().post(new ActiveNotificationsRequest());
    }

    /**
     * Without READ_SMS the count is left as it is.
     */
    public void refreshSmsCount() {
        int count = countRows(Manifest.permission.READ_SMS, Telephony.Sms.Inbox.CONTENT_URI,
                Telephony.Sms.READ + " = ?", new String[]{"0"});
        if (count >= 0) {
            viewModel.setDetail(String.valueOf(count), count > 0);
        }
    }

    /**
     * Without READ_CALL_LOG the count is left as it is.
     */
    public void refreshMissedCalls() {
        int count = countRows(Manifest.permission.READ_CALL_LOG, CallLog.Calls.CONTENT_URI,
                CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"});
        if (count >= 0) {
            viewModel.setStatus(String.valueOf(count), count > 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationArray event) {
        showNotificationCount(event.getNotifications());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveNotifications event) {
        showNotificationCount(event.getNotifications());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmsNotificationEvent event) {
        refreshSmsCount();
    }

    /**
     * BatteryReceiver posts -1 when the intent has no usable level; the last level then stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BatteryLevel event) {
        if (event.getLevel() >= 0) {
            viewModel.setProgressText(String.valueOf(event.getLevel()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Charging event) {
        viewModel.setMuted(event.getCharging());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeChanged event) {
        refreshClock();
    }

    private void refreshClock() {
        List<String> clockParts = TimeUtils.getClockParts(context);
        viewModel.setTitle(clockParts.get(0));
        viewModel.setFooter(clockParts.get(1));
        viewModel.setSubtitle(TimeUtils.getFormattedDate(context));
    }

    private void showNotificationCount(StatusBarNotification[] notifications) {
        int count = notifications == null ? 0 : notifications.length;
        viewModel.setBadge(String.valueOf(count), count > 0);
    }

    /**
     * Returns -1 when the permission is missing or the provider gives no cursor.
     */
    private int countRows(String permission, Uri uri, String selection, String[] selectionArgs) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return -1;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{BaseColumns._ID},
                selection, selectionArgs, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
