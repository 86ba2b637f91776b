/*
 * Holds the player card's five views as final fields, set once by the constructor, and declares
 * setCard for subclasses that bind a CoverViewModel to them; card holds the bound model.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;

/**
 * Base for tshape_player_screen. It exposes the card's views as final fields fixed at construction
 * and leaves binding of the CoverViewModel to subclasses.
 */
public abstract class TshapePlayerScreenBinding extends ViewDataBinding {
  public final ImageView icon;

  public final LottieAnimationView spinner;

  public final LinearLayout metadataContainer;

  public final TextView title;

  public final TextView subtitle;

  protected CoverViewModel card;

  /**
   * Subclasses must pass views in this parameter order; title and subtitle share a type, so
   * swapping them compiles but binds to the wrong view.
   */
  protected TshapePlayerScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, LottieAnimationView spinner,
      LinearLayout metadataContainer, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.spinner = spinner;
    this.metadataContainer = metadataContainer;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setCard(CoverViewModel card);
}
