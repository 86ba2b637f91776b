package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Base binding for default_call_screen. The views are final and set once. Subclasses supply
 * setPattern for the LottieButtonViewModel.
 */
public abstract class DefaultCallScreenBinding extends ViewDataBinding
{
    protected LottieButtonViewModel pattern;
    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView subtitleText;

    protected DefaultCallScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LottieAnimationView animationView, TextView titleText, TextView subtitleText)
    {
        super(bindingComponent, root_, localFieldCount);
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setPattern(LottieButtonViewModel pattern);
}
