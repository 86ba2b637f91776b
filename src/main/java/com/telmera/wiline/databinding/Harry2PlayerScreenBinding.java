package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;

/**
 * Binding for harry2_player_screen: an icon, an animation and two texts. It keeps the bound
 * CoverViewModel, which setItem may replace or clear with null.
 */
public abstract class Harry2PlayerScreenBinding extends ViewDataBinding {

    public final ImageView icon;
    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView subtitleText;

    protected CoverViewModel model;

    protected Harry2PlayerScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                              ImageView icon, LottieAnimationView animationView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(CoverViewModel item);
}
