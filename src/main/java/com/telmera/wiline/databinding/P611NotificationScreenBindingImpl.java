/*
 * Keeps a notification screen's views in step with a NotificationViewModel by recording what
 * changed as bits and then applying only those changes in one pass. setStatus, and property
 * callbacks from the observed model through onFieldChange and updateDirtyFlag, OR bits into
 * dirtyFlags and request a rebind. executeBindings then takes and clears the mask, reads only the
 * getters whose bits are set, and pushes the values into texts, visibility and the model's static
 * animation helpers. dirtyFlags is only touched under this object's lock, and invalidateAll forces
 * a full pass.
 */
package com.telmera.wiline.databinding;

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
 * Each view update tests 0x4000, 0x1 and one property bit, and reads its value under that same
 * mask, so one property change re-reads one getter and repeats only the view calls fed by it.
 */
public class P611NotificationScreenBindingImpl extends P611NotificationScreenBinding {

    /**
     * With both of these null, mapBindings has no included layouts and no extra id lookups to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Three bound views have no public field: the root and two text views. They are kept here
     * because executeBindings writes to titleView and subtitleView, and the constructor clears the
     * root's tag.
     */
    private final FrameLayout rootLayout;
    private final TextView subtitleView;
    private final TextView titleView;
    /**
     * 0x1 means the status was replaced, 0x2 to 0x2000 stand for one property each, and 0x4000
     * means rebind all. Starting at -1 keeps hasPendingBindings() true until the first pass.
     */
    private long dirtyFlags = -1L;

    /**
     * Maps the view tree into a 12-slot array, indices 0 to 11, one per bound view, and hands it
     * to the private constructor.
     */
    public P611NotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Index 0 is the root, 4 is titleView and 8 is subtitleView; the rest go to the base type in
     * its parameter order. localFieldCount 1 leaves room for one observed object, the status at
     * local id 0.
     */
    private P611NotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[1], (LinearLayout) bindings[6],
                (LottieAnimationView) bindings[7], (TextView) bindings[2],
                (TextView) bindings[5], (LinearLayout) bindings[9],
                (TextView) bindings[11], (LottieAnimationView) bindings[10],
                (TextView) bindings[3]
        );
        // The super call has already filled the public fields, so they can be used here; each
        // view's tag is cleared once the view has been located.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.animation.setTag(null);
        this.label.setTag(null);
        this.detail.setTag(null);
        this.extraContainer.setTag(null);
        this.extraLabel.setTag(null);
        this.extraAnimation.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[8];
        this.subtitleView.setTag(null);
        this.extraDetail.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll comes last so the first
        // pass runs with every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4000 alone selects every branch in executeBindings().
            dirtyFlags = 0x4000L;
        }
        // The rebind is requested after the lock is released; the pass takes the lock again when
        // it reads the mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change has been recorded but not yet applied; executeBindings resets the
        // mask to zero.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setStatus(NotificationViewModel status) {
        // Registers the model at local id 0, matching case 0 in onFieldChange, so its later
        // property notifications reach updateDirtyFlag. With a null model, the next pass leaves
        // every value at its default: texts null, flags false, and icon and label INVISIBLE.
        updateRegistration(0, status);
        this.status = status;
        synchronized (this) {
            // 0x1 appears in every mask in executeBindings(), so a new status re-reads every property.
            dirtyFlags |= 0x1L;
        }
        // The 0x1 bit is already set when observers are told and the rebind is scheduled, so the
        // pass that follows sees it.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration made. Returning true asks the base class for a
        // rebind, and false ignores the event.
        switch (localFieldId) {
            case 0:
                return updateDirtyFlag((NotificationViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a model property id to its dirty bit. Example: fieldId 5 sets 0x2, and 0x4003 is the
     * only mask that contains 0x2, so the next pass re-reads only isChecked and reapplies icon and
     * label visibility.
     */
    private boolean updateDirtyFlag(NotificationViewModel obj, int fieldId) {
        // The catch-all id sets 0x1, the same bit as a replaced model, so every property is
        // re-read.
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        // A fieldId outside _all and the thirteen listed ids changes nothing and triggers no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock before any view work, so a change reported
        // during this pass sets fresh bits and leads to another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on a single model, even if setStatus
        // replaces it meanwhile.
        NotificationViewModel status = this.status;
        // These defaults stand whenever a getter is skipped or status is null. Each value is read
        // under the same mask that later applies it, so a default never reaches a view whose mask
        // is clear.
        String statusSubtitle = null;
        boolean statusIsPinned = false;
        boolean statusIsInitializedFlag = false;
        String statusTitle = null;
        boolean statusIsMuted = false;
        String statusProgressText = null;
        boolean statusIsRejected = false;
        String statusActionText = null;
        String statusFooter = null;
        String statusBadge = null;
        boolean statusIsChecked = false;
        int statusVisibility = 0;
        boolean statusIsExpanded = false;
        boolean statusIsReady = false;
        // 0x7fff covers every bit from 0x1 to 0x4000, so any recorded change enters the read
        // phase.
        if ((dirtyFlags & 0x7fffL) != 0) {
            if (((dirtyFlags & 0x4401L) != 0)) {
                if (status != null) {
                    statusIsPinned = status.isPinned();
                }
            }
            if (((dirtyFlags & 0x4021L) != 0)) {
                if (status != null) {
                    statusTitle = status.getTitle();
                }
            }
            if (((dirtyFlags & 0x4081L) != 0)) {
                if (status != null) {
                    statusIsMuted = status.isMuted();
                }
            }
            if (((dirtyFlags & 0x4101L) != 0)) {
                if (status != null) {
                    statusProgressText = status.getProgressText();
                }
            }
            if (((dirtyFlags & 0x4201L) != 0)) {
                if (status != null) {
                    statusIsRejected = status.isRejected();
                }
            }
            if (((dirtyFlags & 0x4005L) != 0)) {
                if (status != null) {
                    statusActionText = status.getActionText();
                }
            }
            if (((dirtyFlags & 0x4011L) != 0)) {
                if (status != null) {
                    statusFooter = status.getFooter();
                }
            }
            if (((dirtyFlags & 0x5001L) != 0)) {
                if (status != null) {
                    statusBadge = status.getBadge();
                }
            }
            if (((dirtyFlags & 0x4009L) != 0)) {
                if (status != null) {
                    statusSubtitle = status.getSubtitle();
                }
            }
            // isChecked true gives View.VISIBLE; false, or a null status, gives View.INVISIBLE,
            // which hides the views but keeps their layout space.
            if (((dirtyFlags & 0x4003L) != 0)) {
                if (status != null) {
                    statusIsChecked = status.isChecked();
                }
                if ((dirtyFlags & 0x4003L) != 0) {
                    if (statusIsChecked) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // visible while checked, invisible otherwise
                statusVisibility = ((statusIsChecked) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if (((dirtyFlags & 0x4041L) != 0)) {
                if (status != null) {
                    statusIsExpanded = status.isExpanded();
                }
            }
            if (((dirtyFlags & 0x6001L) != 0)) {
                if (status != null) {
                    statusIsReady = status.isReady();
                }
            }
            if (((dirtyFlags & 0x4801L) != 0)) {
                if (status != null) {
                    statusIsInitializedFlag = status.isInitializedFlag();
                }
            }
        }
        // icon and label share one visibility value, so they show or hide together when isChecked
        // or the model changes.
        if ((dirtyFlags & 0x4003L) != 0) {
            this.icon.setVisibility(statusVisibility);

            this.label.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            // Animated states go through static helpers on NotificationViewModel, which receive
            // the view and a boolean; with a null status they receive false.
            NotificationViewModel.fadeInView(this.container, statusIsExpanded);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            NotificationViewModel.setPlayingState(this.animation, statusIsMuted);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            // label also gets its visibility from the 0x4003 block above, so its text (actionText,
            // bit 0x4) and its visibility update independently.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, statusActionText);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detail, statusTitle);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            NotificationViewModel.slideInView(this.extraContainer, statusIsPinned);
        }
        // extraLabel takes two inputs: badge text under bit 0x1000 and the isReady fade under
        // 0x2000. A badge change does not rerun the fade.
        if ((dirtyFlags & 0x5001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.extraLabel, statusBadge);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            NotificationViewModel.fadeInWithDelay(this.extraLabel, statusIsReady);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            NotificationViewModel.setPausedState(this.extraAnimation, statusIsInitializedFlag);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            // The private titleView shows the footer; the title itself goes to detail above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, statusFooter);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            // subtitleView pairs progressText (bit 0x100) with the isRejected long-delay fade (bit
            // 0x200), each applied only when its own bit or 0x1 or 0x4000 is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, statusProgressText);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            NotificationViewModel.fadeInWithLongDelay(this.subtitleView, statusIsRejected);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.extraDetail, statusSubtitle);
        }
    }

}
