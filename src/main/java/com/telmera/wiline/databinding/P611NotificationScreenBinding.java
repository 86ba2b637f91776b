/*
 * Declares the base for a notification screen binding. The constructor receives each view already
 * located by the caller and stores it in a final public field. The model field is left for a
 * subclass to set through setStatus and read during its binding pass.
 */
package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Holds nine views of the p611_notification_screen layout and the bound NotificationViewModel. There is a main group and
 * an extra group, each with a container, text views and an animation. Subclasses implement
 * setStatus.
 */
public abstract class P611NotificationScreenBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout container;
    public final com.airbnb.lottie.LottieAnimationView animation;
    public final android.widget.TextView label;
    public final android.widget.TextView detail;
    public final android.widget.LinearLayout extraContainer;
    public final android.widget.TextView extraLabel;
    public final com.airbnb.lottie.LottieAnimationView extraAnimation;
    public final android.widget.TextView extraDetail;

    /**
     * Stays null until a subclass assigns it, as the Impl's setStatus does; while it is null, the
     * Impl's binding pass leaves every text null and every flag false.
     */
    protected NotificationViewModel status;

    /**
     * localFieldCount goes to ViewDataBinding and sizes its table of observed objects; the views
     * are stored in parameter order, and the Impl calls setTag on each right after, so none may be
     * null there.
     */
    protected P611NotificationScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.LinearLayout container
        , com.airbnb.lottie.LottieAnimationView animation
        , android.widget.TextView label
        , android.widget.TextView detail
        , android.widget.LinearLayout extraContainer
        , android.widget.TextView extraLabel
        , com.airbnb.lottie.LottieAnimationView extraAnimation
        , android.widget.TextView extraDetail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.animation = animation;
        this.label = label;
        this.detail = detail;
        this.extraContainer = extraContainer;
        this.extraLabel = extraLabel;
        this.extraAnimation = extraAnimation;
        this.extraDetail = extraDetail;
    }
    public abstract void setStatus(NotificationViewModel status);
}
