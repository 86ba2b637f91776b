package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Binds one NotificationViewModel to a FrameLayout row of twelve views. Every refresh is driven by
 * bits in mDirtyFlags, and the flag mapping at the end of the class lists them.
 */
public class DefaultNotificationScreenBindingImpl extends DefaultNotificationScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final TextView subtitle;

    private final TextView title;

    private final FrameLayout root;

    /**
     * Turns a property id reported by the view model into its dirty bit, with id 0 marking the
     * whole model. Unknown ids return false, so no rebind is scheduled for them. Each bit set here
     * must match the mask that executeBindings() tests for the same property.
     */
    private boolean updateFieldFlag(NotificationViewModel object, int fieldId) {
        boolean result = false;
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            result = true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            result = true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            result = true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            result = true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            result = true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            result = true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            result = true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            result = true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            result = true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            result = true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            result = true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            result = true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            result = true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            result = true;
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateFieldFlag(((NotificationViewModel) (object)), fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(NotificationViewModel viewModel) {
        // The registration moves to the new model before the model is stored, so change events
        // from the previous model stop reaching this binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings(), so setting a new model refreshes every bound
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public DefaultNotificationScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, and the constructor below reads slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DefaultNotificationScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , ((ImageView) (bindings[1]))
            , ((LinearLayout) (bindings[6]))
            , ((LottieAnimationView) (bindings[7]))
            , ((TextView) (bindings[2]))
            , ((TextView) (bindings[5]))
            , ((LinearLayout) (bindings[9]))
            , ((TextView) (bindings[11]))
            , ((LottieAnimationView) (bindings[10]))
            , ((TextView) (bindings[3]))
            );
        // Each mapped view drops the tag it carried from the layout once it has been found.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.animationView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusContainer.setTag(null);
        this.detailText.setTag(null);
        this.secondaryAnimation.setTag(null);
        this.root = ((FrameLayout) (bindings[0]));
        this.root.setTag(null);
        this.title = ((TextView) (bindings[4]));
        this.title.setTag(null);
        this.subtitle = ((TextView) (bindings[8]));
        this.subtitle.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags so that the first pass binds every
        // view.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs, so only the invalidate-all bit 0x4000 is left. That bit is in
     * every mask in executeBindings(), so it alone refreshes everything.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before the model is read. A change that
        // arrives during the bind therefore sets fresh bits, and hasPendingBindings() reports it for the next pass
        // instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationViewModel viewModel = this.viewModel;
        java.lang.String viewModelTime = null;
        boolean viewModelPinned = false;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelPlaying = false;
        java.lang.String viewModelProgressText = null;
        boolean viewModelRejected = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelFooter = null;
        java.lang.String viewModelBadge = null;
        // With a null model these defaults stay in place, so texts are set to null and animation
        // flags to false.
        int viewModelVisibility = 0;
        boolean viewModelExpanded = false;
        boolean viewModelReady = false;
        boolean viewModelInitializedFlag = false;

        // 0x7fff covers bits 0 to 14, which is every flag in the mapping.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each mask combines invalidate-all, the model bit and one property bit. For example,
            // 0x4401 = 0x4000 | 0x400 (pinned) | 0x1.
            if ((dirtyFlags & 0x4401L) != 0 && viewModel != null) {
                // read viewModel.pinned
                viewModelPinned = viewModel.isPinned();
            }
            if ((dirtyFlags & 0x4021L) != 0 && viewModel != null) {
                // read viewModel.title
                viewModelSubtitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x4081L) != 0 && viewModel != null) {
                // read viewModel.muted
                viewModelPlaying = viewModel.isMuted();
            }
            if ((dirtyFlags & 0x4101L) != 0 && viewModel != null) {
                // read viewModel.progressText
                viewModelProgressText = viewModel.getProgressText();
            }
            if ((dirtyFlags & 0x4201L) != 0 && viewModel != null) {
                // read viewModel.rejected
                viewModelRejected = viewModel.isRejected();
            }
            if ((dirtyFlags & 0x4005L) != 0 && viewModel != null) {
                // read viewModel.actionText
                viewModelTitle = viewModel.getActionText();
            }
            if ((dirtyFlags & 0x4011L) != 0 && viewModel != null) {
                // read viewModel.footer
                viewModelFooter = viewModel.getFooter();
            }
            if ((dirtyFlags & 0x5001L) != 0 && viewModel != null) {
                // read viewModel.badge
                viewModelBadge = viewModel.getBadge();
            }
            if ((dirtyFlags & 0x4009L) != 0 && viewModel != null) {
                // read viewModel.subtitle
                viewModelTime = viewModel.getSubtitle();
            }
            // This block runs even when the model is null, so visibility is still computed. A
            // missing model yields INVISIBLE.
            if ((dirtyFlags & 0x4003L) != 0) {
                boolean viewModelChecked = false;
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.isChecked();
                }

                if ((dirtyFlags & 0x4003L) != 0) {
                    if(viewModelChecked) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read viewModel.checked ? View.VISIBLE : View.INVISIBLE
                viewModelVisibility = ((viewModelChecked) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x4041L) != 0 && viewModel != null) {
                // read viewModel.expanded
                viewModelExpanded = viewModel.isExpanded();
            }
            if ((dirtyFlags & 0x6001L) != 0 && viewModel != null) {
                // read viewModel.ready
                viewModelReady = viewModel.isReady();
            }
            if ((dirtyFlags & 0x4801L) != 0 && viewModel != null) {
                // read viewModel.initializedFlag
                viewModelInitializedFlag = viewModel.isInitializedFlag();
            }
        }
        // Views are written only for properties whose bits are set in this pass, so unchanged
        // views are left alone.
        if ((dirtyFlags & 0x4003L) != 0) {
            // icon and titleText share one visibility, driven by checked.
            this.icon.setVisibility(viewModelVisibility);
            this.titleText.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            NotificationViewModel.fadeInView(this.container, viewModelExpanded);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            NotificationViewModel.setPlayingState(this.animationView, viewModelPlaying);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            NotificationViewModel.slideInView(this.statusContainer, viewModelPinned);
        }
        // detailText gets its text from badge and its animation from ready. Separate bits let each
        // one refresh without the other.
        if ((dirtyFlags & 0x5001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelBadge);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            NotificationViewModel.fadeInWithDelay(this.detailText, viewModelReady);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            NotificationViewModel.setPausedState(this.secondaryAnimation, viewModelInitializedFlag);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelFooter);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelProgressText);
        }
        // subtitle is driven the same way, with its text from progressText and its animation from
        // rejected.
        if ((dirtyFlags & 0x4201L) != 0) {
            NotificationViewModel.fadeInWithLongDelay(this.subtitle, viewModelRejected);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.checked
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.time
        flag 4 (0x10L): viewModel.footer
        flag 5 (0x20L): viewModel.subtitle
        flag 6 (0x40L): viewModel.expanded
        flag 7 (0x80L): viewModel.playing
        flag 8 (0x100L): viewModel.progressText
        flag 9 (0x200L): viewModel.rejected
        flag 10 (0x400L): viewModel.pinned
        flag 11 (0x800L): viewModel.initializedFlag
        flag 12 (0x1000L): viewModel.badge
        flag 13 (0x2000L): viewModel.ready
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
