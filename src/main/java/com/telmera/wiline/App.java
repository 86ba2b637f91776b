/*
 * Sets up process-wide services when the application starts: tracking is initialised as not
 * accepted, a receiver for screen on and off broadcasts is registered, an acceptance flag kept by
 * the setup wizard package is read on a background thread to reconfigure tracking, and the
 * notification listener is ensured. Background subscriptions are collected in one composite
 * disposable, which onTerminate disposes before unregistering the receiver.
 */
package com.telmera.wiline;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telmera.prefs.SharedPreferencesProvider;
import com.telmera.util.LogUtil;
import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.receiver.ScreenStatusReceiver;
import com.telmera.wiline.util.SystemUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class App extends Application {

    private CompositeDisposable disposables;
    private ScreenStatusReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.setBuildConfigDebug(false);

        // Must be created before checkServicesAccepted runs, because that method adds its
        // subscription to this set and would hit a null field otherwise.
        disposables = new CompositeDisposable();
        // Starts tracking with false; setServicesAccepted later calls configure with the wizard's
        // answer once the background read completes.
        TrackingManager.getInstance().init(this, false);

        registerScreenReceiver();
        checkServicesAccepted();
        initServices();

        ThemeManager.getInstance(getApplicationContext());
        LogUtil.info("App", "modelName=" + SystemUtils.getModelName());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        unregisterScreenReceiver();
    }

    private void registerScreenReceiver() {
        screenReceiver = new ScreenStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        // Guards the case where registerScreenReceiver never ran; Android throws
        // IllegalArgumentException when unregistering a receiver that was not registered.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    private void initServices() {
        SystemUtils.ensureNotificationListener(getApplicationContext(), getPackageName());
    }

    private void setServicesAccepted(boolean accepted) {
        TrackingManager.getInstance().configure(this, accepted);

        // User stats are sent only for an accepted answer; a false answer only reconfigures
        // tracking.
        if (accepted) {
            TrackingManager.getInstance().trackUserStats(getApplicationContext());
        }
    }

    // Reads the setup wizard's acceptance flag off the main thread; a missing flag counts as accepted.
    private void checkServicesAccepted() {

        final Context context = getApplicationContext();
        final SharedPreferencesProvider provider = SharedPreferencesProvider.getInstance(context);
        Disposable async = Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) {

                // The remote read happens only when the key exists. Example: key absent gives
                // true; key present and true gives true; key present and false gives false.
                boolean setupWizardAccepted = (!provider.hasPreferenceKey(context, "WIKO_SERVICES_ACCEPTED",
                        "com.telmera.wikosetupwizard")
                        || provider.getRemoteBoolean("WIKO_SERVICES_ACCEPTED", false,
                        "com.telmera.wikosetupwizard"));
                // Runs on a computation thread, so tracking is reconfigured off the main thread
                // and possibly after onCreate has returned.
                setServicesAccepted(setupWizardAccepted);

                e.onComplete();
            }
        }).subscribeOn(Schedulers.computation()).subscribe();

        disposables.add(async);
    }
}
