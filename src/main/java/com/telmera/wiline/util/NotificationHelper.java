/*
 * Posts a high-priority notification that asks the user to grant notification listener access,
 * with launch and dismiss actions handled by NotificationIntentService; it also offers a small
 * check on status bar notifications. Both public entry points skip low-RAM devices and funnel into
 * postNotificationAccessPrompt. That method returns early when a notification with id 1 is already
 * showing or when the stored last dismiss time is under a day old. The channel id and the content
 * title both come from getManageNotificationAccessTitle, so on Android O and later the channel it
 * creates is the one the builder posts to.
 */
package com.telmera.wiline.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.format.DateUtils;
import android.support.v4.app.NotificationCompat;

import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.service.NotificationIntentService;
import com.telmera.wiline2.R;

public class NotificationHelper {

    /**
     * Returns false on every call and reads no state.
     */
    public static boolean isFeatureDisabled() {
        return false;
    }

    /**
     * Compares the posting package name exactly against the stock Android dialer package name.
     */
    public static boolean isDialerNotification(StatusBarNotification sbn) {
        return sbn.getPackageName().equals("com.android.dialer");
    }

    /**
     * Posts the prompt only when listener access is missing and the device is not low-RAM.
     */
    public static void showNotificationAccessPrompt(Context context) {
        if (PermissionUtils.lacksNotificationListenerAccess(context) && !SystemUtils.isLowRamDevice(context)) {
            postNotificationAccessPrompt(context, R.string.open_settings_enable_notification, R.string.share_notification_action_launch, R.string.share_notification_action_dismiss);
        }
    }

    /**
     * Unlike showNotificationAccessPrompt, this does not check listener access; only the low-RAM
     * test and the checks inside postNotificationAccessPrompt gate it.
     */
    public static void showNotificationAccessPromptIfNeeded(Context context) {
        if (!SystemUtils.isLowRamDevice(context)) {
            postNotificationAccessPrompt(context, R.string.open_settings_enable_notification, R.string.share_notification_action_launch, R.string.share_notification_action_dismiss);
        }
    }

    @SuppressLint("StringFormatInvalid")
    private static void postNotificationAccessPrompt(Context context, int textResId, int actionLaunchResId, int actionDismissResId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;

        String title = getManageNotificationAccessTitle(context);
        // Id 1 is the same id passed to notify below, so a prompt that is already visible is not
        // posted twice.
        if (hasActiveNotificationWithId(manager, 1)) return;

        PrefsManager prefs = PrefsManager.getInstance();
        // Defaults to 0 when nothing was stored, so the one-day check passes on first run. For
        // example, a dismissal stored at 10,000,000 ms with the clock now at 50,000,000 ms gives
        // 40,000,000, which is under 86,400,000, so nothing is posted.
        long lastDismissTime = (long) prefs.getValue(context, "last_notif_dismiss_time", 0L);
        // Not shown again within one day of being dismissed.
        if (System.currentTimeMillis() - lastDismissTime < DateUtils.DAY_IN_MILLIS) return;

        // Launch action.
        Intent launchIntent = new Intent(context, NotificationIntentService.class);
        launchIntent.setAction("action_ok");
        launchIntent.putExtra("notif_id", 1);
        // Request codes 0, 1 and 2 keep the three PendingIntents apart. With a shared code, the
        // launch and content intents would resolve to one PendingIntent, because both target the
        // same service with action_ok. FLAG_UPDATE_CURRENT would then overwrite its extras.
        PendingIntent actionIntent = PendingIntent.getService(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Dismiss action.
        Intent dismissIntent = new Intent(context, NotificationIntentService.class);
        dismissIntent.setAction("action_dismiss");
        dismissIntent.putExtra("notif_id", 1);
        PendingIntent deleteIntent = PendingIntent.getService(context, 1, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Tap on the notification itself.
        Intent contentIntent = new Intent(context, NotificationIntentService.class);
        contentIntent.setAction("action_ok");
        // Unlike the two action intents, the content intent carries no notif_id extra.
        PendingIntent mainIntent = PendingIntent.getService(context, 2, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The text resource is formatted with the app name plus a trailing space as its argument;
        // the lint suppression on this method covers this format call.
        String text = context.getString(textResId, context.getString(R.string.app_name) + " ");

        // Building the notification...
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the localized title, so a different title, such as one after a
            // language change, leads to a new channel being created.
            String CHANNEL_ID = title;
            String CHANNEL_NAME = CHANNEL_ID;
            int CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notiChannel = manager.getNotificationChannel(CHANNEL_ID);
            // An existing channel is left as it is; the importance, vibration and lock-screen
            // settings apply only when the channel is first created.
            if(notiChannel == null) {
                notiChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, CHANNEL_IMPORTANCE);
                notiChannel.setImportance(CHANNEL_IMPORTANCE);
                notiChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notiChannel.enableVibration(true);
                notiChannel.setDescription(text);
                manager.createNotificationChannel(notiChannel);
            }
        }

        // The builder's channel id is the same title string, so it matches the channel set up
        // above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, title);

        // Auto-cancel removes the notification when it is tapped, while ongoing keeps the user
        // from swiping it away.
        builder.setSmallIcon(R.drawable.ic_launcher_notification)
                .setContentTitle(getManageNotificationAccessTitle(context))
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(mainIntent)
                .addAction(0, context.getString(actionLaunchResId), actionIntent)
                .addAction(0, context.getString(actionDismissResId), deleteIntent)
                .setAutoCancel(true)
                .setOngoing(true)
                .setTicker(text);

        manager.notify(1, builder.build());
    }

    /**
     * Scans this app's currently posted notifications for a matching id; the notification tag is
     * not compared.
     */
    private static boolean hasActiveNotificationWithId(NotificationManager manager, int id) {
        StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
        for (int i = 0; i < activeNotifications.length; i++) {
            if (activeNotifications[i].getId() == id) {
                return true;
            }
        }
        return false;
    }

    private static String getManageNotificationAccessTitle(Context context) {
        // The app's own title stands in where the Settings package lacks this string.
        return SystemUtils.getRemoteString(context, "com.android.settings", "manage_notification_access_title",
                context.getString(R.string.permission_notification_access_title));
    }
}
