/*
 * Forwards screen broadcasts to ScreenIntentService, passing the action as "status_screen", but
 * only while the hall status saved by HallReceiver is not 1 (open). Because the default is 1,
 * nothing is forwarded until a closed state has been saved.
 */
package com.telmera.wiline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.service.ScreenIntentService;

public class ScreenStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int status = (Integer) PrefsManager.getInstance().getValue(context, "key_pref_hall_status", 1);
		if (status == 1) return;
		Intent intentScreen = new Intent(context.getApplicationContext(), ScreenIntentService.class);
		intentScreen.putExtra("status_screen", intent.getAction());
			// From Android O on, a service started from the background must use
			// startForegroundService. That service must then call startForeground soon after it
			// starts.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.getApplicationContext().startForegroundService(intentScreen);
			} else {
				context.getApplicationContext().startService(intentScreen);
			}
	}
	
}
