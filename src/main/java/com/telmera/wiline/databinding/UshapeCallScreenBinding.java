/*
 * Holds the label, indicator and subtitle views, which the constructor fixes, alongside the model
 * field that subclass setters fill in.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Base for ushape_call_screen. It exposes label, indicator and subtitle, and leaves binding of
 * the LottieButtonViewModel to subclasses.
 */
public abstract class UshapeCallScreenBinding extends ViewDataBinding {
  public final TextView label;

  public final LottieAnimationView indicator;

  public final TextView subtitle;

  /**
   * Null until a subclass stores a model; UshapeCallScreenBindingImpl treats null as empty texts
   * and false flags.
   */
  protected LottieButtonViewModel title;

  protected UshapeCallScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView label, LottieAnimationView indicator,
      TextView subtitle) {
    // _localFieldCount sizes the observed-object slots; UshapeCallScreenBindingImpl passes 1, for
    // the model at local field 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.indicator = indicator;
    this.subtitle = subtitle;
  }

  public abstract void setTitle(LottieButtonViewModel title);
}
