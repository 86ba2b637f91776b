/*
 * Keeps the notification screen in step with a NotificationViewModel through one long of dirty
 * bits. setModel and the model's property-change callbacks only set bits and request a rebind.
 * executeBindings later snapshots and clears the bits and reads from the model just the getters
 * whose own bit, the model bit or the full-rebind bit is set. It then pushes the results into the
 * views as text, as visibility, or through static animation helpers on NotificationViewModel. The
 * bit field is shared between the callbacks and the bind pass, so every access to it is under the
 * instance lock, and invalidateAll in the constructor forces the first complete pass.
 */
package com.telmera.wiline.databinding;

import android.view.View;

public class V830NotificationScreenBindingImpl extends V830NotificationScreenBinding  {

    /**
     * Both null, so mapBindings gets no included layouts and no id-only views to map.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mboundView4;
    /**
     * Filled with getProgressText, and its appearance is driven by isRejected through
     * fadeInWithLongDelay.
     */
    private final android.widget.TextView mboundView8;
    /**
     * Root FrameLayout at index 0 of the bindings array; in this class it is used only to clear
     * its tag.
     */
    private final android.widget.FrameLayout mboundView0;

    public V830NotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns an array of 12 views indexed by binding position, 0
        // for the root through 11; the private constructor below unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private V830NotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, the single observable slot that setModel gives the
        // model; each index ties one array entry to one field, for example index 11 becomes
        // footerText and index 3 captionView.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were needed only for the lookup in mapBindings, so each one is reset to null
        // once its view is held in a field.
        this.iconView.setTag(null);
        this.containerView.setTag(null);
        this.lottieView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerLayout.setTag(null);
        this.footerText.setTag(null);
        this.footerLottieView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.captionView.setTag(null);
        // Stores this binding on the root view so it can be fetched back from that view later.
        setRootTag(root);
        // Runs a first full bind, so every view gets a value or default before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4000 is the full-rebind bit, and because every mask
                // in executeBindings includes it, the next pass refreshes every view; it also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings instead of running it here, so several changes made before the
        // next pass are applied in one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit left by the constructor, means the views
            // lag behind the model until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 34 is the id under which this binding takes its model; any other id leaves state
        // untouched and returns false, so the caller can tell the variable was not accepted.
        if (34 == variableId) {
            setModel((com.telmera.wiline.animation.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.telmera.wiline.animation.NotificationViewModel Model) {
        // Ties observable slot 0 to this model, so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is part of every mask in executeBindings, so a new model, or null, refreshes
            // every view; with null, all texts become null, every flag false, and iconView and
            // titleView INVISIBLE.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that variable 34 changed; the views still wait for
        // the rebind requested next.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered; a change from any other slot returns false and so
        // asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.telmera.wiline.animation.NotificationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each listed property id of the model to one dirty bit, from 0x2 up to 0x2000, and
     * returns true so a rebind follows; _all, sent when every property may have changed, maps to
     * bit 0 just like a new model. An unlisted id returns false and leaves the flags unchanged.
     */
    private boolean onChangeModel(com.telmera.wiline.animation.NotificationViewModel Model, int fieldId) {
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock: a change reported while the views are being
            // written lands in mDirtyFlags for the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every getter in this pass works on the same model even if the
        // field is reassigned meanwhile.
        com.telmera.wiline.animation.NotificationViewModel Model = mModel;
        // These defaults reach a view only when the model is null, because each local is
        // overwritten whenever its mask matches and the same mask guards the matching view write.
        boolean footerLayoutActive = false;
        java.lang.String subtitle = null;
        boolean animationActive = false;
        java.lang.String label = null;
        boolean labelActive = false;
        java.lang.String title = null;
        java.lang.String detail = null;
        java.lang.String footerTextValue = null;
        java.lang.String caption = null;
        boolean titleVisible = false;
        int iconViewTitleViewAndroidVisibilityVisibleInvisible = 0;
        boolean containerActive = false;
        boolean footerTextActive = false;
        boolean footerAnimationActive = false;

        // 0x7fff spans bits 0 to 14, every bit that setModel, onChangeModel or invalidateAll can
        // set; with none set, all reads are skipped.
        if ((dirtyFlags & 0x7fffL) != 0) {


                // Each mask is 0x4000 plus 0x1 plus one property bit, so a getter runs on a full
                // rebind, on a new model or _all, or when its own property changed; here the
                // property bit 0x400 comes from fieldId 16.
                if ((dirtyFlags & 0x4401L) != 0) {
                        if (Model != null) {
                            footerLayoutActive = Model.isPinned();
                        }
                }
                if ((dirtyFlags & 0x4021L) != 0) {
                        if (Model != null) {
                            subtitle = Model.getTitle();
                        }
                }
                if ((dirtyFlags & 0x4081L) != 0) {
                        if (Model != null) {
                            animationActive = Model.isMuted();
                        }
                }
                if ((dirtyFlags & 0x4101L) != 0) {
                        if (Model != null) {
                            label = Model.getProgressText();
                        }
                }
                if ((dirtyFlags & 0x4201L) != 0) {
                        if (Model != null) {
                            labelActive = Model.isRejected();
                        }
                }
                if ((dirtyFlags & 0x4005L) != 0) {
                        if (Model != null) {
                            title = Model.getActionText();
                        }
                }
                if ((dirtyFlags & 0x4011L) != 0) {
                        if (Model != null) {
                            detail = Model.getFooter();
                        }
                }
                if ((dirtyFlags & 0x5001L) != 0) {
                        if (Model != null) {
                            footerTextValue = Model.getBadge();
                        }
                }
                if ((dirtyFlags & 0x4009L) != 0) {
                        if (Model != null) {
                            caption = Model.getSubtitle();
                        }
                }
                // isChecked sets the visibility of both iconView and titleView; false, including
                // with a null model, gives INVISIBLE rather than GONE, so both views keep their
                // space in the layout.
                if ((dirtyFlags & 0x4003L) != 0) {
                        if (Model != null) {
                            titleVisible = Model.isChecked();
                        }
                    if((dirtyFlags & 0x4003L) != 0) {
                        if(titleVisible) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        iconViewTitleViewAndroidVisibilityVisibleInvisible = ((titleVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0x4041L) != 0) {
                        if (Model != null) {
                            containerActive = Model.isExpanded();
                        }
                }
                // Both 0x5001 for the badge text and 0x6001 for isReady target footerText, so a
                // badge change alone updates the text without rerunning the fade helper.
                if ((dirtyFlags & 0x6001L) != 0) {
                        if (Model != null) {
                            footerTextActive = Model.isReady();
                        }
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                        if (Model != null) {
                            footerAnimationActive = Model.isInitializedFlag();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4003L) != 0) {
            // View writes come after all reads and reuse each read's mask, so a view is touched
            // only when a value it shows was read again in this pass.
            this.iconView.setVisibility(iconViewTitleViewAndroidVisibilityVisibleInvisible);
            this.titleView.setVisibility(iconViewTitleViewAndroidVisibilityVisibleInvisible);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            // Helpers run whenever their mask matches, even if the value is unchanged, for example
            // after invalidateAll or a new model.
            com.telmera.wiline.animation.NotificationViewModel.fadeInView(this.containerView, containerActive);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            com.telmera.wiline.animation.NotificationViewModel.setPlayingState(this.lottieView, animationActive);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            com.telmera.wiline.animation.NotificationViewModel.slideInView(this.footerLayout, footerLayoutActive);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerTextValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            com.telmera.wiline.animation.NotificationViewModel.fadeInWithDelay(this.footerText, footerTextActive);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            com.telmera.wiline.animation.NotificationViewModel.setPausedState(this.footerLottieView, footerAnimationActive);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, detail);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, label);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            // mboundView8 gets its text under mask 0x4101 and its fade under 0x4201, so the
            // progress text and the rejected state update it independently.
            com.telmera.wiline.animation.NotificationViewModel.fadeInWithLongDelay(this.mboundView8, labelActive);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, caption);
        }
    }
    // dirty flag: bit 0 the model, bits 1-13 its properties, bit 14 full rebind, bits 15-16 visibility branch
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
