/*
 * Binds a CoverViewModel to a player screen made of a root frame, a Lottie view, an image and two
 * text views. setModel, setVariable and onChangeModel raise dirty bits under a lock and request a
 * rebind. executeBindings snapshots and clears the bits, reads only the model properties whose
 * masks are hit, and applies them through static helpers and the text adapter. The model is
 * observed through local slot 0, the one slot the constructor reserves.
 */
package com.telmera.wiline.databinding;

import android.view.View;

public class V800PlayerScreenBindingImpl extends V800PlayerScreenBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;

    public V800PlayerScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the 5 bound views into the array that the private constructor
        // indexes. bindings[4] is the Lottie view and bindings[0] is the root frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V800PlayerScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleView comes from bindings[3] and subtitleView from bindings[2]. The 1 reserves the
        // single observable slot that setModel uses.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.lottieView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit, and every mask in executeBindings includes it.
                // Assigning it replaces the field's starting value, so the first pass rereads all
                // five properties.
                mDirtyFlags = 0x40L;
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
        // Only variable id 18 is accepted. It goes through setModel so that observation and dirty
        // bits are updated. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (18 == variableId) {
            setModel((com.telmera.wiline.animation.CoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.telmera.wiline.animation.CoverViewModel Model) {
        // updateRegistration moves the slot 0 listener from the old model to the new one before
        // the field is swapped. Bit 0x1 then dirties every model-derived view, and id 18 is
        // announced to this binding's own listeners.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.telmera.wiline.animation.CoverViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each model property its own dirty bit, so a change redraws only its views. For
     * example, id 14 sets 0x2, which only the cover mask 0x43 contains. Id
     * 0 marks the whole model. Unknown ids return false.
     */
    private boolean onChangeModel(com.telmera.wiline.animation.CoverViewModel Model, int fieldId) {
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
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
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults cover a null model: null text, a null cover and false flags. The false
        // flag also gives an INVISIBLE title and subtitle.
        int titleViewVisibility = 0;
        com.telmera.wiline.animation.CoverViewModel Model = mModel;
        boolean titleVisible = false;
        java.lang.String artist = null;
        boolean playing = false;
        java.lang.String title = null;
        android.graphics.Bitmap cover = null;

        // 0x7f spans bits 0x1 to 0x40. Each inner mask is 0x40 | 0x1 | one property bit: 0x61
        // holds 0x20 from id 32, 0x49 holds 0x8 from id 12, 0x51 holds 0x10 from id 3, and 0x45
        // holds 0x4 from id 8.
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {
                        if (Model != null) {
                            playing = Model.isDimmed();
                        }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                        if (Model != null) {
                            cover = Model.getCover();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                        if (Model != null) {
                            titleVisible = Model.isPressed();
                        }
                    if((dirtyFlags & 0x49L) != 0) {
                        if(titleVisible) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // This is computed outside the null check, so a null model yields
                        // INVISIBLE. The one value drives both text views.
                        titleViewVisibility = ((titleVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0x51L) != 0) {
                        if (Model != null) {
                            artist = Model.getArtist();
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                        if (Model != null) {
                            title = Model.getTitle();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // Each apply block reuses the mask of its read. For example, a change to id 3 (bit
            // 0x10) touches only titleView's text.
            com.telmera.wiline.animation.CoverViewModel.setLottiePlaybackState(this.lottieView, playing);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            com.telmera.wiline.animation.CoverViewModel.setGrayCover(this.imageView, cover);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The artist text goes to titleView, and the title text goes to subtitleView under
            // 0x45.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, artist);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // The isPressed value drives both the visibility and the fade helper, on titleView and
            // subtitleView alike.
            this.titleView.setVisibility(titleViewVisibility);
            com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.titleView, titleVisible);
            this.subtitleView.setVisibility(titleViewVisibility);
            com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.subtitleView, titleVisible);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }
    // dirty flag: bit 0 the model, bits 1-5 its properties, bit 6 full rebind, bits 7-8 visibility branch
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
