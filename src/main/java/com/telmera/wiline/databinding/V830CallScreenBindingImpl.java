/*
 * Binds a LottieButtonViewModel to a call screen made of a root frame, a Lottie view and two text
 * views. setModel and onChangeModel raise dirty bits under a lock. executeBindings takes and
 * clears the bits, rereads only the properties whose masks are hit, and applies text through the
 * text adapter and animation state through static helpers. The model sits in local slot 0, the
 * only slot reserved.
 */
package com.telmera.wiline.databinding;

import android.view.View;

public class V830CallScreenBindingImpl extends V830CallScreenBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;

    public V830CallScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the 4 bound views: bindings[3] is the Lottie view, [1] the title,
        // [2] the subtitle and [0] the root frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V830CallScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.lottieView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root is tied to this binding, and a full first pass is scheduled before any model is
        // set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and every mask below includes it. Assigning it
                // replaces the all-ones starting value.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted. It goes through setModel so the listener and the dirty
        // bits stay in step. Other ids return false.
        if (15 == variableId) {
            setModel((com.telmera.wiline.animation.LottieButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.telmera.wiline.animation.LottieButtonViewModel Model) {
        // The slot 0 listener moves to the new model first. Bit 0x1 then dirties every
        // model-derived view, and id 15 is announced.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.telmera.wiline.animation.LottieButtonViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids 13, 21, 12 and 2 map to bits 1 to 4, and id 0 marks the whole model. For
     * example, id 13 sets 0x2, which only the text mask 0x23 uses. Unknown ids return false.
     */
    private boolean onChangeModel(com.telmera.wiline.animation.LottieButtonViewModel Model, int fieldId) {
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so a change raised during
        // this pass sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every value keeps its default: null texts and false flags.
        com.telmera.wiline.animation.LottieButtonViewModel Model = mModel;
        java.lang.String text = null;
        java.lang.String label = null;
        boolean titleVisible = false;
        boolean playing = false;

        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 = 0x20 | 0x10 | 0x1. Bit 0x10 comes from id 2 and brings isEnabled for the
                // loop-and-play helper.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (Model != null) {
                            playing = Model.isEnabled();
                        }
                }
                // 0x23 = full rebind 0x20 | text bit 0x02 | model bit 0x01.
                if ((dirtyFlags & 0x23L) != 0) {
                        if (Model != null) {
                            text = Model.getText();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        if (Model != null) {
                            label = Model.getLabel();
                        }
                }
                // 0x29 holds bit 0x8 from id 12. isHighlighted drives two views under the same
                // mask.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (Model != null) {
                            titleVisible = Model.isHighlighted();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {
            // A change to id 12 runs fadeInCover on the Lottie view and the fade animation on
            // subtitleView together.
            com.telmera.wiline.animation.CoverViewModel.fadeInCover(this.lottieView, titleVisible);
            com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.subtitleView, titleVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // isEnabled sets the argument to setLoopAndPlay on the same Lottie view that
            // fadeInCover touches.
            com.telmera.wiline.animation.LottieButtonViewModel.setLoopAndPlay(this.lottieView, playing);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The title view gets the text, and the subtitle view gets the label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The label reaches subtitleView only under 0x25, which holds bit 0x4 from id 21.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, label);
        }
    }
    // dirty flag: bit 0 the model, bits 1-4 its properties, bit 5 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
