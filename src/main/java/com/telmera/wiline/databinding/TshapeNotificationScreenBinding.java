package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Base binding for the tshape_notification_screen layout. The views are final and assigned once. Nine of the
 * parameters share a type with a neighbour. A subclass passing views in a different order still
 * compiles but binds values to the wrong view, so keep this exact order.
 */
public abstract class TshapeNotificationScreenBinding extends ViewDataBinding
{
    protected NotificationViewModel item;
    public final LinearLayout containerLayout;
    public final ImageView iconView;
    public final TextView titleText;
    public final RelativeLayout topRow;
    public final TextView subtitleText;
    public final LottieAnimationView badgeAnimation;
    public final TextView valueText;
    public final RelativeLayout footerRow;
    public final TextView footerText;
    public final LottieAnimationView footerAnimation;
    public final TextView countText;
    public final TextView statusText;
    public final RelativeLayout actionRow;

    protected TshapeNotificationScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout containerLayout, ImageView iconView, TextView titleText, RelativeLayout topRow
        , TextView subtitleText, LottieAnimationView badgeAnimation, TextView valueText
        , RelativeLayout footerRow, TextView footerText, LottieAnimationView footerAnimation
        , TextView countText, TextView statusText, RelativeLayout actionRow)
    {
        super(bindingComponent, root_, localFieldCount);
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.topRow = topRow;
        this.subtitleText = subtitleText;
        this.badgeAnimation = badgeAnimation;
        this.valueText = valueText;
        this.footerRow = footerRow;
        this.footerText = footerText;
        this.footerAnimation = footerAnimation;
        this.countText = countText;
        this.statusText = statusText;
        this.actionRow = actionRow;
    }

    public abstract void setItem(NotificationViewModel item);
}
