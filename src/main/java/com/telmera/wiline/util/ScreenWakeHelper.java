/*
 * Wakes the screen with a short wake lock and puts it to sleep through a hidden PowerManager
 * method called by reflection. A lazily built single instance holds the keyguard and power
 * services taken from the context given on the first getInstance call. Failures in both paths are
 * reported to TrackingManager instead of being thrown.
 */
package com.telmera.wiline.util;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.telmera.util.LogUtil;
import com.telmera.wiline.controller2.TrackingManager;

import java.lang.reflect.Method;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ScreenWakeHelper {
    private static final String tag = "com.telmera.wiline.g.a";

    private static ScreenWakeHelper instance = null;

    private Class<DeviceAdminReceiver> adminReceiver;
    private KeyguardManager keyguardManager;
    private PowerManager powerManager;

    private ScreenWakeHelper(Context context, Class<DeviceAdminReceiver> adminReceiver) {
        this.adminReceiver = adminReceiver;
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    // Arguments passed after the first call are ignored, since the existing instance is returned.
    public static ScreenWakeHelper getInstance(Context context, Class<DeviceAdminReceiver> cls) {
        if (instance == null) {
            instance = new ScreenWakeHelper(context, cls);
        }
        return instance;
    }

    private boolean isScreenInteractive() {
        // A missing PowerManager is treated as a screen that is not interactive.
        return powerManager != null && powerManager.isInteractive();
    }

    public void turnOnScreen() {
        // An already interactive screen is left alone, so no wake lock is taken.
        if (isScreenInteractive()) {
            return;
        }

        PowerManager.WakeLock wakeLock = null;
        try {
            // ACQUIRE_CAUSES_WAKEUP makes acquiring this lock turn the screen on. Any exception,
            // including one from a null PowerManager, is caught below and logged.
            wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);

            // The finally block releases the lock whether acquire succeeded or threw.
            wakeLock.acquire(1000 * 15);    // 15 seconds.
            LogUtil.debug(tag, "Turn ON Screen.");
        } catch (Exception e) {
            TrackingManager.getInstance().logException(e);
        } finally {
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void turnOffScreen() {
        Log.i("jdoe", "goToSleep");
        try {
            // PowerManager.goToSleep(long) is hidden, so it is called through reflection.
            invokeMethod(powerManager, "goToSleep", new Class[]{long.class}, new Object[]{SystemClock.uptimeMillis()});
            LogUtil.debug(tag, "Turn OFF Screen.");
        } catch (Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    private Object invokeMethod(Object methodOwner, String methodName, Class[] parameterTypes, Object[] args) {
        Object result = null;
        try {
            // getMethod finds only public methods, inherited ones included; any lookup or
            // invocation error is logged and null is returned.
            Method method = methodOwner.getClass().getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            result = method.invoke(methodOwner, args);
        } catch (Exception e) {
            TrackingManager.getInstance().logException(e);
        }
        return result;
    }
}
