/*
 * Static gate in front of android.util.Log. Each of the five methods first offers the message to a
 * toast, then writes to Log only when the build level is Debug and silent is off, or when forceLog
 * is on; otherwise it returns 0. setBuildConfigDebug must be called first, since until then every
 * call prints a warning stack trace and is treated as a non-debug build.
 */
package com.telmera.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Usage exemple:
 * <ol>
 *      <li>
 *          In your Application class:</br>
 *          <code>LogUtil.setBuildConfigDebug(BuildConfig.DEBUG);</code>
 *      </li>
 * </ol>
 */
public class LogUtil {
    protected enum LogLevel {
        Undefined,
        Debug,
        Release,
    }

    /**
     * Undefined is kept apart from Release so that isDebugBuild can tell the level was never set;
     * both still count as a non-debug build.
     */
    static LogLevel level = LogLevel.Undefined;
    private static Context appContext;

    //change this to TRUE to enable log
    private static boolean forceLog = false;

    private static boolean silent = false;

    private static boolean toastEnabled = false;

    private static void showToast(final String log) {
        // The toast depends only on toastEnabled, a non-null context and a non-null message, not
        // on the build level or the log gate.
        if (toastEnabled && (appContext != null) && (log != null)) {
            Toast.makeText(appContext, log, Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isDebugBuild() {
        if (level == LogLevel.Undefined) new Exception("In your Application, please set: LogUtil.setBuildConfigDebug(BuildConfig.DEBUG);").printStackTrace();

        return (level == LogLevel.Debug);
    }

    public static void setBuildConfigDebug(boolean isDebug) {
        level = isDebug ? LogLevel.Debug : LogLevel.Release;
    }

    public static int debug(String tag, String log) {
        showToast(log);

        // forceLog overrides both the build level and silent, so a Release build with forceLog
        // true still logs and returns Log.d's result.
        if ((isDebugBuild() && !silent) || forceLog) {
            return Log.d(tag, log);
        }
        return 0;
    }

    public static int info(String tag, String log) {
        showToast(log);

        if ((isDebugBuild() && !silent) || forceLog) {
            return Log.i(tag, log);
        }
        return 0;
    }

    public static int warn(String tag, String log) {
        showToast(log);

        if ((isDebugBuild() && !silent) || forceLog) {
            return Log.w(tag, log);
        }
        return 0;
    }

    public static int error(String tag, String log) {
        showToast(log);

        if ((isDebugBuild() && !silent) || forceLog) {
            return Log.e(tag, log);
        }
        return 0;
    }

    public static int errorWithThrowable(String tag, String log, Throwable throwable) {
        showToast(log);

        if ((isDebugBuild() && !silent) || forceLog) {
            return Log.e(tag, log, throwable);
        }
        return 0;
    }
}
