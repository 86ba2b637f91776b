/*
 * Shows the current call on an overlay. The constructor creates a CallPresenter, wraps it in a
 * LottieButtonViewModel and binds the call screen layout to that view model. While the view is
 * attached, it is registered on the default EventBus and the presenter is started. On attach it
 * also replays the state stored in CallStateManager, so a call already in progress appears at
 * once. Detaching unregisters the view and stops the presenter.
 */
package com.telmera.wiline.view.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.telmera.wiline.animation.LottieButtonViewModel;
import com.telmera.wiline.event.CallPanelEvent;
import com.telmera.wiline.event.CallState;
import com.telmera.wiline.event.ElapsedTime;
import com.telmera.wiline.controller.CallPresenter;
import com.telmera.wiline.controller2.CallStateManager;
import com.telmera.wiline.screen.ScreenBinder;
import com.telmera.wiline2.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallStatusView extends RelativeLayout {

    /**
     * Kept from the constructor and used only to read the unknown-number string resource.
     */
    private Context context;

    private final CallPresenter callController;

    /**
     * View model bound to the inflated layout; it gets the application context rather than this
     * view's context, plus callController.
     */
    private final LottieButtonViewModel presenter;

    public CallStatusView(Context context) {
        this(context, null, 0);
    }

    public CallStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        callController = new CallPresenter();
        presenter = new LottieButtonViewModel(context.getApplicationContext(), callController);
        ScreenBinder.bindCallScreen(LayoutInflater.from(context), this, presenter);
    }

    /**
     * Reads the stored state and caller from the CallStateManager singleton and routes them
     * through dispatchCallState, as a live CallState event would. An empty or null name becomes
     * the unknown-number string, and a state of -1 dispatches nothing.
     */
    private void refreshCallInfo(){
        int callState = CallStateManager.getInstance().getCallState();
        String callerName = CallStateManager.getInstance().getCallerName();
        if(callerName == null || TextUtils.isEmpty(callerName)){
            callerName = context.getString(R.string.call_number_unknown);
        }
        if(callState != -1){
            dispatchCallState(callerName, callState);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        presenter.setHighlighted(true);
        // Start comes before refreshCallInfo, so the replayed state reaches a presenter already
        // started with this view model.
        callController.start(getContext(), presenter);
        refreshCallInfo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        callController.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallState event) {
        dispatchCallState(event.getCallerName(), event.getState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ElapsedTime message) {
        if (presenter != null) {
            presenter.setLabel(message.getText());
            presenter.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallPanelEvent message) {
        if (presenter != null) {
            presenter.setText(message.getText());
            presenter.setLabel(message.getLabel());
            presenter.setEnabled(message.isEnabled());
            int state = message.getState();
            if(state == 4){
                callController.onCallChanged(message.getText(), message.getState());
                CallStateManager.getInstance().updateState(message.getState(), message.getText());
            }
        }
    }

    private void dispatchCallState(String caller, int state) {
        if (callController == null) {
            return;
        }
        // Any value other than 1, 2, 4, 9 or 7 is ignored; for example, state 3 changes nothing.
        switch (state) {
            case 1:
            case 2:
            case 4:
            case 9:
                callController.onCallChanged(caller, state);
                break;
            case 7:
                // State 7 clears the caller and removes the call views
                callController.onCallChanged(null, 7);
                // Nothing in this class inflates the layout again, so the view stays empty after
                // state 7.
                removeAllViews();
                break;
            default:
                break;
        }
    }
}
