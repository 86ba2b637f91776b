/*
 * Keeps the v800 call screen's animation view and two text views in step with one
 * LottieButtonViewModel. setItem() registers the model as local field 0, and its property events
 * pass through onFieldChange() to onChangeItem(), which ORs one bit per property id into
 * mDirtyFlags. executeBindings() takes and clears those bits, reruns the getters whose masks
 * match, and writes text, fades and looping play to the views. The same four properties drive
 * UshapeCallScreenBindingImpl, but with different bit positions and target views.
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
 * Binds a LottieButtonViewModel to v800_call_screen. Bit 0x1 is the whole item, and 0x20 is the full
 * rebind set by invalidateAll(), which every mask includes.
 */
public class V800CallScreenBindingImpl
        extends V800CallScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    public V800CallScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root FrameLayout, 1 the title view, 2 the subtitle view and 3 the
        // animation view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private V800CallScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // titleView is index 1 and subtitleView is index 2, the reverse of UshapePlayerScreenBindingImpl.
        super(bindingComponent, view, 1, (LottieAnimationView) objects[3], (TextView) objects[1], (TextView) objects[2]);
        this.animationView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (FrameLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The pending 0x20 makes the first pass write every view, with null text and false flags
        // while no model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; none are lost, because 0x20 is in all four masks.
                mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(LottieButtonViewModel Item) {
        // Registers the model under local field 0, so onFieldChange() receives its property
        // events.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // 0x1 is in every mask, so a new model refreshes all the views.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LottieButtonViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(LottieButtonViewModel Item, int fieldId) {
        // Unknown ids return false and request no rebind. Example: fieldId 12 sets 0x8 here, where
        // mask 0x29 rereads isHighlighted, while in UshapeCallScreenBindingImpl the same id sets
        // 0x4.
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset happen in one locked step, so a change made mid-pass is kept for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean CoreKtTrueFalseItemIsHighlighted = false;
        String javaLangStringItemText = null;
        boolean CoreKtTrueFalseItemIsEnabled = false;
        String javaLangStringItemLabel = null;
        LottieButtonViewModel Item = item;

        if ((dirtyFlags & 0x3f) != 0) {


            if (((dirtyFlags & 0x31) != 0)) {

                    if (Item != null) {
                        // read Item.isEnabled
                        CoreKtTrueFalseItemIsEnabled = Item.isEnabled();
                    }
            }
            if (((dirtyFlags & 0x23) != 0)) {

                    if (Item != null) {
                        // read Item.text
                        javaLangStringItemText = Item.getText();
                    }
            }
            if (((dirtyFlags & 0x25) != 0)) {

                    if (Item != null) {
                        // read Item.label
                        javaLangStringItemLabel = Item.getLabel();
                    }
            }
            if (((dirtyFlags & 0x29) != 0)) {

                    if (Item != null) {
                        // read Item.isHighlighted
                        CoreKtTrueFalseItemIsHighlighted = Item.isHighlighted();
                    }
            }
        }

        // isHighlighted drives two views: the animation view through CoverViewModel's fade and the
        // subtitle through LottieButtonViewModel's fade.
        if ((dirtyFlags & 0x29) != 0) {

            CoverViewModel.fadeInCover(this.animationView, CoreKtTrueFalseItemIsHighlighted);
            LottieButtonViewModel.startFadeAnimation(this.subtitleView, CoreKtTrueFalseItemIsHighlighted);
        }
        // Two masks write the animation view. When bits of both 0x29 and 0x31 are pending, the
        // cover fade runs before looping play is set.
        if ((dirtyFlags & 0x31) != 0) {

            LottieButtonViewModel.setLoopAndPlay(this.animationView, CoreKtTrueFalseItemIsEnabled);
        }
        if ((dirtyFlags & 0x23) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, javaLangStringItemText);
        }
        if ((dirtyFlags & 0x25) != 0) {

            // subtitleView shows the label, while titleView above shows the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, javaLangStringItemLabel);
        }
    }
}
