/*
 * Keeps the call screen's label, subtitle and indicator in step with one LottieButtonViewModel.
 * setTitle() registers the model as local field 0 and sets bit 0x1. Later property events come
 * through onFieldChange() into onChangeTitle(), which ORs one bit per known property id into
 * dirtyFlags. When the rebind runs, executeBindings() takes and clears those bits under the lock,
 * calls only the getters whose masks share a bit with them, and then writes the matching views.
 * invalidateAll() sets 0x20, which every mask contains, so the first pass after construction
 * writes every view.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Binds a LottieButtonViewModel to ushape_call_screen. The model is the only observed object, with
 * bits 0x1 to 0x10 for its properties and 0x20 for a full rebind.
 */
public class UshapeCallScreenBindingImpl extends UshapeCallScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll() overwrites it with
     * 0x20 before any pass; every read and write holds the lock on this.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout root;

    public UshapeCallScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for four slots: 0 is the root, 1 the label, 2 the subtitle and 3 the
        // indicator, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds) );
    }
    private UshapeCallScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1], (LottieAnimationView) bindings[3], (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.label .setTag(null );
        this.indicator .setTag(null );
        this.subtitle .setTag(null );
        this.root = (RelativeLayout) bindings[0];
        this.root .setTag(null );
        setRootTag(root);
        // Queues a first pass that writes all three views even before a model is set, using null
        // text and false flags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are dropped; nothing is lost, because
                // 0x20 alone selects every read and write.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(LottieButtonViewModel title) {
        // Moves the property listener onto this model under local field 0, the only id that
        // onFieldChange() switches on.
        updateRegistration(0, title);
        this.title = title;
        synchronized(this) {
            // Bit 0x1 is in every mask, so swapping the model rereads all four properties on the
            // next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LottieButtonViewModel) object, fieldId);
        }
        return false;
    }
    // Maps the changed property id of the title to its dirty bit
    private boolean onChangeTitle(LottieButtonViewModel title, int fieldId) {
        // A change of the whole model sets 0x1, the same bit setTitle() uses. Returning true asks
        // the base class for a rebind; unknown ids return false and leave the flags alone.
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
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean titlePlaying = false;
        java.lang.String titleText = null;
        java.lang.String titleLabel = null;
        boolean titleVisible = false;
        com.telmera.wiline.animation.LottieButtonViewModel title = this.title;

        // 0x3f is the union of all six bits. With a null title no getter runs, so the views
        // receive the defaults: null text and false flags.
        if ((dirtyFlags & 0x3fL) != 0) {
                if (title != null) {
                    if ((dirtyFlags & 0x31L) != 0) {
                        titlePlaying = title.isEnabled();
                    }
                    if ((dirtyFlags & 0x23L) != 0) {
                        titleText = title.getText();
                    }
                    if ((dirtyFlags & 0x29L) != 0) {
                        titleLabel = title.getLabel();
                    }
                    if ((dirtyFlags & 0x25L) != 0) {
                        titleVisible = title.isHighlighted();
                    }
                }
        }

        if ((dirtyFlags & 0x23L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.label, titleText);
            }
        // The single isHighlighted value drives the fade of all three views together.
        if ((dirtyFlags & 0x25L) != 0) {
                com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.label, titleVisible);
                com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.indicator, titleVisible);
                com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.subtitle, titleVisible);
            }
        // fieldId 2 sets 0x10, which only this mask and the isEnabled read share, so it changes
        // only the indicator's loop state.
        if ((dirtyFlags & 0x31L) != 0) {
                com.telmera.wiline.animation.LottieButtonViewModel.setLoopAndPlay(this.indicator, titlePlaying);
            }
        if ((dirtyFlags & 0x29L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, titleLabel);
            }
    }
}
