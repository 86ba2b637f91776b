/*
 * Declares the call screen's binding base, which keeps three views found in the inflated layout
 * and the bound LottieButtonViewModel. Subclasses such as V800CallScreenBindingImpl implement
 * setItem and write the model's values into these views.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Holds the animation view, two text views and the LottieButtonViewModel. The views are set once
 * at construction.
 */
public abstract class V800CallScreenBinding extends ViewDataBinding {
    /**
     * Protected and not final, so a subclass's setItem can replace it. It may be null, and
     * V800CallScreenBindingImpl then binds null texts and false flags.
     */
    protected LottieButtonViewModel item;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView subtitleView;


    protected V800CallScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LottieAnimationView animationView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(LottieButtonViewModel Item);
}
