/*
 * Hosts the full-screen overlay. The constructor inflates full_screen_layout into this view, gives
 * its container to a ScreenOverlayController, sets the background image and adds a
 * FolioActionsLayout button panel. Attaching registers on the default EventBus and activates the
 * controller; detaching unregisters and detaches it. Events switch screens, refresh the container,
 * follow the screen turning on or off, and hide the background while the player panel shows. A
 * hall-opened event fades the container out and, once the fade ends, stops the full-screen
 * service. Volume keys adjust the music stream while the view has focus.
 */
package com.telmera.wiline.view.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telmera.wiline.event.model.HallOpenedEvent;
import com.telmera.wiline.event.PlayerPanelShown;
import com.telmera.wiline.event.ScreenOn;
import com.telmera.wiline.event.ScreenSwitch;
import com.telmera.wiline.model.event.CallUpdateEvent;
import com.telmera.wiline.controller.ScreenOverlayController;
import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.settings.data.ThemeLoader;
import com.telmera.wiline.util.NotificationHelper;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline.view.custom.FolioActionsLayout;
import com.telmera.wiline2.R;
import com.telmera.wikotracking.TrackingUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullScreenView extends RelativeLayout {

    private final ScreenOverlayController controller = new ScreenOverlayController();

    /**
     * Inner container from the inflated layout; the controller renders into it and the fade-out
     * animates it.
     */
    private final RelativeLayout container;

    /**
     * Image behind the content, holding either a black fill or the themed wallpaper.
     */
    private final ImageView background;

    /**
     * Created once by addPanelView and removed again on a hall-opened event.
     */
    private FolioActionsLayout panel;

    public FullScreenView(Context context) {
        this(context, null, 0);
    }

    public FullScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.full_screen_layout, this, true);
        container = view.findViewById(R.id.full_screen_container);
        background = view.findViewById(R.id.im_view);
        controller.setContainer(container);
        updateBackground(context);
        // The panel is added after the inflated layout, so it is drawn above it.
        addPanelView();
    }

    /**
     * Looks up the themed drawable by the current theme's svg name through ThemeLoader. A null
     * drawable leaves the previous image in place.
     */
    public void updateBackground(Context context) {
        if (isBlackScreen()) {
            // Opaque black is used instead of a wallpaper drawable.
            background.setBackgroundColor(Color.BLACK);
        } else {
            Drawable wallpaper = ContextCompat.getDrawable(context, ThemeLoader.getDrawableId(context,
                    ThemeManager.getInstance(context).getTheme(context).getSvgName()));
            if (wallpaper != null) {
                // An alpha of 50 out of 255 leaves the wallpaper about 20 percent opaque, so it
                // stays faint behind the content.
                wallpaper.setAlpha(50);

                background.setImageDrawable(wallpaper);
            }
        }
    }

    // Only the View2 and Harry2 models show the themed wallpaper
    private boolean isBlackScreen() {
        return !SystemUtils.isView2Model() && !SystemUtils.isHarry2Model();
    }

    /**
     * The null check stops a second call from adding a duplicate panel. An exception while
     * building the panel is logged through TrackingUtils and leaves the view without one.
     */
    private void addPanelView() {
        try {
            if (panel == null) {
                panel = new FolioActionsLayout(getContext());
                RelativeLayout.LayoutParams params;
                // C800 devices get the panel anchored to the bottom edge with the bottom margin;
                // every other model gets it at the top with the top margin.
                if (!SystemUtils.isC800Model()) {
                    params = createTopLayoutParams();
                } else {
                    params = createBottomLayoutParams();
                }
                panel.setLayoutParams(params);
                addView(panel);
            }
        } catch (Exception e) {
            TrackingUtils.getInstance().logException(e);
        }
    }

    private LayoutParams createBottomLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(
                R.dimen.folio_view_actions_buttons_margins_bottom_u_model));
        params.addRule(RelativeLayout.CENTER_IN_PARENT,
                RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        return params;
    }

    private LayoutParams createTopLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, getResources().getDimensionPixelSize(
                R.dimen.folio_view_actions_buttons_margins_top), 0, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,
                RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        return params;
    }

    /**
     * Called on attach and on a screen-on event. Taking focus lets onKeyDown receive the volume
     * keys.
     */
    private void activate() {
        controller.attach(container);
        controller.onScreenChanged(container);
        setFocusable(true);
        requestFocus();
        NotificationHelper.showNotificationAccessPrompt(getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        activate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        controller.detach();
    }

    /**
     * Only volume up and down are consumed; each moves the music stream one step with vibration.
     * Every other key, or a missing AudioManager, falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(
                Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return super.onKeyDown(keyCode, event);
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_VIBRATE);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_VIBRATE);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScreenSwitch event) {
        controller.switchScreen(event.getScreen(), container);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallUpdateEvent event) {
        controller.onScreenChanged(container);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScreenOn message) {
        // container and background are final and set once in the constructor, so this guard
        // returns only if a lookup in the inflated layout found nothing.
        if (container == null || background == null || controller == null) {
            return;
        }
        controller.setVisible(message.getScreenOn());
        // Screen off drops the controller's subscriptions. Screen on calls activate only while the
        // view is not attached to a window, since attaching runs activate itself.
        if (!message.getScreenOn()) {
            controller.disposeSubscriptions();
        } else if (!this.isAttachedToWindow()) {
            activate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerPanelShown event) {
        if (background != null) {
            // INVISIBLE hides the wallpaper while the player panel shows but keeps its layout
            // space.
            background.setVisibility(event.getShown() ? INVISIBLE : VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallOpenedEvent event) {
        Log.i("jdoe", "onEvent HallScreenOpenEventBus");
        controller.startMediaTracking();
        // Only the container fades; the panel is a direct child of this view and is removed at
        // once instead.
        playFadeOut(getContext());
        if (panel != null) {
            removeView(panel);
        }
    }

    /**
     * The stop request is made from onAnimationEnd, so it waits until the fade on the container
     * completes and then uses the application context.
     */
    public void playFadeOut(Context context) {
        Animation animation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.fade_out_full_screen);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (controller != null) {
                    controller.stopFullScreenService(context.getApplicationContext());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.startAnimation(animation);
    }
}
