/*
 * Keeps the observable state of a notification card: texts such as title, detail, status, badge
 * and progress, plus flags for visibility, checking, pinning and completion. Setters store a value
 * and call notifyPropertyChanged, and several also set a second flag; for example, setStatus can
 * hide the card and setActionText checks it. Static helpers work on views: they apply margins
 * chosen by device model, drive Lottie playback, and start staggered entry animations whose end
 * posts a numbered Counter event on EventBus 100 ms later. The playback and slide-in helpers catch
 * exceptions and log them through TrackingManager.
 */
package com.telmera.wiline.animation;

import android.animation.ValueAnimator;
import android.databinding.BaseObservable;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.telmera.wiline.event.Counter;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline2.R;

import org.greenrobot.eventbus.EventBus;

public class NotificationViewModel extends BaseObservable {

    private String title;
    private String detail;
    private String subtitle;
    private String badge;
    private boolean muted;
    private boolean hidden;
    private String status;
    private String progressText;
    private boolean visible;
    private boolean finished;
    private boolean initialized;
    private boolean expanded;
    private boolean checked;
    private boolean archived;
    private boolean pinned;
    private String actionText;
    private boolean locked;
    private String footer;
    private boolean ready;
    private boolean rejected;
    /**
     * Static, so every instance shares it, and each constructor call reloads it from
     * SystemUtils.isViewModel(). isInitialized returns this value, not the instance field
     * initialized.
     */
    private static boolean enabledFlag;

    public NotificationViewModel() {
        setInitialized(false);
        setHidden(false);
        setVisible(true);
        setChecked(false);
        // The direct assignment leaves initialized true after setInitialized(false) has notified
        // with false, and this final change sends no notification of its own.
        this.initialized = true;
        initEnabledFlag();
    }

    private static void initEnabledFlag() {
        enabledFlag = SystemUtils.isViewModel();
    }

    public static void applyColorFilter(View view, int resourceColor)  {
        if(view instanceof LottieAnimationView) {
            LottieAnimationView lottieView = (LottieAnimationView)view;
            PorterDuffColorFilter filter =
                    new PorterDuffColorFilter(resourceColor, PorterDuff.Mode.SRC_ATOP);
            lottieView.addValueCallback(new KeyPath("circle", "**"), LottieProperty.COLOR_FILTER, new LottieValueCallback(filter));
        }
    }

    public static void applyStartMargin(View v, float value) {
        // Throws ClassCastException if the view's layout params are not MarginLayoutParams;
        // nothing here catches it.
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams)v.getLayoutParams();

        // On C800 and Wc300sn models the value argument is ignored, and fixed start and top
        // margins come from dimension resources, rounded to whole pixels. Only other models use
        // the value argument.
        if(SystemUtils.isC800Model()) {
            applyDefaultMargins(v, marginLayoutParams);
            return;
        }
        if(SystemUtils.isWc300snModel()) {
            applyDefaultMargins300(v, marginLayoutParams);
            return;
        }

        // Math.round rounds half up, so 12.5 gives 13 and 12.4 gives 12.
        applyMarginStart(v, marginLayoutParams, value);
    }

    public static void applyTopMargin(View v, float value) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams)v.getLayoutParams();
        applyMarginTop(v, marginLayoutParams, value);
    }

    private static void applyDefaultMargins(View v,
                                            ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.setMargins(
                Math.round(v.getContext().getResources()
                        .getDimension(R.dimen.notification_u_left_container_margin_start)),
                Math.round(v.getContext().getResources()
                        .getDimension(R.dimen.notification_u_left_container_margin_top)),
                marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        // setLayoutParams is needed for the new margins to take effect, because editing the params
        // object alone does not request a new layout.
        v.setLayoutParams(marginLayoutParams);
    }

    private static void applyDefaultMargins300(View v,
                                            ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.setMargins(
                Math.round(v.getContext().getResources()
                        .getDimension(R.dimen.notification_left_container_margin_start_300)),
                Math.round(v.getContext().getResources()
                        .getDimension(R.dimen.notification_left_container_margin_top_300)),
                marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        v.setLayoutParams(marginLayoutParams);
    }

    private static void applyMarginTop(View v, ViewGroup.MarginLayoutParams marginLayoutParams,
                                       float value) {
        // Only the top margin changes; for example, a value of 7.6 becomes 8, and the other three
        // margins are copied from the current params.
        int newMarginTop = Math.round(value);
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin,
                newMarginTop,
                marginLayoutParams.rightMargin,
                marginLayoutParams.bottomMargin);
        v.setLayoutParams(marginLayoutParams);
    }

    private static void applyMarginStart(View v, ViewGroup.MarginLayoutParams marginLayoutParams,
                                         float value) {
        int newMarginStart = Math.round(value);
        // setMargins writes the left margin field; the top, right and bottom margins are kept.
        marginLayoutParams.setMargins(newMarginStart, marginLayoutParams.topMargin,
                marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        v.setLayoutParams(marginLayoutParams);
    }

    /**
     * Any ImageView passes the check. A non-Lottie ImageView makes the cast throw, which is caught
     * and logged. When stopping, progress is moved to the end (1.0) before pauseAnimation().
     */
    public static void setPlayingState(View v, boolean playing) {
        try {
            if (v instanceof ImageView) {
                LottieAnimationView view = (LottieAnimationView) v;
                if (playing) {
                    view.playAnimation();
                    view.setRepeatCount(ValueAnimator.INFINITE);
                } else {
                    view.setProgress(1.0F);
                    view.pauseAnimation();
                }
            }
        } catch(Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    /**
     * play=true calls playAnimation() only when isAnimating() is false. play=false always pauses.
     */
    public static void setPausedState(View v, boolean play) {
        try {
            if (v instanceof ImageView) {
                LottieAnimationView view = (LottieAnimationView) v;
                if (play) {
                    if(!view.isAnimating()) {
                        view.playAnimation();
                    }
                } else {
                    view.pauseAnimation();
                }
            }
        } catch(Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    public static void fadeInView(View view, boolean unused) {
        try {
            // The three slide helpers differ only in start offset and counter: 0 ms with 0, 50 ms
            // with 1, and 100 ms with 2. Views started together therefore begin in that order and
            // post Counter 0, 1 and 2 as each animation ends.
            view.startAnimation(createAnimation(0, 0, view));
        } catch(Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    public static void slideInView(View view, boolean unused) {
        try {
            view.startAnimation(createAnimation(50, 1, view));
        } catch(Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    public static void slideInLate(View view, boolean unused) {
        try {
            view.startAnimation(createAnimation(100, 2, view));
        } catch(Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }

    public static void fadeInWithDelay(View view, boolean unused) {
        int fadeInTime = 400;
        int fadeInDelay = 300;
        animateAlpha(view, fadeInTime, fadeInDelay);
    }

    public static void fadeInWithLongDelay(View view, boolean unused) {
        int fadeInTime = 400;
        int fadeInDelay = 450;
        animateAlpha(view, fadeInTime, fadeInDelay);
    }

    private static void animateAlpha(View view, long fadeInTime, long fadeInDelay) {
        // The fade runs from the view's current alpha to 1.0, so the view must already be
        // transparent for the fade to show. For example, fadeInWithDelay waits 300 ms, then fades
        // over 400 ms, and finishes 700 ms after the call.
        view.animate().alpha(1.0F).setDuration(fadeInTime).setStartDelay(fadeInDelay).start();
    }

    private static Animation createAnimation(int startOffset, int counter, View view) {

        // C800 models get translation_u with a linear interpolator, and other models get
        // translation with overshoot tension 1.0. Both set the same start offset and end listener.
        if(SystemUtils.isC800Model()) {
            return createTranslationAnimation(startOffset, counter, view);
        }
        return createOvershootAnimation(startOffset, counter, view);
    }

    private static Animation createTranslationAnimation(int startOffset, int counter, View v) {
        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.translation_u);
        animation.setStartOffset(startOffset);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(createEndListener(counter));
        return animation;
    }

    private static Animation createOvershootAnimation(int startOffset, int counter, View v) {
        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.translation);
        animation.setStartOffset(startOffset);
        animation.setInterpolator(new OvershootInterpolator(1.0F));
        animation.setAnimationListener(createEndListener(counter));
        return animation;
    }

    // Posts a Counter event on the event bus 100 ms after the animation ends.
    private static final Animation.AnimationListener createEndListener(final int counter) {
        return new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(new Counter(counter));
                    }
                }, 100L);
            }
        };
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
        notifyPropertyChanged(17);
        // Setting the action text also marks the card as checked, with a separate notification.
        setChecked(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(5);
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
        notifyPropertyChanged(22);
    }

    public boolean isInitialized() {
        return enabledFlag;
    }

    public String getProgressText() {
        // Non-empty values below 100 get a percent sign: "42" returns "42%", while "100" and "150"
        // return unchanged, and null and "" pass through. A non-numeric value such as "abc" makes
        // Integer.parseInt throw NumberFormatException on each read.
        if(progressText != null
                && !progressText.isEmpty()
                && Integer.parseInt(progressText) < 100) {
            return progressText.concat("%");
        }

        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        // Two property ids are notified, so observers of either id learn of the new text.
        notifyPropertyChanged(9);
        notifyPropertyChanged(31);
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        notifyPropertyChanged(24);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status, boolean hide) {
        this.status = status;
        // With hide true the card is hidden first, and that notification comes before the status
        // one. With hide false an earlier hidden state is never cleared.
        if(hide) {
            setHidden(true);
        }
        notifyPropertyChanged(10);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(1);
    }

    public String getBadge() {
        // An empty badge reads as "0", and null stays null.
        if(badge != null) {
            if(badge.isEmpty()) {
                return "0";
            }
        }
        return badge;
    }

    public void setBadge(String badge, boolean requestAttention) {
        this.badge = badge;
        if(requestAttention) {
            // With requestAttention true the instance field initialized is set and notified; with
            // false it is left as it was.
            setInitialized(true);
        }
        notifyPropertyChanged(23);
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail, boolean fadeIn) {
        this.detail = detail;
        if(fadeIn) {
            // With fadeIn true the card is made visible; with false its visibility is left as it
            // was.
            setVisible(true);
        }
        notifyPropertyChanged(35);
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        // finish, expand, pin and lock only ever set their flag to true, and clearRejected only
        // sets rejected to false; no method here reverses them.
        this.finished = true;
        notifyPropertyChanged(38);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(36);
    }

    public boolean isHidden() {
        return hidden;
    }

    private void setHidden(Boolean hidden) {
        this.hidden = hidden;
        // Notifies only when hiding; setting false updates the field without a notification.
        if(hidden) {
            notifyPropertyChanged(6);
        }
    }

    public boolean isInitializedFlag() {
        return initialized;
    }

    private void setInitialized(Boolean initialized) {
        this.initialized = initialized;
        notifyPropertyChanged(28);
    }

    public boolean isVisible() {
        return visible;
    }

    private void setVisible(Boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(27);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        this.expanded = true;
        notifyPropertyChanged(7);
    }

    public boolean isPinned() {
        return pinned;
    }

    public void pin() {
        this.pinned = true;
        notifyPropertyChanged(16);
    }

    public void lock() {
        this.locked = true;
        notifyPropertyChanged(29);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(Boolean ready) {
        // The argument is a boxed Boolean, so passing null throws NullPointerException when it is
        // unboxed into the field.
        this.ready = ready;
        notifyPropertyChanged(33);
    }

    public boolean isRejected() {
        return rejected;
    }

    public void clearRejected() {
        this.rejected = false;
        notifyPropertyChanged(20);
    }

    public void setArchived(Boolean archived) {
        // Follows the same unboxing rule as setReady, so a null argument throws
        // NullPointerException.
        this.archived = archived;
        notifyPropertyChanged(4);
    }
}
