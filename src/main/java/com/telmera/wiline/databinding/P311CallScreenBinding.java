/*
 * Holds final references to the call screen's animation and two text views, which a subclass
 * constructor hands in once, and leaves binding the model to the subclass's setItem.
 * P311CallScreenBindingImpl supplies mapped slots 3, 1 and 2 and stores the model in item.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Binding for the p311_call_screen layout: an animation and two texts. It keeps the bound
 * LottieButtonViewModel, which may be null.
 */
public abstract class P311CallScreenBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView subtitleText;

    protected LottieButtonViewModel item;

    /**
     * The shown subclass passes 1 for _localFieldCount, since it observes only the item, as local
     * field 0.
     */
    protected P311CallScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  LottieAnimationView animationView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(LottieButtonViewModel item);
}
