/*
 * Holds sixteen view handles and the NotificationViewModel slot used by
 * TommyNotificationScreenBindingImpl. The subclass locates the views and passes them through the
 * constructor into final fields, so they never change after construction. The subclass also
 * implements setItem, which registers the model and schedules a pass that copies the model's
 * values into these views.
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
 * Base binding for the tommy_notification_screen layout. Several parameters share a type (ImageView, TextView,
 * RelativeLayout, LottieAnimationView). A subclass that passes views in the wrong order still
 * compiles but binds values to the wrong view. TommyNotificationScreenBindingImpl must keep its slot casts in
 * exactly this parameter order.
 */
public abstract class TommyNotificationScreenBinding extends ViewDataBinding
{
    /**
     * Stays null until setItem runs. With a null item, the subclass's pass resets every bound text
     * to null and every bound flag to false before applying them.
     */
    protected NotificationViewModel item;
    public final ImageView leftIcon;
    /**
     * Filled from an id-only slot, as is topContainer. The subclass never binds a value to either
     * of them and never clears their tags.
     */
    public final RelativeLayout alarmContainer;
    public final ImageView rightIcon;
    public final TextView leftLabel;
    public final RelativeLayout iconContainer;
    public final LottieAnimationView leftAnimation;
    public final TextView titleText;
    public final LottieAnimationView accentAnimation;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final RelativeLayout contentContainer;
    public final TextView timeText;
    public final LottieAnimationView statusAnimation;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final RelativeLayout topContainer;

    /**
     * localFieldCount goes straight to ViewDataBinding. The subclass passes 1, for its single
     * observed item.
     */
    protected TommyNotificationScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView leftIcon, RelativeLayout alarmContainer, ImageView rightIcon, TextView leftLabel
        , RelativeLayout iconContainer, LottieAnimationView leftAnimation, TextView titleText
        , LottieAnimationView accentAnimation, TextView subtitleText, TextView descriptionText
        , RelativeLayout contentContainer, TextView timeText, LottieAnimationView statusAnimation
        , TextView primaryText, TextView secondaryText, RelativeLayout topContainer)
    {
        super(bindingComponent, root_, localFieldCount);
        this.leftIcon = leftIcon;
        this.alarmContainer = alarmContainer;
        this.rightIcon = rightIcon;
        this.leftLabel = leftLabel;
        this.iconContainer = iconContainer;
        this.leftAnimation = leftAnimation;
        this.titleText = titleText;
        this.accentAnimation = accentAnimation;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.contentContainer = contentContainer;
        this.timeText = timeText;
        this.statusAnimation = statusAnimation;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.topContainer = topContainer;
    }

    /**
     * The subclass registers the model as local field 0. Later property changes on the model then
     * mark single dirty bits instead of rebinding every view.
     */
    public abstract void setItem(NotificationViewModel item);
}
