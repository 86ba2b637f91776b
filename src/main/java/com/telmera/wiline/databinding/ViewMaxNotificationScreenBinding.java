/*
 * Holds typed references to the views of one notification layout, plus the model they display, so
 * callers reach views through fields instead of lookups. A subclass locates the views and passes
 * them to the constructor, which stores each argument in the field of the same name. The subclass
 * then binds whatever model arrives through setViewModel. Every view field is final, so the set of
 * views cannot change after construction, and only viewModel is reassigned.
 */
package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Base holding the thirteen view references of the view_max_notification_screen layout, plus the bound
 * model. The views are fixed at construction, and the model arrives through setViewModel.
 */
abstract public class ViewMaxNotificationScreenBinding extends ViewDataBinding {
    /**
     * Exposed to callers, but neither this nor rootContainer is written by
     * ViewMaxNotificationScreenBindingImpl during a bind pass.
     */
    public final RelativeLayout alarmContainer;
    public final ImageView icon;
    public final TextView titleText;
    public final RelativeLayout actionContainer;
    public final TextView subtitleText;
    public final LottieAnimationView animationView;
    public final TextView timeText;
    public final RelativeLayout leftContainer;
    public final TextView statusText;
    public final LottieAnimationView secondaryAnimation;
    public final TextView durationText;
    public final TextView dateText;
    public final RelativeLayout rootContainer;
    /**
     * Null until setViewModel first runs. ViewMaxNotificationScreenBindingImpl copies it into a
     * local at the start of each bind pass. A null value leaves every bound text null and every
     * bound flag false.
     */
    protected NotificationViewModel viewModel;

    protected ViewMaxNotificationScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                             , RelativeLayout alarmContainer
                                             , ImageView icon, TextView titleText
                                             , RelativeLayout actionContainer, TextView subtitleText
                                             , LottieAnimationView animationView, TextView timeText
                                             , RelativeLayout leftContainer, TextView statusText
                                             , LottieAnimationView secondaryAnimation, TextView durationText
                                             , TextView dateText, RelativeLayout rootContainer
    ) {
        // localFieldCount is passed straight through. ViewMaxNotificationScreenBindingImpl passes 1, for
        // its single observed model.
        super(bindingComponent, root, localFieldCount);
        this.alarmContainer = alarmContainer;
        this.icon = icon;
        this.titleText = titleText;
        this.actionContainer = actionContainer;
        this.subtitleText = subtitleText;
        this.animationView = animationView;
        this.timeText = timeText;
        this.leftContainer = leftContainer;
        this.statusText = statusText;
        this.secondaryAnimation = secondaryAnimation;
        this.durationText = durationText;
        this.dateText = dateText;
        this.rootContainer = rootContainer;
    }

    /**
     * Implementations store the model, mark it changed and schedule a rebind. A null argument is
     * stored like any other model, and the next pass then writes default values.
     */
    public abstract void setViewModel(NotificationViewModel ViewModel);

}
