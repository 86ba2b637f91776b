/*
 * Holds the five view references and the CoverViewModel slot shared with
 * P611PlayerScreenBindingImpl. The constructor stores views that the subclass has already located
 * in final fields, and the abstract setData lets the subclass register the model and schedule a
 * rebind.
 */
package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;

/**
 * Views of the p611_player_screen layout. A subclass constructor sets each view once; the subclass's
 * setData assigns data.
 */
public abstract class P611PlayerScreenBinding extends ViewDataBinding {
    public final LottieAnimationView primaryAnimation;
    public final LottieAnimationView secondaryAnimation;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * The subclass's binding pass reads this field. Until setData runs it stays null, and that
     * pass then clears both click listeners and hides both text views.
     */
    protected CoverViewModel data;

    /**
     * localFieldCount goes straight to ViewDataBinding; P611PlayerScreenBindingImpl passes 1.
     */
    protected P611PlayerScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   LottieAnimationView primaryAnimation, LottieAnimationView secondaryAnimation, ImageView imageView,
                                   TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryAnimation = primaryAnimation;
        this.secondaryAnimation = secondaryAnimation;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setData(CoverViewModel data);

}
