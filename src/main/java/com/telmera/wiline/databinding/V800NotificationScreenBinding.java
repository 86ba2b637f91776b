/*
 * Declares the notification screen's binding base, which receives nine views already found in the
 * inflated layout and keeps the NotificationViewModel they show. V800NotificationScreenBindingImpl
 * supplies setItem, fills these views during each binding pass and adds two views of its own.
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
 * Holds the nine shared views of the v800_notification_screen layout and its NotificationViewModel. The views are
 * final and set once. V800NotificationScreenBindingImpl keeps two further text views privately.
 */
public abstract class V800NotificationScreenBinding extends ViewDataBinding {
    /**
     * Replaced only through a subclass's setItem. V800NotificationScreenBindingImpl reads it once
     * per pass, and a null item leaves every text null and every flag false.
     */
    protected NotificationViewModel item;
    public final ImageView iconView;
    public final LinearLayout headerLayout;
    public final LottieAnimationView progressView;
    /**
     * V800NotificationScreenBindingImpl writes actionText into this view and sets its visibility
     * from isChecked.
     */
    public final TextView titleView;
    public final TextView messageView;
    public final LinearLayout actionLayout;
    public final TextView timeView;
    public final LottieAnimationView badgeView;
    public final TextView countView;


    /**
     * Arguments are positional, so V800NotificationScreenBindingImpl passes its layout slots 1, 6,
     * 7, 2, 5, 9, 11, 10 and 3 in this order.
     */
    protected V800NotificationScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconView, LinearLayout headerLayout, LottieAnimationView progressView, TextView titleView, TextView messageView, LinearLayout actionLayout, TextView timeView, LottieAnimationView badgeView, TextView countView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.progressView = progressView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.actionLayout = actionLayout;
        this.timeView = timeView;
        this.badgeView = badgeView;
        this.countView = countView;
    }

    public abstract void setItem(NotificationViewModel Item);
}
