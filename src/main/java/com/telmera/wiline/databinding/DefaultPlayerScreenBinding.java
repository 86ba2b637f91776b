package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;

/**
 * Binds default_player_screen to one CoverViewModel. It holds the four views that subclasses bind,
 * plus the current item.
 */
public abstract class DefaultPlayerScreenBinding extends ViewDataBinding {
    public final LottieAnimationView animation;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    protected CoverViewModel item;

    protected DefaultPlayerScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LottieAnimationView animation
        , ImageView icon
        , TextView title
        , TextView subtitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.animation = animation;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
    /**
     * Implementations store the item and set a dirty bit. DefaultPlayerScreenBindingImpl also observes the item
     * for property changes.
     */
    public abstract void setItem(CoverViewModel item);

}
