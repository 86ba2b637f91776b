/*
 * Keeps a call screen's animation and two texts in step with a LottieButtonViewModel. setItem and
 * the model's change callbacks set dirty bits under the lock. executeBindings copies and clears
 * them, then reads only the getters and updates only the views whose masks match. Bit 0x1 marks a
 * new model and 0x20 a full refresh, and both are in every mask.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Uses the same model type as Harry2CallScreenBindingImpl but a different bit assignment. Label is 0x4
 * and highlighted is 0x8 here, so masks must not be copied between the two.
 */
public class P311CallScreenBindingImpl extends P311CallScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1;

    private final FrameLayout rootLayout;

    public P311CallScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All three views and the root are found through binding tags, none by id, which gives
        // four slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private P311CallScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LottieAnimationView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[2]);
        this.animationView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is set only here and is in every mask, so a full refresh rereads all four
            // properties and updates every view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(LottieButtonViewModel item) {
        updateRegistration(0, item);
        // Stored in the inherited item field, which executeBindings reads.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((LottieButtonViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(LottieButtonViewModel item, int fieldId) {
        // The remaining ids map one to one: 13 to 0x2 for text and 2 to 0x10 for enabled, besides
        // the label and highlighted bits.
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown ids return false and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so changes made during this pass start
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // itemAnimate holds the enabled property. With a null model it stays false, as does
        // highlighted, and both texts become null.
        boolean itemAnimate = false;
        java.lang.String itemText = null;
        boolean itemHighlighted = false;
        LottieButtonViewModel item = this.item;
        java.lang.String itemLabel = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                        // read item.enabled
                        itemAnimate = item.isEnabled();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (item != null) {
                        // read item.text
                        itemText = item.getText();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                        // read item.label
                        itemLabel = item.getLabel();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                        // read item.highlighted
                        itemHighlighted = item.isHighlighted();
                }
            }
        }
        // subtitleText is bound twice: its fade follows highlighted under 0x8, and its text
        // follows label under 0x4. Each change alone touches it without redoing the other.
        if ((dirtyFlags & 0x29L) != 0) {
            CoverViewModel.fadeInCover(this.animationView, itemHighlighted);
            LottieButtonViewModel.startFadeAnimation(this.subtitleText, itemHighlighted);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: enabled turns true, and only 0x10 is set. 0x10 & 0x31 is nonzero, so
            // setLoopAndPlay gets true, while the fade and text masks miss.
            LottieButtonViewModel.setLoopAndPlay(this.animationView, itemAnimate);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemLabel);
        }
    }
}
