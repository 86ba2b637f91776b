/*
 * Shows a NotificationViewModel in one layout by turning model change notifications into dirty
 * bits and then updating only the affected views on the next bind pass. setViewModel and
 * onFieldChange set bits in dirtyFlags and ask for a rebind. executeBindings takes and clears the
 * bits under the lock, calls the getters whose masks are hit, and writes the matching views. The
 * constructor maps the views, clears their tags and calls invalidateAll to schedule the first full
 * pass. dirtyFlags is shared between change callers and the bind pass, so every access to it is
 * synchronized on the binding.
 */
package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline2.R;

/**
 * Binds a NotificationViewModel onto the view_max_notification_screen layout. It uses the same field-to-bit table and
 * masks as ViewGoNotificationScreenBindingImpl, but has no spacing block. Here 0x4000 only acts as the
 * full-rebind bit inside each mask.
 */
public class ViewMaxNotificationScreenBindingImpl extends ViewMaxNotificationScreenBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // top_container and alarm_container are registered by id at slots 12 and 13 and become
        // rootContainer and alarmContainer. Neither is retagged in the constructor or bound in
        // executeBindings().
        sViewsWithIds.put(R.id.top_container, 12);
        sViewsWithIds.put(R.id.alarm_container, 13);
    }

    /**
     * Slot 0 of the bindings array. It is kept only so its tag can be cleared, and executeBindings
     * never touches it.
     */
    private final RelativeLayout rootLayout;

    /**
     * Every bit is set until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ViewMaxNotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 14-entry array, placing top_container and
        // alarm_container at the slots listed in sViewsWithIds. The private constructor then
        // unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds));
    }

    private ViewMaxNotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the count of observed local fields. Each cast index must match
        // the slot that mapBindings assigns to that view, so slot 12 becomes rootContainer and
        // slot 13 becomes alarmContainer.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[13]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[11]
                , (LottieAnimationView) bindings[10]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[8]
                , (LottieAnimationView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[12]
        );
        // Only the views that executeBindings() binds, plus the root layout, have their tags cleared.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.actionContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.animationView.setTag(null);
        this.timeText.setTag(null);
        this.leftContainer.setTag(null);
        this.statusText.setTag(null);
        this.secondaryAnimation.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        this.dateText.setTag(null);

        // invalidateAll comes last so that the first pass it schedules finds every view field
        // already assigned.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Pending bits are overwritten with 0x4000. Every mask in executeBindings() includes it, so every
            // view rebinds on the next pass.
            this.dirtyFlags = 16384L;
        }
        // Called after leaving the synchronized block, so the binding's monitor is not held while
        // the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock that executeBindings uses to clear the bits. After a pass has taken
        // them, this returns false until a new change arrives.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(NotificationViewModel viewModel) {
        // Registers the model as local field 0, which is why onFieldChange only handles
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is in every mask in executeBindings, so a new model causes all thirteen values
            // to be reread and every bound view to be rewritten.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 returns false, so no rebind is scheduled for it.
        switch (localFieldId) {
            case 0:
                return onFieldChangeViewModel((NotificationViewModel) object
                        , fieldId);
        }
        return false;
    }

    /**
     * Turns one model field id into one dirty bit. For example, field 5 sets 0x10, which only the
     * 0x4011 mask tests, so only checked is reread and only the visibility of icon and titleText
     * changes. A true result makes the framework schedule a rebind, and an unlisted id returns
     * false.
     */
    private boolean onFieldChangeViewModel(NotificationViewModel object, int fieldId) {
        switch (fieldId) {
            case com.telmera.wiline2.BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 36: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 22: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 1: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 5: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 23: {
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 33: {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 7: {
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 24: {
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 9: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 20: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelReady = false;
        boolean viewModelPinned = false;
        boolean viewModelRejected = false;
        String viewModelSubtitle = null;
        String viewModelBadge = null;
        String viewModelTitle = null;
        boolean viewModelMuted = false;
        String viewModelProgressText = null;
        boolean viewModelChecked = false;
        boolean viewModelExpanded = false;
        boolean viewModelPaused = false;
        String viewModelFooter = null;
        String viewModelActionText = null;
        int viewModelVisibility = 0;
        synchronized (this) {
            // Bits are read and cleared in one locked step. A change that arrives during this pass
            // sets its bit again in the field and is handled by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied once, so every getter in this pass reads the same model even if setViewModel
        // replaces it meanwhile.
        NotificationViewModel viewModel = this.viewModel;

        // 0x7fff spans all fifteen tracked bits, including 0x4000, which has no block of its own
        // here. When none is set, nothing is read or written.
        if ((0x7fffL & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x4041L) != 0) {
                // With a null model each value keeps its default of false or null. The defaults
                // are still written below, so texts become null and every animation helper
                // receives false.
                if (viewModel != null) {
                    viewModelPinned = viewModel.isPinned();
                }
            }
            if ((dirtyFlags & 0x4801L) != 0) {
                if (viewModel != null) {
                    viewModelMuted = viewModel.isMuted();
                }
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                if (viewModel != null) {
                    viewModelRejected = viewModel.isRejected();
                }
            }
            if ((dirtyFlags & 0x4005L) != 0) {
                if (viewModel != null) {
                    viewModelFooter = viewModel.getFooter();
                }
            }
            if ((dirtyFlags & 0x4003L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x4011L) != 0) {
                if (viewModel != null) {
                    viewModelChecked = viewModel.isChecked();
                }
                if ((dirtyFlags & 0x4011L) != 0) {
                    if (viewModelChecked) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // read viewModel.checked ? View.VISIBLE : View.INVISIBLE
                viewModelVisibility = (viewModelChecked) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x4401L) != 0) {
                if (viewModel != null) {
                    viewModelExpanded = viewModel.isExpanded();
                }
            }
            if ((dirtyFlags & 0x4009L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x5001L) != 0) {
                if (viewModel != null) {
                    viewModelProgressText = viewModel.getProgressText();
                }
            }
            if ((dirtyFlags & 0x4101L) != 0) {
                if (viewModel != null) {
                    viewModelBadge = viewModel.getBadge();
                }
            }
            if ((dirtyFlags & 0x4201L) != 0) {
                if (viewModel != null) {
                    viewModelReady = viewModel.isReady();
                }
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                if (viewModel != null) {
                    viewModelActionText = viewModel.getActionText();
                }
            }
            if ((dirtyFlags & 0x4081L) != 0) {
                if (viewModel != null) {
                    viewModelPaused = viewModel.isInitializedFlag();
                }
            }
        }
        // True gives VISIBLE, and false or a null model gives INVISIBLE, which keeps the views'
        // layout space. The initial 0 never reaches the views, because this mask is the same one
        // that computes the value.
        if ((dirtyFlags & 0x4011L) != 0) {
            this.icon.setVisibility(viewModelVisibility);
            this.titleText.setVisibility(viewModelVisibility);
        }
        // titleText takes its text from actionText (bit 0x20) but its visibility from checked (bit
        // 0x10), so either can change without touching the other.
        if ((dirtyFlags & 0x4021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelActionText);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            NotificationViewModel.fadeInView(this.actionContainer, viewModelExpanded);
        }
        // subtitleText takes its text from progressText (bit 0x1000) and a delayed fade from
        // rejected (bit 0x2000). A change to either field touches only its own call.
        if ((dirtyFlags & 0x5001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelProgressText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            NotificationViewModel.fadeInWithLongDelay(this.subtitleText, viewModelRejected);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            // Each helper is called with the current flag on every pass whose mask is hit,
            // including full refreshes, not only when that flag actually changed.
            NotificationViewModel.setPlayingState(this.animationView, viewModelMuted);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            // timeText shows the model's title (bit 0x8).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTitle);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            NotificationViewModel.slideInView(this.leftContainer, viewModelPinned);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            // statusText takes its text from badge (bit 0x100) and its delayed fade from ready
            // (bit 0x200).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelBadge);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            NotificationViewModel.fadeInWithDelay(this.statusText, viewModelReady);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            NotificationViewModel.setPausedState(this.secondaryAnimation, viewModelPaused);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            // durationText shows footer (bit 0x4), and dateText below shows subtitle (bit 0x2).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelFooter);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelSubtitle);
        }
    }
}
