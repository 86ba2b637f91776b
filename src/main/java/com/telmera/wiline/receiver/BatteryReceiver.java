/*
 * Turns battery-change broadcasts into a whole percentage and posts it as a BatteryLevel event on
 * the default EventBus. It posts -1 when the level or scale extra is missing or out of range.
 */
package com.telmera.wiline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.telmera.wiline.event.BatteryLevel;

import org.greenrobot.eventbus.EventBus;

/**
 * 电池电量广播接收器
 */
public class BatteryReceiver extends BroadcastReceiver {
    private static final String TAG = "b";
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without extras posts no event at all.
        if (intent.getExtras() != null) {
            //获取当前电量
            int level = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL, -1);
            //电量的总刻度
            int scale = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                // Example: level 45 on a scale of 50 gives 45*100/50 = 90. Integer division
                // truncates, so level 1 on scale 3 gives 33.
                level = level * 100 / scale;
            } else {
                level = -1;
            }
            EventBus.getDefault().post(new BatteryLevel(level));
        }
    }

}
