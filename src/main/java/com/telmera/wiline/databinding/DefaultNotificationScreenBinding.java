package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Base for the default_notification_screen layout: nine view references fixed at construction, plus the bound model,
 * which subclasses read when binding.
 */
abstract public class DefaultNotificationScreenBinding extends ViewDataBinding {
    public final ImageView icon;
    public final LinearLayout container;
    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout statusContainer;
    public final TextView detailText;
    public final LottieAnimationView secondaryAnimation;
    public final TextView timeText;
    protected NotificationViewModel viewModel;

    protected DefaultNotificationScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                        , ImageView icon, LinearLayout container
                                        , LottieAnimationView animationView, TextView titleText
                                        , TextView subtitleText, LinearLayout statusContainer
                                        , TextView detailText, LottieAnimationView secondaryAnimation
                                        , TextView timeText
    ) {
        // localFieldCount passes straight to the base, which sizes its observed-field tracking
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusContainer = statusContainer;
        this.detailText = detailText;
        this.secondaryAnimation = secondaryAnimation;
        this.timeText = timeText;
    }

    /**
     * Implementations store the model and mark it dirty so the next binding pass rereads its
     * values.
     */
    public abstract void setViewModel(NotificationViewModel ViewModel);

}
