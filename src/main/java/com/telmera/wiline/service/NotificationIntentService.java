/*
 * Handles taps on notification actions on the IntentService worker thread. "action_ok" and
 * "action_content" both cancel the notification named by "notif_id" and open PermissionActivity.
 * "action_dismiss" stores the current time under "last_notif_dismiss_time" and then cancels it.
 */
package com.telmera.wiline.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.view.activity.PermissionActivity;

public class NotificationIntentService extends IntentService {
  public NotificationIntentService() {
    super("NotificationIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    final NotificationManager notificationManager =
      (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    if (intent != null) {
      String action = intent.getAction();

      if ("action_ok".equals(action)) {
        // A missing "notif_id" extra yields -1, which is passed to cancel unchanged.
        int id = intent.getIntExtra("notif_id", -1);
        handleNotificationAction(id, notificationManager);
      }
      else if ("action_content".equals(action)) {
        int id = intent.getIntExtra("notif_id", -1);
        handleNotificationAction(id, notificationManager);
      }
      else if ("action_dismiss".equals(action)) {
        int id = intent.getIntExtra("notif_id", -1);
        recordDismissAndCancel(id, notificationManager);
      }
    }
  }

  private void handleNotificationAction(final int id,
                                        final NotificationManager notificationManager) {
    notificationManager.cancel(id);
    openPermissionScreen(getApplicationContext());
  }

  private void recordDismissAndCancel(final int id, final NotificationManager notificationManager) {
    final long currentTimestamp = System.currentTimeMillis();
    PrefsManager.getInstance()
                .putValue(getApplicationContext(), "last_notif_dismiss_time", currentTimestamp);
    notificationManager.cancel(id);
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK is needed because the context given is not an activity (here the
   * application context). After the activity starts, the ACTION_CLOSE_SYSTEM_DIALOGS broadcast
   * asks the system to close open system dialogs such as the notification shade.
   */
  public static void openPermissionScreen(final Context context) {
    Intent intent = new Intent(context, PermissionActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
  }
}
