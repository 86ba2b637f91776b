/*
 * Keeps final references to nine notification screen views, which a subclass constructor sets
 * once, plus the bound model. P311NotificationScreenBindingImpl supplies the views from its mapped
 * slots. Its setItem registers the model as observed local field 0, stores it in model and
 * requests a rebind that refreshes every view.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Binding for the p311_notification_screen layout. Exposes its nine views, including two rows and two animations,
 * and keeps the bound NotificationViewModel. Subclasses bind it through setItem.
 */
public abstract class P311NotificationScreenBinding extends ViewDataBinding {

    public final ImageView icon;
    public final LinearLayout row;
    public final LottieAnimationView animationView;
    /**
     * The shown subclass writes actionText here, not title, and sets this view's visibility from
     * checked together with icon.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout footerRow;
    public final TextView footerText;
    public final LottieAnimationView footerAnimation;
    public final TextView captionText;

    /**
     * May be null after setItem(null).
     */
    protected NotificationViewModel model;

    /**
     * Several parameters share a type, so swapped arguments still compile but bind the wrong
     * views. The shown subclass passes slots 1, 6, 7, 2, 5, 9, 11, 10 and 3 in this order.
     */
    protected P311NotificationScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                             ImageView icon, LinearLayout row, LottieAnimationView animationView, TextView titleText,
                             TextView subtitleText, LinearLayout footerRow, TextView footerText,
                             LottieAnimationView footerAnimation, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.row = row;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerRow = footerRow;
        this.footerText = footerText;
        this.footerAnimation = footerAnimation;
        this.captionText = captionText;
    }

    public abstract void setItem(NotificationViewModel item);
}
