/*
 * Builds one overlay view at a time inside a RelativeLayout and times what follows once it
 * appears. onScreenChanged and setVisible(true) reach showOn, which stores the layout as
 * container, picks the call screen when a call is active or the notification screen otherwise, and
 * restarts two timers. After 2.5 s a notification screen gives way to the player screen if media
 * is playing; after 15 s the screen is turned off when the hall, call and demo checks pass.
 * setVisible(false) removes the view after a short delay, and detach clears the view, container,
 * pending hide and subscriptions.
 */
package com.telmera.wiline.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.telmera.wiline.controller2.CallStateManager;
import com.telmera.wiline.controller2.DemoEventScheduler;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.service.FullScreenService;
import com.telmera.wiline.service.WiLineNotificationListenerService;
import com.telmera.wiline.ui.event.FullScreenStoppedEvent;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline.view.overlay.CallStatusView;
import com.telmera.wiline.view.overlay.DataView;
import com.telmera.wiline.view.overlay.SystemEventView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Manages the overlay in a RelativeLayout. It picks the notification, call or player screen and
 * saves the chosen one under "key_curr_screen". It also schedules a delayed hide, a switch to the
 * music screen and a screen-off check.
 */
public class ScreenOverlayController {

    /**
     * Built with no arguments, so it posts to the looper of the thread that created this
     * controller; the delayed hide runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Non-null only from the moment setVisible(false) posts a hide until that hide runs or
     * setVisible(true) cancels it.
     */
    private Runnable pendingHide = null;

    private final CallStateManager callStateManager = CallStateManager.getInstance();
    /**
     * Null until the first add and again after disposeSubscriptions; a new set is created on
     * demand, since a disposed one would dispose whatever is added to it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    // The timers of the latest show; an earlier show's are disposed when the next one starts.
    private io.reactivex.disposables.Disposable screenTimer;
    private io.reactivex.disposables.Disposable hallCheck;
    private RelativeLayout container;
    /**
     * The view last added by a show method; it is removed before the next one is added, so the
     * container holds at most one of them.
     */
    private View overlayView;

    /**
     * Requests a rebind of the notification listener for the layout's context.
     */
    public void attach(RelativeLayout layout) {
        // The layout is not stored; container is set only by showOn or setContainer.
        requestServiceRebind(layout.getContext());
    }

    /**
     * Stop tracking when the view is detached.
     */
    public void detach() {
        this.container = null;
        this.overlayView = null;

        // Removing the callback keeps the delayed hide from running after detach.
        if (this.pendingHide != null) {
            this.handler.removeCallbacks(pendingHide);
            this.pendingHide = null;
        }

        disposeSubscriptions();
    }

    private void requestServiceRebind(Context context) {
        // The rebind request is made only on Android N and later; ensureNotificationListener runs
        // on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            WiLineNotificationListenerService.requestRebind(
                    new ComponentName(context, WiLineNotificationListenerService.class));
        }
        SystemUtils.ensureNotificationListener(context, context.getPackageName());
    }

    public void disposeSubscriptions() {
        // Returns when nothing was ever added or the set was already disposed, so repeated calls
        // do nothing.
        if (this.disposables == null) return;

        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        this.disposables = null;
    }

    public void setVisible(boolean visible) {
        // Hiding waits 250 ms, so a visible call within that window can cancel it without
        // rebuilding the view. A hide already pending is kept, so that call has only one to cancel.
        if (!visible && this.overlayView != null && this.container != null && this.pendingHide == null) {
            this.pendingHide = new Runnable() {
                @Override
                public void run() {
                    if (container == null) return;
                    container.removeView(overlayView);
                    // The demo is stopped only when the view is actually removed, not when a hide
                    // is cancelled.
                    DemoEventScheduler.getInstance().stopDemo();
                    pendingHide = null;
                }
            };
            this.handler.postDelayed(pendingHide, 250);
        } else if (visible) {
            if (this.pendingHide != null) {
                this.handler.removeCallbacks(pendingHide);
                pendingHide = null;
            } else {
                showOn(this.container);
            }
        }
    }

    public void onScreenChanged(RelativeLayout layout) {
        PowerManager powerManager = (PowerManager) layout.getContext().getSystemService(Context.POWER_SERVICE);

        // Without a PowerManager the screen is turned on and nothing is shown.
        if (powerManager == null) {
            SystemUtils.turnOnScreen(layout.getContext());
            return;
        }

        boolean screenOn = powerManager.isInteractive();

        if (screenOn) {
            showOn(layout);
        } else {
            // A non-interactive screen is turned on first and the overlay is shown after that.
            SystemUtils.turnOnScreen(layout.getContext());
            showOn(layout);
        }
    }

    private void showOn(RelativeLayout layout) {
        if (layout == null) return;

        // Stored before updateScreen, because switchScreen, saveScreenState and the timers read
        // this field rather than the argument.
        this.container = layout;
        updateScreen();
        scheduleHallCheck(layout.getContext());
    }

    private void saveScreenState(int screenState) {
        if (this.container == null) return;

        // startScreenTimer reads this id back. With no container nothing is saved, even when
        // switchScreen was given a layout.
        PrefsManager.getInstance().putValue(this.container.getContext(),
                "key_curr_screen", screenState);
    }

    public void switchScreen(int screen, RelativeLayout layout) {
        // 1 shows the notification view, 2 the call view, 3 the player view. Any other value does
        // nothing and saves nothing.
        switch (screen) {
            case 1:
                showNotificationView(layout);
                break;
            case 2:
                showCallView(layout);
                break;
            case 3:
                showPlayerView(layout);
                break;
        }
    }

    private void showNotificationView(RelativeLayout layout) {
        saveScreenState(1);

        if (layout == null) return;

        // A new view is built on every call, even when the same screen is already showing.
        SystemEventView notificationView = new SystemEventView(layout.getContext());

        if (this.overlayView != null) {
            layout.removeView(this.overlayView);
        }

        layout.addView(notificationView);

        this.overlayView = notificationView;
    }

    private void showCallView(RelativeLayout layout) {
        saveScreenState(2);

        // While a call view is shown, no second one is added, but id 2 is still saved.
        if (layout == null || this.callStateManager.isCallViewShown()) return;

        CallStatusView callView = new CallStatusView(layout.getContext());

        if (this.overlayView != null) {
            layout.removeView(this.overlayView);
        }

        layout.addView(callView);

        this.overlayView = callView;
    }

    private void showPlayerView(RelativeLayout layout) {
        saveScreenState(3);

        if (layout == null) return;

        DataView playerView = new DataView(layout.getContext());

        if (this.overlayView != null) {
            layout.removeView(this.overlayView);
        }

        layout.addView(playerView);

        this.overlayView = playerView;

        saveScreenState(3);
    }

    private void updateScreen() {
        // An active call gets the call screen (2). Otherwise the notification screen (1) is shown.
        int screenToDisplay = this.callStateManager.isCallActive() ? 2 : 1;

        switchScreen(screenToDisplay, this.container);

        startScreenTimer(this.container.getContext());
    }

    /**
     * After a delay, switches to the music screen when media is playing and no call or demo is running.
     */
    private void startScreenTimer(Context context) {
        // Shows at 0 s and at 1 s leave only the second timer, which fires at 3.5 s.
        if (this.screenTimer != null) {
            this.screenTimer.dispose();
        }
        // The saved screen id is read as soon as the timer starts, before the 2500 ms delay, while
        // call, demo and media are checked only when it fires. A call that starts during the delay
        // still blocks the switch, but a screen id saved during the delay is not seen.
        this.screenTimer = Maybe.create(new MaybeOnSubscribe<Integer>() {
            @Override
            public void subscribe(MaybeEmitter<Integer> emitter) {
                emitter.onSuccess((int) PrefsManager.getInstance().getValue(context,
                        "key_curr_screen", 0));
                emitter.onComplete();
            }
        }).delay(2500, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) {
                        // Only the notification screen (1) moves to the player screen. An unset
                        // preference reads as 0.
                        if (value == 1) {
                            int callState = callStateManager.getCallState();
                            boolean hasCall = callState != android.telecom.Call.STATE_DISCONNECTED && callState != -1;
                            if (!hasCall && !DemoEventScheduler.hasDemoFile(context) &&
                                    SystemUtils.isMediaPlaying(context)) {
                                // container is read when the timer fires; if it is null by then,
                                // showPlayerView saves nothing and adds no view.
                                switchScreen(3, container);
                            }
                        }
                    }
                });
        addDisposable(this.screenTimer);
    }

    /**
     * After 15 seconds, turns the screen off when the hall status is 0 and no call or demo is running.
     */
    private void scheduleHallCheck(Context context) {
        if (this.hallCheck != null) {
            this.hallCheck.dispose();
        }
        // The emitted 0 is ignored. Each filter reads its state when the 15 s delay ends, on the
        // delay's computation thread, and the screen is turned off on the main thread. An unset
        // hall preference counts as 0 and passes, and a call state of -1 counts as no call, like
        // STATE_DISCONNECTED.
        this.hallCheck = Observable.just(0).delay(15, TimeUnit.SECONDS).filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer hallStatus) {
                return ((int) PrefsManager.getInstance().getValue(context,
                        "key_pref_hall_status", 0)) == 0;
            }
        }).filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer value) {
                return callStateManager.getCallState() == android.telecom.Call.STATE_DISCONNECTED
                        || callStateManager.getCallState() == -1;
            }
        }).filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer value) {
                return !DemoEventScheduler.hasDemoFile(context);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        SystemUtils.turnOffScreen(context);
                    }
                });
        addDisposable(this.hallCheck);
    }

    public void stopFullScreenService(Context context) {
        Log.i("overlay_log", "stopFullScreenService");
        // The application context is used for the intent and for stopService; afterwards a
        // FullScreenStoppedEvent goes to the default EventBus for its subscribers.
        Intent serviceIntent = new Intent(context.getApplicationContext(), FullScreenService.class);
        context.getApplicationContext().stopService(serviceIntent);
        org.greenrobot.eventbus.EventBus.getDefault().post(new FullScreenStoppedEvent());
    }

    /**
     * Only stores the layout; nothing is shown until setVisible(true) or another show.
     */
    public void setContainer(RelativeLayout container) {
        this.container = container;
    }

    private void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (this.disposables == null) {
            this.disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    public void startMediaTracking() {
        // Without a container there is no context, so nothing is tracked.
        if (this.container == null) return;

        // The application context, not the layout's, is captured for the session lookup and the
        // app launch.
        final Context appContext = this.container.getContext().getApplicationContext();
        io.reactivex.disposables.Disposable disposable = observeMusicPlayer(appContext).subscribe(new Consumer<String>() {
            @Override
            public void accept(String playerPackage) {
                // Opens the app that owns the first active media session and reports its package.
                SystemUtils.launchApp(appContext, playerPackage);
                TrackingManager.getInstance().onPlayerOpened(playerPackage);
            }
        });
        if (this.disposables == null) {
            this.disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    private Maybe<String> observeMusicPlayer(final Context context) {
        // The check runs on a computation thread and the package is delivered on the main thread.
        return Maybe.create(new MaybeOnSubscribe<String>() {
            @Override
            public void subscribe(MaybeEmitter<String> emitter) {
                // Emits only when no demo file exists, media is playing, key_pref_music is true
                // and the first active session has metadata; every other path completes empty.
                // With two sessions, only the one at index 0 is considered.
                if(!DemoEventScheduler.hasDemoFile(context) && SystemUtils.isMediaPlaying(context)) {
                    boolean showMusic = (boolean) PrefsManager.getInstance().getValue(
                            context, "key_pref_music", false);

                    if (!showMusic) {
                        emitter.onComplete();
                        return;
                    }

                    // getActiveSessions takes the notification listener component; the platform
                    // allows the call only while that listener is enabled, and otherwise throws
                    // SecurityException.
                    List<MediaController> controllerList = ((MediaSessionManager) context
                            .getSystemService(Context.MEDIA_SESSION_SERVICE))
                            .getActiveSessions(new ComponentName(context, WiLineNotificationListenerService.class));

                    if (!controllerList.isEmpty() && controllerList.get(0).getMetadata() != null) {
                        // A Maybe ignores onComplete after onSuccess, so at most one package is
                        // emitted.
                        emitter.onSuccess(controllerList.get(0).getPackageName());
                    }
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
