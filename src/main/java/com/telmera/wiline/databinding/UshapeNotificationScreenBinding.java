/*
 * Holds the notification screen's nine view references and its current model. A subclass locates
 * the views, hands them to the constructor once, and implements setItem() to store the model and
 * refresh the views from it.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Base for ushape_notification_screen layout bindings. It exposes the top, action and footer areas with their
 * texts and animations as final fields, and leaves binding of the NotificationViewModel to
 * subclasses.
 */
public abstract class UshapeNotificationScreenBinding extends ViewDataBinding {
  public final RelativeLayout topContainer;

  public final TextView primaryText;

  public final LottieAnimationView statusAnimation;

  public final TextView secondaryText;

  public final RelativeLayout actionContainer;

  public final TextView actionText;

  public final LottieAnimationView actionAnimation;

  public final TextView footerText;

  public final RelativeLayout footerContainer;

  /**
   * Stays null until a subclass's setItem() stores a model; the subclass's binding pass reads it.
   */
  protected NotificationViewModel item;

  protected UshapeNotificationScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout topContainer, TextView primaryText,
      LottieAnimationView statusAnimation, TextView secondaryText,
      RelativeLayout actionContainer, TextView actionText,
      LottieAnimationView actionAnimation, TextView footerText,
      RelativeLayout footerContainer) {
    // _localFieldCount is the number of observable objects the subclass will register; the shown
    // subclass passes 1, for the model.
    super(_bindingComponent, _root, _localFieldCount);
    this.topContainer = topContainer;
    this.primaryText = primaryText;
    this.statusAnimation = statusAnimation;
    this.secondaryText = secondaryText;
    this.actionContainer = actionContainer;
    this.actionText = actionText;
    this.actionAnimation = actionAnimation;
    this.footerText = footerText;
    this.footerContainer = footerContainer;
  }

  /**
   * The shown implementation registers the model for change events before storing it, so later
   * property changes reach the binding.
   */
  public abstract void setItem(NotificationViewModel item);
}
