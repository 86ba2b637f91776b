/*
 * Base binding for the notification screen. It exposes sixteen of the layout's views as public
 * final fields, which are set once by the constructor, and it keeps the NotificationViewModel that
 * a subclass stores in setItem. The constructor only stores what it is passed, so a subclass must
 * find the views and pass them in declaration order. The subclass also owns the dirty tracking and
 * the work of pushing item values into these views.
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

public abstract class GoNotificationScreenBinding extends ViewDataBinding {
    /**
     * Null until a subclass stores one in setItem, and read back by the subclass whenever it binds
     * the views.
     */
    protected NotificationViewModel item;
    public final ImageView statusIcon;
    public final RelativeLayout container;
    public final ImageView icon;
    public final TextView title;
    public final RelativeLayout actionArea;
    public final LottieAnimationView badgeAnimation;
    public final TextView badgeText;
    public final LottieAnimationView pulseAnimation;
    public final TextView timeText;
    public final TextView detailText;
    public final RelativeLayout footer;
    public final TextView footerText;
    public final LottieAnimationView footerAnimation;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final RelativeLayout header;

    protected GoNotificationScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView statusIcon
        , RelativeLayout container
        , ImageView icon
        , TextView title
        , RelativeLayout actionArea
        , LottieAnimationView badgeAnimation
        , TextView badgeText
        , LottieAnimationView pulseAnimation
        , TextView timeText
        , TextView detailText
        , RelativeLayout footer
        , TextView footerText
        , LottieAnimationView footerAnimation
        , TextView secondaryText
        , TextView tertiaryText
        , RelativeLayout header
        ) {
        // localFieldCount tells the base class how many observable fields the subclass tracks. The
        // implementation shown passes 1, for the item.
        super(bindingComponent, root, localFieldCount);
        this.statusIcon = statusIcon;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.actionArea = actionArea;
        this.badgeAnimation = badgeAnimation;
        this.badgeText = badgeText;
        this.pulseAnimation = pulseAnimation;
        this.timeText = timeText;
        this.detailText = detailText;
        this.footer = footer;
        this.footerText = footerText;
        this.footerAnimation = footerAnimation;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.header = header;
    }
    /**
     * Implementations register the item for change events and mark it dirty, so every bound view
     * is refreshed on the next pass.
     */
    public abstract void setItem(NotificationViewModel item);

}
