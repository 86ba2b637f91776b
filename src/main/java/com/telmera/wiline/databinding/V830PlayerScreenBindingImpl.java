/*
 * Binds a CoverViewModel to the player screen with the same dirty-bit scheme as the notification
 * binding: setModel and model callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears them, reads only the getters whose bits are set and writes
 * the matching views. The cover bitmap goes through setGrayCover, isDimmed drives the animation,
 * and isPressed switches both text views between visible and invisible with a fade. The
 * constructor's invalidateAll forces the first full pass.
 */
package com.telmera.wiline.databinding;

import android.view.View;

public class V830PlayerScreenBindingImpl extends V830PlayerScreenBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;

    public V830PlayerScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array: root FrameLayout at 0, image at 1, the two texts at
        // 2 and 3, the animation at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V830PlayerScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, the one setModel gives the model; index 3 fills titleView and index
        // 2 fills subtitleView.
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit; every mask in executeBindings contains it, so the
                // next pass writes all four views.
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
        boolean variableSet = true;
        // Only id 18 is accepted; it is also the id that setModel reports through
        // notifyPropertyChanged.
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
        // Slot 0 listens to this model, so its property changes come back through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is part of every mask, so a new model, even null, rewrites every view; with
            // null, cover and both texts are null, playback is false and the text views are
            // INVISIBLE.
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
     * Property ids map to bits as 14 to 0x2, 8 to 0x4, 12 to 0x8, 3 to 0x10 and 32 to 0x20, and
     * _all gives 0x1; an unknown id returns false and changes no bits.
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
            // Snapshot and clear together under the lock, so a callback arriving during the view
            // writes leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        int titleViewVisibility = 0;
        com.telmera.wiline.animation.CoverViewModel Model = mModel;
        boolean titleVisible = false;
        java.lang.String artist = null;
        boolean playing = false;
        java.lang.String title = null;
        android.graphics.Bitmap cover = null;

        // 0x7f spans bits 0 to 6, every bit that can be set from outside executeBindings.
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
                // Example: fieldId 12 sets 0x8; 0x8 & 0x49 is nonzero while 0x8 matches no other
                // mask, so only isPressed is read and only the visibility block below runs.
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
            com.telmera.wiline.animation.CoverViewModel.setLottiePlaybackState(this.lottieView, playing);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            com.telmera.wiline.animation.CoverViewModel.setGrayCover(this.imageView, cover);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, artist);
        }
        // Each text view gets its visibility first and then startFadeAnimation from
        // LottieButtonViewModel with the same flag; both run whenever isPressed is read again,
        // including on every full rebind.
        if ((dirtyFlags & 0x49L) != 0) {
            this.titleView.setVisibility(titleViewVisibility);
            com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.titleView, titleVisible);
            this.subtitleView.setVisibility(titleViewVisibility);
            com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.subtitleView, titleVisible);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // subtitleView shows getTitle while titleView shows getArtist; they are refreshed by
            // the separate bits 0x4 and 0x10.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }
    // dirty flag: bit 0 the model, bits 1-5 its properties, bit 6 full rebind, bits 7-8 visibility branch
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
