package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Base binding for tshape_call_screen. It has the same views as DefaultCallScreenBinding, but its
 * constructor takes titleText before animationView, so arguments must follow this order.
 */
public abstract class TshapeCallScreenBinding extends ViewDataBinding
{
    protected LottieButtonViewModel pattern;
    public final TextView titleText;
    public final LottieAnimationView animationView;
    public final TextView subtitleText;

    protected TshapeCallScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView titleText, LottieAnimationView animationView, TextView subtitleText)
    {
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.animationView = animationView;
        this.subtitleText = subtitleText;
    }

    public abstract void setPattern(LottieButtonViewModel pattern);
}
