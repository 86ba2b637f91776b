/*
 * Reports which setup steps the app still needs: overlay permission, a set of runtime permissions,
 * and notification listener access for the com.telmera.wiline2 package. isPermissionSetupNeeded
 * combines the three checks and is gated by Flags.ENABLED. Listener access counts as granted only
 * when the package appears in the secure enabled_notification_listeners setting and the listed
 * service is found running, or when the running-service lookup throws SecurityException.
 */
package com.telmera.wiline.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.telmera.wiline.Flags;

public class PermissionUtils {
    public static boolean isPermissionSetupNeeded(Context context) {
        // With Flags.ENABLED false it returns false without running any check; otherwise it stops
        // at the first check that reports something missing.
        return Flags.ENABLED && (lacksOverlayPermission(context)
                || lacksRuntimePermissions(context)
                || lacksNotificationListenerAccess(context));
    }

    public static boolean lacksOverlayPermission(Context context) {
        return !Settings.canDrawOverlays(context);
    }

    public static boolean lacksRuntimePermissions(Context context) {
        boolean lacksPermissions = (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                || (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                || (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
                || (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED);

        // ANSWER_PHONE_CALLS exists from Android O, so it is checked only there; on older versions
        // the four permissions above decide the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lacksPermissions = lacksPermissions || (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED);
        }
        return lacksPermissions;
    }

    public static boolean lacksNotificationListenerAccess(Context context) {
        return !isNotificationListenerEnabled(context, "com.telmera.wiline2");
    }

    @SuppressWarnings("SameParameterValue")
    private static boolean isNotificationListenerEnabled(Context context, String packageName) {
        ContentResolver resolver = context.getContentResolver();
        // The setting holds flattened component names joined by colons, for example
        // pkg.a/pkg.a.Listener:pkg.b/pkg.b.Service; an empty or missing value means no listener is
        // enabled.
        String enabledListeners = Settings.Secure.getString(resolver, "enabled_notification_listeners");
        if (!TextUtils.isEmpty(enabledListeners)) {
            String[] notiListeners = enabledListeners.split(":");

            for (int i = 0; i < notiListeners.length; ++i) {
                ComponentName componentName = ComponentName.unflattenFromString(notiListeners[i]);
                // Only the first entry whose package matches is examined, and its result is
                // returned whether or not the service is running.
                if (componentName != null && TextUtils.equals(packageName, componentName.getPackageName())) {
                    try {
                        return isServiceRunning(context, componentName.getClassName());
                    } catch (SecurityException exc) {
                        return true;
                    }

                }
            }
        }

        return false;
    }

    private static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        // Matches on class name only, across every running service the call returns.
        for (ActivityManager.RunningServiceInfo service : am.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }
}
