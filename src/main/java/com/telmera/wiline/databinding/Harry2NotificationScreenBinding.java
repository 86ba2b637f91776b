/*
 * Declares the view handles and the model slot for the notification screen binding. A concrete
 * subclass maps the inflated layout into views and passes them to the constructor. It also
 * implements setItem to store a NotificationViewModel and schedule a rebind. Every view field is
 * final, so the views stay fixed for the binding's life, while the model can be swapped at any
 * time through setItem.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Binding for the harry2_notification_screen layout. Exposes its thirteen views and keeps the bound
 * NotificationViewModel. Subclasses translate model changes into view updates.
 */
public abstract class Harry2NotificationScreenBinding extends ViewDataBinding {

    public final RelativeLayout alarmContainer;
    public final ImageView icon;
    public final TextView titleText;
    public final RelativeLayout detailContainer;
    public final TextView detailText;
    public final LottieAnimationView detailAnimation;
    public final TextView subtitleText;
    public final RelativeLayout footerContainer;
    public final TextView footerText;
    public final LottieAnimationView footerAnimation;
    public final TextView bodyText;
    public final TextView captionText;
    public final RelativeLayout statusContainer;

    /**
     * Null until setItem runs, and it may be set back to null. The subclass reads it once per
     * binding pass, and a null model leaves the texts null and the flags false.
     */
    protected NotificationViewModel model;

    /**
     * The subclass passes 1 as _localFieldCount because it observes a single object, the model, in
     * slot 0.
     */
    protected Harry2NotificationScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                               RelativeLayout alarmContainer, ImageView icon, TextView titleText, RelativeLayout detailContainer,
                               TextView detailText, LottieAnimationView detailAnimation, TextView subtitleText,
                               RelativeLayout footerContainer, TextView footerText, LottieAnimationView footerAnimation,
                               TextView bodyText, TextView captionText, RelativeLayout statusContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmContainer = alarmContainer;
        this.icon = icon;
        this.titleText = titleText;
        this.detailContainer = detailContainer;
        this.detailText = detailText;
        this.detailAnimation = detailAnimation;
        this.subtitleText = subtitleText;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.footerAnimation = footerAnimation;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.statusContainer = statusContainer;
    }

    /**
     * Implementations register the model for change callbacks before storing it.
     */
    public abstract void setItem(NotificationViewModel item);
}
