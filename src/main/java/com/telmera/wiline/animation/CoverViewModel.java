/*
 * Holds the cover art, artist, title and the dimmed and pressed flags of a track as an observable
 * model, and each setter reports its change through notifyPropertyChanged so observers can
 * refresh. Static helpers act directly on a given view: they play, pause or reverse a
 * LottieAnimationView, tint its "circle" layers, gray out an ImageView and start a slide-in
 * animation. Click handlers route taps to the ClickCallback passed at construction. The animation
 * helpers catch any exception and hand it to TrackingManager for logging, so it does not reach the
 * caller.
 */
package com.telmera.wiline.animation;

import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline2.R;

public class CoverViewModel extends BaseObservable {
    /**
     * Receives both kinds of click; it may be null, and then a click runs only its view side
     * effects.
     */
    private final ClickCallback clickCallback;

    private Bitmap cover;
    private String artist;
    private String title;
    private boolean dimmed;
    private boolean pressed;

    public interface ClickCallback {
        void onPrimaryClick();
        void onSecondaryClick();
    }

    public CoverViewModel(ClickCallback callback) {
        this.clickCallback = callback;
    }

    public static void setPlaybackState(View view, boolean isPlaying)  {
        try {
            if (view instanceof LottieAnimationView) {
                // A view that is not a LottieAnimationView is ignored; true starts playback and
                // false pauses at the current frame.
                if (isPlaying) {
                    ((LottieAnimationView) view).playAnimation();
                } else {
                    ((LottieAnimationView) view).pauseAnimation();
                }
            }
        } catch(Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    public static void setLottiePlaybackState(View view, boolean isPlaying)  {
        try {
            if (view instanceof LottieAnimationView) {
                applyPlaybackState((LottieAnimationView)view, isPlaying);
            }
        } catch(Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    /**
     * The condition reduces to speed >= 0 || isPlaying. With a negative speed, reverseAnimationSpeed()
     * and playAnimation() run only when isPlaying is true; for example, speed -1 with isPlaying
     * false does nothing.
     */
    private static void applyPlaybackState(LottieAnimationView v, boolean isPlaying) {
        if((isPlaying && v.getSpeed() < 0) || v.getSpeed() >= 0) {
            // With speed >= 0 every call flips the sign and plays, so speed 1 becomes -1 and the
            // animation runs backward. A later call with speed -1 and isPlaying true turns it back
            // to 1 and plays forward, so such calls toggle the direction.
            v.reverseAnimationSpeed();
            v.playAnimation();
        }
    }

    public static void setGrayCover(ImageView v, Bitmap grayCover) {
        v.setImageBitmap(grayCover);
        // The filter is set after the bitmap and stays on the ImageView, so bitmaps set on the
        // same view later are also shown gray and half transparent.
        applyGrayscale(v);
    }

    public static void fadeInCover(View view, boolean play) {
        try {
            view.startAnimation(createOvershootAnimation(view));
        } catch (Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    public static void applyColorFilter(View view, int resourceColor)  {
        if(view instanceof LottieAnimationView) {

            LottieAnimationView lottieView = (LottieAnimationView)view;
            PorterDuffColorFilter filter =
                    new PorterDuffColorFilter(resourceColor, PorterDuff.Mode.SRC_ATOP);
            // KeyPath ("circle", "**") matches the layer named circle and everything below it.
            // SRC_ATOP paints the color only where those layers already draw, keeping their shape
            // and alpha.
            lottieView.addValueCallback(new KeyPath("circle", "**"), LottieProperty.COLOR_FILTER, new LottieValueCallback(filter));
        }
    }

    private static Animation createOvershootAnimation(View v) {
        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.translation_2);
        // An OvershootInterpolator with tension 1.0 runs slightly past the end position before it
        // settles back.
        animation.setInterpolator(new OvershootInterpolator(1.0F));
        return animation;
    }

    private static void applyGrayscale(ImageView cover) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every pixel to its gray value, and alpha 0.5 then halves the view's
        // opacity.
        matrix.setSaturation(0);
        cover.setColorFilter(new ColorMatrixColorFilter(matrix));
        cover.setAlpha(0.5F);
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
        notifyPropertyChanged(3);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(8);
    }

    public boolean isDimmed() {
        return dimmed;
    }

    public void setDimmed(boolean dimmed) {
        // Returns early when the value is unchanged, so a repeated value sends no notification;
        // the other setters here notify on every call.
        if(this.dimmed == dimmed) return;
        this.dimmed = dimmed;
        notifyPropertyChanged(32);
    }

    public Bitmap getCover() {
        return cover;
    }

    public void setCover(Bitmap cover) {
        this.cover = cover;
        notifyPropertyChanged(14);
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        notifyPropertyChanged(12);
    }

    public void onPrimaryClick(View v) {

        // A null callback makes the click a no-op.
        if (clickCallback != null) {
            clickCallback.onPrimaryClick();
        }
    }

    /**
     * cancelAnimation() then playAnimation() run only on a LottieAnimationView, before the
     * callback. The callback still fires for any other view if it is not null.
     */
    public void onSecondaryClick(View v) {
        if(v instanceof LottieAnimationView) {
            LottieAnimationView view = ((LottieAnimationView) v);
            view.cancelAnimation();
            view.playAnimation();
        }
        if (clickCallback != null) {
            clickCallback.onSecondaryClick();
        }
    }
}
