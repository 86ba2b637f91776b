/*
 * Drives a call button view from the current call state. start binds the context and view, creates
 * the subscription set and marks the call view as shown; stop disposes that set and marks it
 * hidden. onCallChanged records each state here and in CallStateManager, starts a background
 * contact-name lookup when an address comes with it, and on an active call watches the hall
 * preference to stop FullScreenService. The view's primary and secondary clicks answer or dismiss
 * the call unless a demo file exists.
 */
package com.telmera.wiline.controller;

import android.content.Context;
import android.content.Intent;
import android.telecom.Call;

import com.telmera.wiline.controller2.CallStateManager;
import com.telmera.wiline.controller2.DemoEventScheduler;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.settings.data.ContactNameResolver;
import com.telmera.wiline.service.FullScreenService;
import com.telmera.wiline.animation.LottieButtonViewModel;
import com.telmera.wiline2.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.lang.ref.WeakReference;

public class CallPresenter implements LottieButtonViewModel.ClickCallback {

    private final CallStateManager callStateManager = CallStateManager.getInstance();
    private final TrackingManager trackingManager = TrackingManager.getInstance();

    private ContactNameResolver contactNameResolver;
    private WeakReference<Context> contextRef;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private LottieButtonViewModel callView;
    /**
     * Last state passed to onCallChanged, or STATE_DISCONNECTED right after start; read when a
     * looked-up name arrives and by both click handlers.
     */
    private int callState;

    /**
     * Must run before any other method, because disposables, contextRef and contactNameResolver
     * are created here and are used later without null checks.
     */
    public void start(Context context, LottieButtonViewModel view) {
        this.callView = view;
        this.contextRef = new WeakReference<>(context);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.contactNameResolver = new ContactNameResolver(this.contextRef.get());

        this.callState = Call.STATE_DISCONNECTED;
        this.trackingManager.trackDisplay(this.contextRef.get(),
                this.contextRef.get().getString(R.string.settings_value_call));
        // Passes true to both setCallViewShown methods. stop() passes false, so start and stop must
        // stay paired.
        setCallViewShown(true);

        this.trackingManager.resetCallPanel();
    }

    /**
     * Disposes the pending subscriptions and resets the screen state.
     */
    public void stop() {
        // A disposed CompositeDisposable disposes anything added to it later, so lookups and hall
        // watches requested after stop are cancelled as soon as they are added, until start builds
        // a new set.
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        setCallViewShown(false);
        this.trackingManager.onCallPanelOpened();
    }

    private void subscribeToNumber(String address) {
        // Each non-null address adds one more lookup; earlier lookups stay subscribed.
        io.reactivex.disposables.Disposable disposable = queryContact(address);
        disposables.add(disposable);
    }

    private io.reactivex.disposables.Disposable queryContact(String address) {
        // The resolver runs on an io thread and the result is delivered on the main thread. When
        // it returns null nothing is emitted, so the view keeps its current text and label.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) {
                String contactName = contactNameResolver.lookupContactName(address);
                if (contactName != null) {
                    emitter.onSuccess(contactName);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String name) {
                // The label is refreshed from the callState field as it is when the name arrives.
                // For example, a lookup started while dialing that ends after the call went active
                // shows the elapsed time, with the view disabled.
                if (callView != null) {
                    callView.setText(name);
                    updateCallText(callState);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                trackingManager.logException(new Exception(throwable));
            }
        });
    }

    /**
     * The emitted value is ignored; the service is stopped only when the chain below passes its
     * hall filter.
     */
    private void observeHallAndStopService() {
        io.reactivex.disposables.Disposable disposable = createHallStatusObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                Intent serviceIntent = new Intent(contextRef.get(), FullScreenService.class);
                contextRef.get().getApplicationContext().stopService(serviceIntent);
            }
        });
        disposables.add(disposable);
    }

    private Observable<Integer> createHallStatusObservable() {
        // observeOn comes before map and filter, so both run on the main thread even though
        // just(0) is subscribed on a computation thread. The filter passes only when
        // key_pref_hall_status reads 1, and an unset preference counts as 1.
        return Observable.just(0).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) {
                        return callStateManager.getCallState();
                    }
                }).filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        return ((int) PrefsManager.getInstance().getValue(contextRef.get(),
                                "key_pref_hall_status", 1)) == 1;
                    }
                }).onErrorReturn(new Function<Throwable, Integer>() {
                    @Override
                    public Integer apply(Throwable throwable) {
                        return -1;
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        trackingManager.logException(new Exception(throwable));
                    }
                });
    }

    /**
     * Active shows the elapsed time with the view disabled; dialing shows the outgoing text, and
     * any other state the incoming text, both enabled.
     */
    private void updateCallText(int callState) {
        if (callState == Call.STATE_ACTIVE) {
            showCallInfo(false,callStateManager.getElapsed());
        } else if (callState == Call.STATE_DIALING) {
            showCallInfo(true,contextRef.get().getResources().getString(R.string.call_screen_outgoing_call));
        } else {
            showCallInfo(true,contextRef.get().getResources().getString(R.string.call_screen_incoming_call));
        }
    }

    private void showCallInfo(boolean enabled,String text) {
        callView.setLabel(text);
        callView.setEnabled(enabled);
    }

    private void answerCall() {
        callStateManager.answerIncomingCall(contextRef.get());
    }

    private void dismissCall() {
        callStateManager.dismissIncomingCall(contextRef.get());
    }

    /**
     * Keeps both managers in step; ScreenOverlayController reads CallStateManager's flag and adds
     * no second call view while it is set.
     */
    private void setCallViewShown(boolean shown) {
        callStateManager.setCallViewShown(shown);
        trackingManager.setCallViewShown(shown);
    }

    /**
     * Called for each call change event.
     *
     * @param newAddress The new address if available null otherwise
     * @param newState   The current call state
     */
    public void onCallChanged(String newAddress, int newState) {
        // The state is stored in CallStateManager too, so the overlay timers see it. Every ACTIVE
        // event, even a repeated one, starts another hall watch.
        callState = newState;
        callStateManager.setCallState(callState);
        if (newAddress != null) {
            subscribeToNumber(newAddress);
        }
        if (newState == Call.STATE_ACTIVE) {
            observeHallAndStopService();
        }
    }

    @Override
    public void onPrimaryClick() {
        if(DemoEventScheduler.hasDemoFile(contextRef.get())){
            return;
        }
        // Answering is skipped when the call is already active.
        if (callState != Call.STATE_ACTIVE) {
            answerCall();
        }
    }

    @Override
    public void onSecondaryClick() {
        if(DemoEventScheduler.hasDemoFile(contextRef.get())){
            return;
        }
        dismissCall();
    }
}
