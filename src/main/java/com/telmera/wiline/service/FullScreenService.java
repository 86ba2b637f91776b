/*
 * Shows a full-screen overlay window above other apps and the lock screen, with the system bars
 * hidden. One FullScreenView is kept in PanelHolder and reused across start commands. Each start
 * gets or creates that view, updates the shared static layout params (keep-screen-on and
 * brightness), applies the system UI flags, adds the view to the window manager if it is not yet
 * attached, and restarts the demo when a demo file exists. ScreenOn events from the event bus hide
 * or show the bars on C800 models. onDestroy removes the view, clears PanelHolder and stops the
 * demo.
 */
package com.telmera.wiline.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.telmera.wiline.controller2.DemoEventScheduler;
import com.telmera.wiline.controller2.PanelHolder;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.event.ScreenOn;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline.view.overlay.FullScreenView;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullScreenService extends Service {
  // Params
  private static final WindowManager.LayoutParams overlayParams;

  // Overlay view
  private FullScreenView overlayView;
  private WindowManager windowManager;

  static {
    // These params are static and shared by every instance. applyBrightness changes them on each
    // start, setting FLAG_KEEP_SCREEN_ON only while a demo file is present.
    overlayParams = new WindowManager.LayoutParams();
    // Lets the overlay extend into the display cutout on the short edges; the field is set only on
    // P and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      overlayParams.layoutInDisplayCutoutMode =
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
    overlayParams.x = 0;
    overlayParams.y = 0;
    overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    overlayParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    // From P on the overlay uses TYPE_APPLICATION_OVERLAY; earlier releases use the older
    // TYPE_SYSTEM_ERROR window type.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    }
    overlayParams.format = PixelFormat.RGB_565;
    overlayParams.setTitle(null);
    // The window shows over the lock screen, is laid out in full-screen coordinates, and with
    // FLAG_NOT_TOUCH_MODAL lets touches outside its bounds reach the windows behind it.
    overlayParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
      | WindowManager.LayoutParams.FLAG_FULLSCREEN
      | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    overlayParams.gravity = Gravity.CENTER;
    overlayParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Registered here and unregistered in onDestroy, so onEvent receives ScreenOn events for the
    // whole life of the service.
    EventBus.getDefault().register(this);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // ensureOverlayView must run first, because setupOverlay and attachOverlay dereference
    // overlayView; START_NOT_STICKY means the system does not recreate the service after killing
    // it.
    ensureOverlayView();
    setupOverlay();
    applyUiSettings();

    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Relies on onStartCommand having run, since overlayView and windowManager are only assigned
    // there; the bars are made visible again before the view is removed.
    overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    windowManager.removeView(overlayView);
    // Clearing the holder makes the next start build a new FullScreenView instead of reusing the
    // removed one.
    PanelHolder.setPanel(null);
    DemoEventScheduler.getInstance()
                      .stopDemo();
    EventBus.getDefault().unregister(this);
    overlayView = null;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // The null check covers configuration changes that arrive before the first start or after
    // onDestroy has cleared the view.
    if (overlayView != null) {
      overlayView.setSystemUiVisibility(getSystemUiFlags());
    }
  }

  // Ensure the overlay view is instantiated
  private void ensureOverlayView() {
    // Reusing the view stored in PanelHolder keeps one view across repeated start commands; a
    // newly created view is stored back so the next call finds it.
    overlayView = PanelHolder.getPanel();
    if (overlayView == null) {
      overlayView = new FullScreenView(this);
      overlayView.setFocusableInTouchMode(true);
      PanelHolder.setPanel(overlayView);
    }
  }

  private void setupOverlay() {
    windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));

    // The params must be updated before attachOverlay, because addView reads them only at that
    // moment. On a start where the view is already attached, addView is skipped, so the changed
    // params are not passed on.
    applyBrightness();

    overlayView.setSystemUiVisibility(getSystemUiFlags());

    attachOverlay();
  }

  private int getSystemUiFlags() {
    // Before P the flag set adds the raw mask described below to the immersive flags; from P on
    // only the standard hide-navigation, fullscreen, stable and immersive-sticky flags are used.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
      View.SYSTEM_UI_FLAG_FULLSCREEN |
      View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
      0x01600000 /* hidden status bar flags disabling home, back and recents */ :
      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
  }

  private void applyBrightness() {
    // The screen is kept on only while a demo file exists; otherwise the flag is cleared so it
    // does not carry over from an earlier start.
    if (DemoEventScheduler.hasDemoFile(this)) {
      overlayParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }
    else {
      overlayParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }
    // A screenBrightness of 1 forces full brightness; -1, a negative value, lets the window follow
    // the system brightness.
    if ((boolean) PrefsManager.getInstance()
                              .getValue(getApplicationContext(), "key_brightness_pref", false)) {
      overlayParams.screenBrightness = 1;
    }
    else {
      overlayParams.screenBrightness = -1;
    }
  }

  private void attachOverlay() {
    try {
      // All three checks must pass before addView, because adding a view that is already attached
      // throws. Such an IllegalStateException is logged and the start continues.
      if (overlayView != null && !overlayView.isAttachedToWindow() && overlayView.getWindowToken() == null) {
        windowManager.addView(overlayView, overlayParams);
        collapseStatusBar();
      }
    }
    catch (IllegalStateException ex) {
      TrackingManager.getInstance()
                     .logException(ex);
    }
  }

  private void collapseStatusBar() {
    // Collapses the status bar through reflection on StatusBarManager: the method is collapse up
    // to Jelly Bean and collapsePanels after. Any failure, such as a missing method or permission,
    // is printed and ignored.
    Object statusBarService = getSystemService("statusbar");
    if (statusBarService == null) {
      return;
    }
    try {
      Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
      Method method = null;
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
        method = statusbarManager.getMethod("collapse");
      }
      else {
        method = statusbarManager.getMethod("collapsePanels");
      }
      method.setAccessible(true);
      method.invoke(statusBarService);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Restarts the demo when a demo file is present
  private void applyUiSettings() {
    if (DemoEventScheduler.hasDemoFile(getApplicationContext())) {
      DemoEventScheduler.getInstance()
                        .restartDemo(getApplicationContext());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ScreenOn event) {
    // Only on C800 models: screen on re-applies the hidden-bar flags, and screen off makes the
    // bars visible.
    if (event.getScreenOn()) {
      if (overlayView != null && SystemUtils.isC800Model()) {
        overlayView.setSystemUiVisibility(getSystemUiFlags());
      }
    }
    else {
      if (overlayView != null && SystemUtils.isC800Model()) {
        overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      }
    }
  }
}
