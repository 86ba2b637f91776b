/*
 * Declares the player screen's animation view and two text views as final fields, each set once by
 * the constructor, with the current CoverViewModel in item. A subclass implements setItem() to
 * store the model and refresh the views.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;

public abstract class UshapePlayerScreenBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setItem() stores a model.
     */
    protected CoverViewModel item;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView subtitleView;


    protected UshapePlayerScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LottieAnimationView animationView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(CoverViewModel Item);
}
