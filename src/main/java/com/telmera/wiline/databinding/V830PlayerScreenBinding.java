/*
 * Declares a player screen binding that keeps four views, an animation, an image and two texts,
 * handed in once by a subclass, and takes its CoverViewModel through setModel, which the subclass
 * implements.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;

public abstract class V830PlayerScreenBinding extends ViewDataBinding {
  public final LottieAnimationView lottieView;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Model from the last setModel call, null before it.
   */
  protected CoverViewModel mModel;

  protected V830PlayerScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView lottieView, ImageView imageView, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(CoverViewModel model);
}
