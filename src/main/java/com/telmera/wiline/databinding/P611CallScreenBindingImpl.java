/*
 * Drives a call screen from a LottieButtonViewModel presenter: two animation views act as buttons
 * whose clicks go to the presenter, and two text views show its text and label. setPresenter() and
 * the presenter's property callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings() takes and clears the bits, reads only the getters whose masks match, and
 * updates the affected views. Click listeners are created once and re-pointed at each new
 * presenter. The color filters depend on bit 0x20 alone, so a full invalidate applies them but a
 * presenter swap does not.
 */
package com.telmera.wiline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.telmera.wiline.animation.LottieButtonViewModel;
import com.telmera.wiline2.R;

public class P611CallScreenBindingImpl extends P611CallScreenBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root FrameLayout, mapped view 0, kept here because the superclass constructor takes only
     * views 1 to 4.
     */
    private final android.widget.FrameLayout root;
    /**
     * Click-listener cache: each listener is created on the first bind with a non-null presenter,
     * then reused and re-pointed through setOn() on later binds.
     */
    private OnPrimaryClickListener PresenterOnPrimaryClickAndroidViewViewOnClickListener;
    private OnSecondaryClickListener PresenterOnSecondaryClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so work is pending from construction; the constructor's
     * invalidateAll() narrows the flags to 0x20.
     */
    private long mDirtyFlags = -1L;

    public P611CallScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private P611CallScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, the presenter. The casts put primaryAnimation at index 3,
        // secondaryAnimation at 4, title at 1 and subtitle at 2.
        super(bindingComponent, root, 1
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.primaryAnimation.setTag(null);
        this.secondaryAnimation.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        // root here is the View parameter, not the field of the same name.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is bit 5, one past the property bits 0x1 to 0x10. Every update mask contains
            // it, and the color-filter block tests it alone.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setPresenter(LottieButtonViewModel presenter) {
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized(this) {
            // 0x1 reaches every update except the color filters, whose mask is 0x20 only, so a
            // presenter swap leaves the filters as they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((LottieButtonViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps id 13 to 0x2 (text), 21 to 0x4 (label), 12 to 0x8 (highlighted) and 2 to 0x10
     * (enabled). Each bit must match a mask in executeBindings(), and unlisted ids return false,
     * so they cause no rebind.
     */
    private boolean onChangePresenter(LottieButtonViewModel Presenter, int fieldId) {
        switch (fieldId) {
            case com.telmera.wiline2.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one locked step, so a change during the pass
        // schedules its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults applied when presenter is null: null text and label, false states, GONE for
        // primaryAnimation, and null click listeners.
        java.lang.String presenterText = null;
        java.lang.String presenterLabel = null;
        boolean presenterEnabled = false;
        OnSecondaryClickListener presenterOnSecondaryClickAndroidViewViewOnClickListener = null;
        OnPrimaryClickListener presenterOnPrimaryClickAndroidViewViewOnClickListener = null;
        int primaryAnimationViewGone = 0;
        boolean presenterHighlighted = false;
        LottieButtonViewModel presenter = this.presenter;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs even with a null presenter, so primaryAnimation still gets a visibility value,
            // GONE.
            if (((dirtyFlags & 0x31L) != 0)) {

                if (presenter != null) {
                    // read presenter.enabled
                    presenterEnabled = presenter.isEnabled();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(presenterEnabled) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }



                // read presenter.enabled ? View.VISIBLE : View.GONE
                primaryAnimationViewGone = presenterEnabled ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x23L) != 0) && (presenter != null)) {
                // read presenter.text
                presenterText = presenter.getText();
            }
            // Only a new presenter or a full invalidate (mask 0x21) touches the listeners;
            // property changes leave them alone.
            if (((dirtyFlags & 0x21L) != 0) && (presenter != null)) {
                // reuse the cached click listeners, bound to the current presenter
                OnPrimaryClickListener primaryClickListener = PresenterOnPrimaryClickAndroidViewViewOnClickListener;
                if (primaryClickListener == null) {
                    primaryClickListener = new OnPrimaryClickListener();
                    PresenterOnPrimaryClickAndroidViewViewOnClickListener = primaryClickListener;
                }
                // setOn() stores the presenter in the cached instance, so a listener already on a
                // view forwards to the new presenter too. It returns this because presenter is
                // non-null inside this block.
                presenterOnPrimaryClickAndroidViewViewOnClickListener = primaryClickListener.setOn(presenter);
                OnSecondaryClickListener secondaryClickListener = PresenterOnSecondaryClickAndroidViewViewOnClickListener;
                if (secondaryClickListener == null) {
                    secondaryClickListener = new OnSecondaryClickListener();
                    PresenterOnSecondaryClickAndroidViewViewOnClickListener = secondaryClickListener;
                }
                presenterOnSecondaryClickAndroidViewViewOnClickListener = secondaryClickListener.setOn(presenter);
            }
            if (((dirtyFlags & 0x25L) != 0) && (presenter != null)) {
                // read presenter.label
                presenterLabel = presenter.getLabel();
            }
            if (((dirtyFlags & 0x29L) != 0) && (presenter != null)) {
                // read presenter.highlighted
                presenterHighlighted = presenter.isHighlighted();
            }
        }
        // With a null presenter the listener locals stay null, so both animations have their click
        // listeners cleared.
        if ((dirtyFlags & 0x21L) != 0) {

            this.primaryAnimation.setOnClickListener(presenterOnPrimaryClickAndroidViewViewOnClickListener);
            this.secondaryAnimation.setOnClickListener(presenterOnSecondaryClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.primaryAnimation.setVisibility(primaryAnimationViewGone);
            // enabled both shows or removes primaryAnimation and is passed to setLoopAndPlay();
            // GONE also gives up the view's layout space.
            com.telmera.wiline.animation.LottieButtonViewModel.setLoopAndPlay(this.primaryAnimation, presenterEnabled);
        }
        // Example: id 12 sets 0x8. Only 0x29 contains it, so the two cover fades and subtitle's
        // fade run, and no text changes.
        if ((dirtyFlags & 0x29L) != 0) {

            com.telmera.wiline.animation.CoverViewModel.fadeInCover(this.primaryAnimation, presenterHighlighted);
            com.telmera.wiline.animation.CoverViewModel.fadeInCover(this.secondaryAnimation, presenterHighlighted);
            com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.subtitle, presenterHighlighted);
        }
        // Runs only on a full invalidate, such as at construction, since no property or presenter
        // bit is in mask 0x20. The green and red colors are looked up through each view.
        if ((dirtyFlags & 0x20L) != 0) {

            com.telmera.wiline.animation.LottieButtonViewModel.applyColorFilter(this.primaryAnimation, getColorFromResource(this.primaryAnimation, R.color.green));
            com.telmera.wiline.animation.LottieButtonViewModel.applyColorFilter(this.secondaryAnimation, getColorFromResource(this.secondaryAnimation, R.color.red));
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, presenterText);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, presenterLabel);
        }
    }

    /**
     * Forwards clicks to onSecondaryClick() of the presenter last given to setOn(). setOn(null)
     * returns null, so a null presenter yields no listener to install.
     */
    public static class OnSecondaryClickListener implements android.view.View.OnClickListener{
        private LottieButtonViewModel value;
        public OnSecondaryClickListener setOn(LottieButtonViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            } else  {
                return this;
            }
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this binding the listener is set on a view only after setOn() received a non-null
            // presenter.
            this.value.onSecondaryClick(arg0);
        }
    }
    /**
     * Works like OnSecondaryClickListener but forwards to onPrimaryClick().
     */
    public static class OnPrimaryClickListener implements android.view.View.OnClickListener{
        private LottieButtonViewModel value;
        public OnPrimaryClickListener setOn(LottieButtonViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            } else  {
                return this;
            }
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrimaryClick(arg0);
        }
    }
}
