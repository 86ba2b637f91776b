/*
 * Backs a button drawn by a Lottie animation with observable enabled, text, label and highlighted
 * values, and forwards primary and secondary clicks to a listener. Static helpers tint the
 * animation's "circle" layers, loop or pause it, and start an entry animation whose resource and
 * interpolator depend on the device model reported by SystemUtils. On one model the tint color
 * comes from a static field that the constructor fills in, so that helper depends on an instance
 * having been created first.
 */
package com.telmera.wiline.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline2.R;

public class LottieButtonViewModel extends BaseObservable {

    private final ClickCallback listener;
    /**
     * Static and overwritten by every constructor call. Until the first instance is built it holds
     * 0, and that is the value applyColorFilter uses on a Wc200 model.
     */
    private static int bleenColor;
    private boolean enabled;
    private String text;
    private boolean highlighted;
    private String label;

    public interface ClickCallback {
        void onPrimaryClick();
        void onSecondaryClick();
    }

    public LottieButtonViewModel(Context context, ClickCallback listener) {
        bleenColor = ContextCompat.getColor(context, R.color.bleen);
        this.listener = listener;
    }

    public static void applyColorFilter(View view, int resourceColor)  {
        if(view instanceof LottieAnimationView) {

            PorterDuffColorFilter filter =
                    new PorterDuffColorFilter(SystemUtils.isWc200Model() ? bleenColor : resourceColor, PorterDuff.Mode.SRC_ATOP);
            ((LottieAnimationView) view).addValueCallback(new KeyPath("circle", "**"), LottieProperty.COLOR_FILTER, new LottieValueCallback(filter));
        }
    }

    public static void setLoopAndPlay(View view, boolean play) {
        try {
            if(view instanceof LottieAnimationView) {
                ((LottieAnimationView)view).setRepeatCount(play ? ValueAnimator.INFINITE : 0);
                if(!play) {
                    ((LottieAnimationView)view).pauseAnimation();
                } else {
                    ((LottieAnimationView)view).playAnimation();
                }
            }
        } catch(Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    public static void startFadeAnimation(View view, boolean restart) {
        try {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                    SystemUtils.isC800Model() ? R.anim.fade_in_u : R.anim.translation_2);

            animation.setInterpolator(SystemUtils.isC800Model() ?
                    new LinearInterpolator() : new OvershootInterpolator(1.0F));
            view.startAnimation(animation);
        } catch(Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // An unchanged value returns early without notifying.
        if(this.enabled == enabled) return;
        this.enabled = enabled;
        notifyPropertyChanged(2);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(13);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(21);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyPropertyChanged(12);
    }

    public void onPrimaryClick(View v) {

        if (listener != null) {
            listener.onPrimaryClick();
        }
    }

    public void onSecondaryClick(View v) {
        if (listener != null) {
            listener.onSecondaryClick();
        }
    }
}
