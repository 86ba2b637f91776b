package com.telmera.wiline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmera.wiline.event.TimeChanged;

import org.greenrobot.eventbus.EventBus;

/**
 * Time tick, time, time zone, locale and date changes: the notification screen refreshes its clock
 * and date.
 */
public class TimeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new TimeChanged());
    }
}
