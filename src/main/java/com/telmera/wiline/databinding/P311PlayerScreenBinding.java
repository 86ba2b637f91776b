/*
 * Abstract base that holds the four player view references and the CoverViewModel, which a
 * generated subclass binds through setItem().
 */
package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.telmera.wiline.animation.CoverViewModel;

public abstract class P311PlayerScreenBinding extends ViewDataBinding {
    public final com.airbnb.lottie.LottieAnimationView animation;
    public final android.widget.ImageView icon;
    public final android.widget.TextView label;
    public final android.widget.TextView caption;

    /**
     * Written by the subclass's setItem() and read in its executeBindings(); a null value binds
     * default values.
     */
    protected CoverViewModel item;

    /**
     * localFieldCount is the number of observable slots; P311PlayerScreenBindingImpl passes 1, for
     * the item.
     */
    protected P311PlayerScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.airbnb.lottie.LottieAnimationView animation
        , android.widget.ImageView icon
        , android.widget.TextView label
        , android.widget.TextView caption
    ) {
        super(bindingComponent, root, localFieldCount);
        this.animation = animation;
        this.icon = icon;
        this.label = label;
        this.caption = caption;
    }
    public abstract void setItem(CoverViewModel item);
}
