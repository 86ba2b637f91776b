/*
 * Turns screen-on and screen-off intents into TrackingManager calls and ScreenOn events on the
 * event bus. Each start first promotes the service to the foreground with a low-importance
 * notification, creating its channel on O and later. It then hands the intent to IntentService,
 * which calls onHandleIntent on a worker thread and stops the service once its queue is empty.
 */
package com.telmera.wiline.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.event.ScreenOn;
import com.telmera.wiline2.R;

import org.greenrobot.eventbus.EventBus;

public class ScreenIntentService extends IntentService {
  /**
   * Channel id used both to create the channel and to build the notification, so the two must
   * match.
   */
  public static String channelId = "com.telmera.wiline2";

  public ScreenIntentService() {
    super("ScreenIntentService");
  }

  @Override
  public int onStartCommand(final Intent intent, final int flags, final int startId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);

      NotificationManager manager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      manager.createNotificationChannel(notificationChannel);
    }

    Notification notification =
      new NotificationCompat.Builder(this, channelId).setContentTitle(getString(R.string.app_name))
                                                     .setSmallIcon(R.mipmap.ic_launcher_round)
                                                     .build();

    // The fixed id 1 means repeated starts replace the same notification rather than adding new
    // ones.
    startForeground(1, notification);

    // The base implementation queues the intent for onHandleIntent.
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // The intent must carry "status_screen" set to a screen-on or screen-off action string; any
    // other value is ignored.
    String event = intent.getStringExtra("status_screen");

    if (event.equals(Intent.ACTION_SCREEN_ON)) {
      TrackingManager.getInstance()
                     .onScreenOn(getApplicationContext().getContentResolver());
      // ScreenOn(true) on screen on and ScreenOn(false) on screen off; subscribers show or hide the
      // system bars in response.
      EventBus.getDefault().post(new ScreenOn(true));
    }
    else if (event.equals(Intent.ACTION_SCREEN_OFF)) {
      TrackingManager.getInstance()
                     .onScreenOff(getContentResolver());
      EventBus.getDefault().post(new ScreenOn(false));
    }
  }

  @Override
  public void onDestroy() {
    // Removes the foreground notification when the queue is drained and the service stops.
    stopForeground(true);
    super.onDestroy();
  }
}
