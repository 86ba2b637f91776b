package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Binding for the harry2_call_screen layout: exposes its three views and keeps the bound
 * LottieButtonViewModel. Subclasses decide how changes to item reach the views.
 */
public abstract class Harry2CallScreenBinding extends ViewDataBinding {

    public final TextView title;
    public final LottieAnimationView animationView;
    public final TextView subtitle;

    /**
     * May be null. The implementation then binds defaults: null text and false flags.
     */
    protected LottieButtonViewModel item;

    protected Harry2CallScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 TextView title, LottieAnimationView animationView, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.animationView = animationView;
        this.subtitle = subtitle;
    }

    public abstract void setItem(LottieButtonViewModel item);
}
