/*
 * Abstract base for the call-screen binding that keeps the two animation views and two text views
 * received from the inflated layout, plus the presenter that the subclass's setPresenter() fills
 * in.
 */
package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.telmera.wiline.animation.LottieButtonViewModel;

public abstract class P611CallScreenBinding extends ViewDataBinding {
    public final com.airbnb.lottie.LottieAnimationView primaryAnimation;
    public final com.airbnb.lottie.LottieAnimationView secondaryAnimation;
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;

    /**
     * Set by the subclass's setPresenter() and read in its executeBindings(); a null presenter
     * binds default values and null click listeners.
     */
    protected LottieButtonViewModel presenter;

    /**
     * localFieldCount is the number of observable slots; P611CallScreenBindingImpl passes 1, for
     * the presenter.
     */
    protected P611CallScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.airbnb.lottie.LottieAnimationView primaryAnimation
        , com.airbnb.lottie.LottieAnimationView secondaryAnimation
        , android.widget.TextView title
        , android.widget.TextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryAnimation = primaryAnimation;
        this.secondaryAnimation = secondaryAnimation;
        this.title = title;
        this.subtitle = subtitle;
    }
    public abstract void setPresenter(LottieButtonViewModel presenter);
}
