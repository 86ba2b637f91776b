/*
 * Watches notifications being posted and removed while the listener is connected, skips dialer
 * notifications, and turns the rest into event bus posts. Each notification is classified on the
 * io scheduler as coming from the default SMS app (0) or another app (1). On the main thread, kind
 * 0 posts Vibrating(true) and SmsNotificationEvent, and kind 1 posts the current
 * ActiveNotifications list. While the feature is disabled, posted notifications only update the
 * stored alarm label. An ActiveNotificationsRequest is answered with a NotificationArray.
 */
package com.telmera.wiline.service;

import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.event.ActiveNotifications;
import com.telmera.wiline.model.event.ActiveNotificationsRequest;
import com.telmera.wiline.event.NotificationArray;
import com.telmera.wiline.model.event.SmsNotificationEvent;
import com.telmera.wiline.event.Vibrating;
import com.telmera.wiline.util.NotificationHelper;
import com.telmera.wiline.util.PackageUtils;
import com.telmera.wikotracking.TrackingUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WiLineNotificationListenerService extends NotificationListenerService {
  private CompositeDisposable disposables;
  /**
   * Set and cleared by the connect and disconnect callbacks; every path that calls
   * getActiveNotifications checks it first.
   */
  private boolean listenerConnected = false;

  @Override
  public void onCreate() {
    super.onCreate();
    EventBus.getDefault()
            .register(this);
    // Collects the subscriptions made in subscribeToNotification, so onDestroy can dispose them
    // and stop callbacks that are still pending.
    disposables = new CompositeDisposable();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault()
            .unregister(this);
    if (!disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  @Override
  public void onNotificationPosted(StatusBarNotification n) {
    super.onNotificationPosted(n);
    if (listenerConnected && !NotificationHelper.isDialerNotification(n)) {
      // This check covers only posted notifications; removed notifications are classified whatever
      // the flag is.
      if (!NotificationHelper.isFeatureDisabled()) {
        subscribeToNotification(n);
      }
      else {
        updateAlarmLabel(n);
      }
    }
  }

  @Override
  public void onNotificationRemoved(StatusBarNotification n) {
    super.onNotificationRemoved(n);
    if (listenerConnected && !NotificationHelper.isDialerNotification(n)) {
      subscribeToNotification(n);
    }
  }

  @Override
  public void onListenerConnected() {
    super.onListenerConnected();
    listenerConnected = true;
  }

  @Override
  public void onListenerDisconnected() {
    super.onListenerDisconnected();
    listenerConnected = false;
  }

  /**
   * With BACKGROUND mode the handler runs on a background thread when the event is posted from the
   * main thread, and otherwise on the posting thread.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(ActiveNotificationsRequest request) {
    if (listenerConnected) {
      EventBus.getDefault()
              .post(new NotificationArray(getActiveNotifications()));
    }
  }

  // Util
  private void updateAlarmLabel(StatusBarNotification statusBarNotification) {
    // A notification that is not an alarm, or a null one, overwrites the stored label with an
    // empty string. The label therefore reflects only the last posted notification: an alarm
    // followed by a message leaves "".
    String alarmLabel = "";
    if (statusBarNotification != null &&
      statusBarNotification.getNotification() != null &&
      android.app.Notification.CATEGORY_ALARM
        .equals(statusBarNotification.getNotification().category)) {
      // If the alarm has no EXTRA_TITLE, getString returns null and null is stored.
      Bundle extras = NotificationCompat.getExtras(statusBarNotification.getNotification());
      alarmLabel = extras.getString(android.app.Notification.EXTRA_TITLE);
    }

    PrefsManager.getInstance()
                .putValue(getApplicationContext(), "key_alarm_label", alarmLabel);
  }

  private void subscribeToNotification(StatusBarNotification statusBarNotification) {
    // The classification runs on the io scheduler and its result is delivered on the main thread.
    // A thrown error is logged and mapped to -1, which the subscriber drops, so a failed check
    // posts nothing.
    Disposable disposable =
      Observable.just(statusBarNotification)
                .map(new Function<StatusBarNotification, Integer>() {
                  @Override
                  public Integer apply(StatusBarNotification statusBarNotification) {
                    return isFromDefaultSmsApp(statusBarNotification) ? 0 : 1;
                  }
                })
                .doOnError(new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    TrackingUtils.getInstance().logException(new Exception(throwable));
                  }
                })
                .onErrorReturn(new Function<Throwable, Integer>() {
                  @Override
                  public Integer apply(Throwable throwable) {
                    return -1;
                  }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                  @Override
                  public void accept(Integer kind) {
                    if (kind != -1) {
                      postNotificationUpdate(kind);
                    }
                  }
                });
    disposables.add(disposable);
  }

  private void postNotificationUpdate(Integer kind) {
    try {
      // Checked again here because the listener can disconnect between scheduling and delivery.
      // Exceptions, for example from getActiveNotifications, are logged rather than thrown.
      if (listenerConnected) {
        if (kind > 0) {
          EventBus.getDefault()
                  .post(new ActiveNotifications(getActiveNotifications()));
        }
        else {
          EventBus.getDefault()
                  .post(new Vibrating(true));
          EventBus.getDefault()
                  .post(new SmsNotificationEvent());
        }
      }
    }
    catch (Exception e) {
      TrackingManager.getInstance()
                     .logException(e);
    }
  }

  private boolean isFromDefaultSmsApp(StatusBarNotification notification) {
      // If getDefaultSmsPackage returns null, equals returns false and the notification counts as
      // coming from another app.
      return notification.getPackageName()
              .equals(PackageUtils.getDefaultSmsPackage(getApplicationContext()));
  }
}
