/*
 * Keeps a NotificationViewModel on screen by copying its fields into the views of one layout
 * whenever they change. setViewModel and onFieldChange only record what changed, as bits in
 * dirtyFlags, and the framework is asked for a rebind. The later executeBindings pass takes and
 * clears those bits, reads only the getters whose mask is hit, and writes only the matching views.
 * The constructor relies on invalidateAll to seed the first full pass. dirtyFlags is the one value
 * shared between change callers and the bind pass, so every access to it is synchronized on the
 * binding.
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
 * Binds a NotificationViewModel onto the view_go_notification_screen layout. Bits 0x1 to 0x2000 each track
 * one model field. Bit 0x4000 forces a full rebind and is the only bit that applies
 * dimension-based spacing.
 */
public class ViewGoNotificationScreenBindingImpl extends ViewGoNotificationScreenBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that mapBindings must find by id rather than by tag, mapping each id to its slot
     * in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // alarm_container is registered by id at slot 13. alarmContainer is never bound in executeBindings() and
        // is the one view not retagged in the constructor.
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

    /**
     * Creates the binding
     */
    public ViewGoNotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 14-entry array with one slot per tagged or id-listed
        // view, and the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds));
    }

    private ViewGoNotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the count of observed local fields, and the single model uses
        // local field 0. Each cast index must match the slot that mapBindings gives that view.
        // Here slot 13 is alarm_container from sViewsWithIds and slot 1 becomes rootContainer.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[13]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[12]
                , (LottieAnimationView) bindings[11]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[9]
                , (LottieAnimationView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        // Every view that executeBindings() binds has its tag cleared. alarmContainer is left as found.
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
        this.rootContainer.setTag(null);

        // setRootTag attaches this binding to root. invalidateAll comes last so that the first
        // pass it schedules finds every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Public entry point for a full rebind of every view and the spacing. The constructor uses it
     * to schedule the first pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Pending bits are overwritten with 0x4000 alone. Every mask in executeBindings() includes it, so
            // all views rebind and the spacing block runs.
            this.dirtyFlags = 16384L;
        }
        // Called after leaving the synchronized block, so the binding's monitor is not held while
        // the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock that executeBindings uses to take and clear the bits. Once a pass has
        // taken them, this returns false until a new change sets a bit.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(NotificationViewModel viewModel) {
        // Registers the model as local field 0, so its change notifications reach onFieldChange
        // with localFieldId 0 and replace any earlier model's registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every per-field mask, so a new model causes every field to be reread
            // and every bound view to be rewritten. The spacing mask does not include it.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id falls through and returns false.
        switch (localFieldId) {
            case 0:
               return onFieldChangeViewModel((NotificationViewModel) object
                       , fieldId);
        }
        return false;
    }

    /**
     * Turns one model field id into one dirty bit. For example, field 9 sets 0x1000, and only the
     * 0x5001 mask tests that bit, so only progressText is reread and only subtitleText's text is
     * set. _all sets 0x1, the same bit setViewModel uses. A true result makes the framework
     * schedule a rebind, and an unlisted id returns false and is ignored.
     */
    private boolean onFieldChangeViewModel(NotificationViewModel object, int fieldId) {
        switch (fieldId) {
            case com.telmera.wiline2.BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            case 36: {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
            case 22: {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
            }
            case 1: {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
            }
            case 5: {
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    this.dirtyFlags |= 32L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    this.dirtyFlags |= 64L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    this.dirtyFlags |= 128L;
                }
                return true;
            }
            case 23: {
                synchronized (this) {
                    this.dirtyFlags |= 256L;
                }
                return true;
            }
            case 33: {
                synchronized (this) {
                    this.dirtyFlags |= 512L;
                }
                return true;
            }
            case 7: {
                synchronized (this) {
                    this.dirtyFlags |= 1024L;
                }
                return true;
            }
            case 24: {
                synchronized (this) {
                    this.dirtyFlags |= 2048L;
                }
                return true;
            }
            case 9: {
                synchronized (this) {
                    this.dirtyFlags |= 4096L;
                }
                return true;
            }
            case 20: {
                synchronized (this) {
                    this.dirtyFlags |= 8192L;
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
            // sets its bit again in the field, so the next pass handles it instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied once, so every getter in this pass reads the same model even if setViewModel
        // replaces it meanwhile.
        NotificationViewModel viewModel = this.viewModel;

        // 0x7fff covers all fifteen tracked bits. When none is set, no getter runs, and every view
        // update below also skips, because each mask lies inside this one.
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
        // icon and titleText share the checked flag. True gives VISIBLE, and false or a null model
        // gives INVISIBLE, which keeps their layout space. The initial 0 never reaches the views,
        // because this mask is the same one that computes the value.
        if ((dirtyFlags & 0x4011L) != 0) {
            this.icon.setVisibility(viewModelVisibility);
            this.titleText.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            // titleText takes its text from actionText (bit 0x20) but its visibility from checked
            // (bit 0x10), so the two are updated independently.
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
        // Only the full-refresh bit reaches this block. Spacing from dimension resources is
        // therefore applied on the first pass or after invalidateAll, never on a plain model
        // change.
        if ((0x4000L & dirtyFlags) != 0) {
            // getDimension returns the resource value in pixels as a float, read from each view's
            // own resources at bind time. rootContainer receives both the start and the top
            // margin.
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.timeText, this.timeText.getResources().getDimension(R.dimen.notification_padding_top_view_go));
            NotificationViewModel.applyStartMargin(this.rootContainer, this.rootContainer.getResources().getDimension(R.dimen.notification_left_container_margin_start_view_go));
            NotificationViewModel.applyTopMargin(this.rootContainer, this.rootContainer.getResources().getDimension(R.dimen.notification_left_container_margin_top_view_go));
        }
        if ((0x4009L & dirtyFlags) != 0) {
            // timeText shows the model's title (bit 0x8).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTitle);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            NotificationViewModel.slideInView(this.leftContainer, viewModelPinned);
        }
        if ((0x4101L & dirtyFlags) != 0) {
            // statusText takes its text from badge (bit 0x100) and its delayed fade from ready
            // (bit 0x200), and each bit triggers only its own call.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelBadge);
        }
        if ((0x4201L & dirtyFlags) != 0) {
            NotificationViewModel.fadeInWithDelay(this.statusText, viewModelReady);
        }
        if ((0x4081L & dirtyFlags) != 0) {
            NotificationViewModel.setPausedState(this.secondaryAnimation, viewModelPaused);
        }
        if ((0x4005L & dirtyFlags) != 0) {
            // durationText shows footer (bit 0x4), and dateText below shows subtitle (bit 0x2).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelFooter);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelSubtitle);
        }
    }
}
