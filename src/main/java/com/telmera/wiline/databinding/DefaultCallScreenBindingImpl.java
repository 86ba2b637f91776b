package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Binds a LottieButtonViewModel onto a frame holding an animation view and two text views. Each
 * pending change is one bit in dirtyFlags, and bit 0x20 forces every view to rebind.
 */
public class DefaultCallScreenBindingImpl extends DefaultCallScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootFrame;

    /**
     * Starts with every bit set until the constructor replaces it with 0x20 through invalidateAll.
     */
    private long dirtyFlags = -1;

    public DefaultCallScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private DefaultCallScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.animationView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than adding to them. 0x20 is part of every mask in
            // executeBindings(), so the next pass rereads and reapplies all four values.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Stays true while any bit is pending, including bits set while a pass is running.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is part of every mask in executeBindings(), so swapping the model refreshes all views, not just
     * one property.
     */
    @Override
    public void setPattern(LottieButtonViewModel Pattern) {
        updateRegistration(0, Pattern);
        this.pattern = Pattern;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChangeViewModel((LottieButtonViewModel)object
                        , fieldId);
        }
        return false;
    }

    /**
     * Maps a model field id to its dirty bit: 0→0x1, 13→0x2, 21→0x4, 12→0x8, 2→0x10. Any other id
     * returns false and leaves the flags untouched.
     */
    private boolean onFieldChangeViewModel(LottieButtonViewModel object, int fieldId) {
        switch (fieldId) {
            case com.telmera.wiline2.BR._all: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelLoop = false;
        String viewModelText = null;
        boolean viewModelHighlighted = false;
        String viewModelLabel = null;
        // The flags are read and cleared under the lock. A change reported while this pass runs
        // then sets a fresh bit for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LottieButtonViewModel pattern = this.pattern;

        // 0x3f covers all six bits. Each mask below is 0x21 plus one field bit. For example, 0x31
        // adds field 2's 0x10 for loop.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // With a null pattern the locals keep false and null, and those defaults are still
                // pushed to the views.
                if (pattern != null) {
                    // read viewModel.enabled
                    viewModelLoop = pattern.isEnabled();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (pattern != null) {
                    // read viewModel.text
                    viewModelText = pattern.getText();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (pattern != null) {
                    // read viewModel.label
                    viewModelLabel = pattern.getLabel();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (pattern != null) {
                    // read viewModel.highlighted
                    viewModelHighlighted = pattern.isHighlighted();
                }
            }
        }
        // highlighted drives both the cover fade and the subtitle fade, so both rerun together.
        if ((dirtyFlags & 0x29L) != 0) {
            CoverViewModel.fadeInCover(this.animationView, viewModelHighlighted);
            LottieButtonViewModel.startFadeAnimation(this.subtitleText, viewModelHighlighted);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            LottieButtonViewModel.setLoopAndPlay(this.animationView, viewModelLoop);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelLabel);
        }
    }
}
