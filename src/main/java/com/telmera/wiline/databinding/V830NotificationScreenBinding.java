/*
 * Declares the public face of a notification screen binding. Nine views found in the inflated
 * layout are handed in once through the constructor and kept as final fields. The model is
 * supplied afterwards through setModel, which a subclass implements. Callers read the view fields
 * directly and feed state in only through setModel.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Holds the views of the v830_notification_screen layout bound to a NotificationViewModel. Two more text views,
 * for detail and label, live only in the implementation and are not exposed here.
 */
public abstract class V830NotificationScreenBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final LinearLayout containerView;

  public final LottieAnimationView lottieView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  public final LottieAnimationView footerLottieView;

  public final TextView captionView;

  /**
   * Last model passed to setModel; null until then, and the implementation reads it again on every
   * rebind.
   */
  protected NotificationViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots passed on to ViewDataBinding.
   */
  protected V830NotificationScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout containerView, LottieAnimationView lottieView,
      TextView titleView, TextView subtitleView, LinearLayout footerLayout, TextView footerText,
      LottieAnimationView footerLottieView, TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.containerView = containerView;
    this.lottieView = lottieView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.footerLottieView = footerLottieView;
    this.captionView = captionView;
  }

  public abstract void setModel(NotificationViewModel model);
}
