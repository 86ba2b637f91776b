/*
 * Maps telephony phone-state broadcasts to android.telecom.Call state constants and passes each
 * one, with the caller's number, to CallStateManager. A broadcast without the incoming-number
 * extra is ignored. A null or empty number becomes the localized call_number_unknown string.
 */
package com.telmera.wiline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.Call;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.telmera.wiline.controller2.CallStateManager;
import com.telmera.wiline.event.model.StopFullScreenEvent;
import com.telmera.wiline.service.FullScreenService;
import com.telmera.wiline2.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听通话状态
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that lacks EXTRA_INCOMING_NUMBER is dropped before its state is even read.
        if (!intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)) {
            return;
        }
        String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = context.getString(R.string.call_number_unknown);
        }
        Log.i("liuqf", "status:" + phoneState);

        // -1 marks a state string matching none of RINGING, IDLE or OFFHOOK; such broadcasts have
        // no effect.
        int callState = -1;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) {
            // 响铃
            callState = Call.STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) {
            // 挂断
            callState = Call.STATE_DISCONNECTED;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState)) {
            // 接听
            callState = Call.STATE_ACTIVE;
        }
        if (callState != -1) {
            // When the power service is unavailable, the state is not forwarded. Instead the
            // full-screen UI gets a StopFullScreenEvent and FullScreenService is stopped through
            // the application context.
            if (context.getSystemService(Context.POWER_SERVICE) == null) {
                EventBus.getDefault().post(new StopFullScreenEvent());
                Intent fullscreenService = new Intent(context.getApplicationContext(), FullScreenService.class);
                context.getApplicationContext().stopService(fullscreenService);
            } else {
                CallStateManager.getInstance().updateState(callState, phoneNumber);
            }
        }
    }
}
