/*
 * Turns the system's power connected and disconnected broadcasts into Charging events on the
 * default EventBus: true when connected, false when disconnected.
 */
package com.telmera.wiline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmera.wiline.event.Charging;

import org.greenrobot.eventbus.EventBus;

/**
 * Power connected / disconnected: hands the charging state on to the notification screen.
 */
public class PowerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a null action does not throw, and any other action
        // posts nothing.
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            EventBus.getDefault().post(new Charging(true));
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            EventBus.getDefault().post(new Charging(false));
        }
    }
}
