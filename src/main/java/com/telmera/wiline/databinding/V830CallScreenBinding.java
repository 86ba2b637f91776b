/*
 * Declares the Lottie view, the two text views and the LottieButtonViewModel reference for a
 * call-screen binding. setModel is left to a subclass that observes the model.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.LottieButtonViewModel;

public abstract class V830CallScreenBinding extends ViewDataBinding {
  public final LottieAnimationView lottieView;

  public final TextView titleView;

  public final TextView subtitleView;

  protected LottieButtonViewModel mModel;

  /**
   * The subclass locates the views and passes them in. _localFieldCount is the number of
   * observable slots the base reserves.
   */
  protected V830CallScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView lottieView, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(LottieButtonViewModel model);
}
