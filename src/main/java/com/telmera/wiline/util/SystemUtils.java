/*
 * Static device helpers. It enables the notification listener by editing the secure
 * "enabled_notification_listeners" setting, turns the screen on or off through ScreenWakeHelper,
 * and checks device models against a cached, normalized Build.MODEL. It also detects media
 * playback, which relies on that listener access, and handles app launch, charging, low-RAM,
 * version name and other-package string lookups. Many failures are logged through TrackingManager
 * or TrackingUtils and turned into a default return value instead of being thrown.
 */
package com.telmera.wiline.util;

import android.app.ActivityManager;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.service.WiLineNotificationListenerService;
import com.telmera.wikotracking.TrackingUtils;

import java.util.List;
import java.util.Locale;

public class SystemUtils {

    /**
     * Filled on the first getModelName call and rebuilt whenever it is null or empty.
     */
    private static String modelName;

    public static void ensureNotificationListener(Context context, String packageName) {
        if (!hasNotificationListener(context)) {
            addNotificationListener(context.getContentResolver(), packageName);
        }
    }

    /**
     * A substring check of this app's flattened component against the colon-separated setting
     * value.
     */
    private static boolean hasNotificationListener(Context context) {
        ComponentName ownComponent = new ComponentName(context, WiLineNotificationListenerService.class);
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return enabledListeners != null && enabledListeners.contains(ownComponent.flattenToString());
    }

    /**
     * Counts access as present when any enabled listener belongs to packageName. Only when none
     * does is the fixed WiLineNotificationListenerService component appended, whatever packageName
     * was passed in. Writing secure settings needs WRITE_SECURE_SETTINGS; if the write throws, the
     * error is logged.
     */
    private static void addNotificationListener(ContentResolver cr, String packageName) {
        String enabledListenersString = Settings.Secure.getString(cr, "enabled_notification_listeners");
        boolean hasAccessPermission = false;
        if (!TextUtils.isEmpty(enabledListenersString)) {
            String[] enabledListeners = enabledListenersString.split(":");
            for (String enabledListenerUri : enabledListeners) {
                // unflattenFromString returns null for a malformed entry, and such entries are
                // skipped.
                ComponentName enabledComponent = ComponentName.unflattenFromString(enabledListenerUri);
                if (enabledComponent != null && TextUtils.equals(packageName, enabledComponent.getPackageName())) {
                    hasAccessPermission = true;
                }
            }
        }

        if (!hasAccessPermission) {
            StringBuilder sb = new StringBuilder();
            // The ':' separator is added only after an existing list, so an empty setting ends up
            // holding just the new entry.
            if (!TextUtils.isEmpty(enabledListenersString)) {
                sb.append(enabledListenersString);
                sb.append(":");
            }

            sb.append("com.telmera.wiline2/com.telmera.wiline.service.WiLineNotificationListenerService");
            try {
                Settings.Secure.putString(cr, "enabled_notification_listeners", sb.toString());
            } catch (Exception e) {
                TrackingManager.getInstance().logException(e);
            }
        }
    }

    public static void turnOnScreen(Context context) {
        ScreenWakeHelper.getInstance(context, DeviceAdminReceiver.class).turnOnScreen();
    }

    public static void turnOffScreen(Context context) {
        Log.i("liuqf", "turnOffScreen");
        // Skipped on API 28 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }
        ScreenWakeHelper.getInstance(context, DeviceAdminReceiver.class).turnOffScreen();
    }

    /**
     * @return 根据机器名判断机型类型
     */
    public static boolean isViewModel() {
        // getModelName already lower-cases, and any spaces in the model name appear as
        // underscores.
        return getModelName().equalsIgnoreCase("view")
                || getModelName().equalsIgnoreCase("WC300SN")
                || getModelName().equalsIgnoreCase("WC300");
    }

    public static boolean isWc200Model() {
        return getModelName().equalsIgnoreCase("WC200") || getModelName().equalsIgnoreCase("Tommy3") || getModelName().equalsIgnoreCase("w_c200sn");
    }

    public static boolean isViewGoModel() {
        return getModelName().equalsIgnoreCase("view_go");
    }

    public static boolean isHarry2Model() {
        return getModelName().equalsIgnoreCase("harry2") || getModelName().equalsIgnoreCase("w-v600");
    }

    /**
     * 判断VIEW_MAX机型
     */
    public static boolean isViewMaxModel() {
        return getModelName().equalsIgnoreCase("view_max");
    }

    /**
     * 判断C800机型
     */
    public static boolean isC800Model() {
        // Plain equals works here because getModelName lower-cases; for example, Build.MODEL
        // "W_C800" becomes "w_c800".
        return getModelName().equals("c800") || getModelName().equals("w_c800") || getModelName().equals("c860") || getModelName().equals("w_c860") || getModelName().equals("w_c800s");
    }

    public static boolean isView2Model() {
        return getModelName().equals("view2_go") || getModelName().equals("view2_plus");
    }

    public static boolean isWc300snModel() {
        return getModelName().equals("wc300sn");
    }

    /**
     * Prefix match, so any model name that begins with "w-p611" counts.
     */
    public static boolean isW611Model() {
        return getModelName().startsWith("w-p611");
    }

    public static boolean isW311Model() {
        return getModelName().startsWith("w-p311");
    }

    public static boolean isW800Model() {
        return getModelName().startsWith("w-v800");
    }

    public static boolean isW830Model() {
        return getModelName().startsWith("w-v830") || getModelName().startsWith("w-v730");
    }

    /**
     * Returns false when the activity manager is missing or the call throws; a thrown error is
     * logged.
     */
    public static boolean isLowRamDevice(Context context) {
        boolean isLowRamDevice = false;
        try {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            isLowRamDevice = (activityManager != null && activityManager.isLowRamDevice());
        } catch (Exception e) {
            TrackingUtils.getInstance().logException(e);
        }
        return isLowRamDevice;
    }

    /**
     * Example: Build.MODEL "View Go" is trimmed, lower-cased and has its spaces replaced, giving
     * "view_go", which isViewGoModel matches. "3g" and "4g" are removed wherever they occur in the
     * string.
     */
    public static String getModelName() {
        if (modelName == null || modelName.isEmpty()) {
            modelName = Build.MODEL.trim().toLowerCase(Locale.ROOT).replace(" ", "_").replace("3g", "").replace("4g", "");
        }
        Log.i("liuqf", "mModelName:" + modelName);
        return modelName;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            TrackingManager.getInstance().logException(e);
        }
        return "";
    }

    /**
     * Counts as playing only when music is active and the first active media session comes from a
     * package PackageUtils does not exclude.
     */
    public static boolean isMediaPlaying(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null || !audioManager.isMusicActive()) return false;

        MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        if (mediaSessionManager == null) {
            return false;
        }
        List<MediaController> sessions;
        try {
            sessions = mediaSessionManager.getActiveSessions(new ComponentName(context, WiLineNotificationListenerService.class));
        } catch (SecurityException e) {
            // Without notification listener access no session can be read, so none counts as playing.
            return false;
        }
        if (sessions.isEmpty()) {
            return false;
        }
        // Only the first controller in the returned list is checked.
        MediaController topSession = sessions.get(0);
        if (!isMediaPackageAllowed(topSession)) {
            return false;
        }

        return true;
    }

    private static boolean isMediaPackageAllowed(MediaController controller) {
        String packageName = controller.getPackageName();

        return PackageUtils.isNotExcludedPackage(packageName);
    }

    public static void launchApp(Context context, String packageName) {
        // A null package name returns silently. getLaunchIntentForPackage returns null when the
        // package has no launcher entry, and that returns silently too.
        if (packageName == null) return;
        PackageManager pm = context.getPackageManager();
        try {
            Intent i = pm.getLaunchIntentForPackage(packageName);
            if (i == null) return;
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
        } catch (Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    /**
     * Kills this app's own process only when the condition is true.
     */
    public static void killProcessIf(boolean condition) {
        if (condition) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static boolean isCharging(Context context) {
        // Passing a null receiver registers nothing and just returns the sticky
        // ACTION_BATTERY_CHANGED intent, so nothing needs unregistering.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return false;
        }
        // A missing extra yields -1, which means not charging. Only the AC, USB and wireless plug
        // types count as charging.
        int state = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        return state == BatteryManager.BATTERY_PLUGGED_AC || state == BatteryManager.BATTERY_PLUGGED_USB
                || state == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }

    /**
     * Looks up a string resource by name in another installed package. If that package is not
     * found, the error is logged and "" is returned. If the package has no string by that name,
     * defValue is returned.
     */
    public static String getRemoteString(Context context,
                                         String remote, String name, String defValue) {
        Resources remoteResource = null;
        try {
            remoteResource = context.getPackageManager().getResourcesForApplication(remote);
        } catch (PackageManager.NameNotFoundException e) {
            TrackingUtils.getInstance().logException(e);
        }
        String value = "";
        if (remoteResource != null) {
            int resId = remoteResource.getIdentifier(name, "string", remote);
            // 0 means the package has no string of that name, so the default is returned.
            if (resId == 0) {
                value = defValue;
            } else {
                value = remoteResource.getString(resId);
            }
        }

        return value;
    }

}
