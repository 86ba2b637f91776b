/*
 * Pushes a NotificationViewModel's text, visibility and boolean states onto the screen's views,
 * batching changes through a bit set. setItem() and the model's property callbacks only set bits
 * and request a rebind. executeBindings() later takes and clears the bits under the lock, calls
 * only the getters whose masks match, and updates each affected view through a view setter or a
 * static NotificationViewModel method. The full-invalidate bit 0x4000 and the new-model bit 0x1
 * reach every update, while a single property bit reaches only the updates that use that property.
 */
package com.telmera.wiline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.telmera.wiline.animation.NotificationViewModel;

/**
 * Binds one NotificationViewModel to the twelve views of the p311_notification_screen layout. Each observed property owns one bit of
 * mDirtyFlags, and executeBindings() refreshes only the views whose bits are set.
 */
public class P311NotificationScreenBindingImpl extends P311NotificationScreenBinding  {

    /**
     * Both are passed to mapBindings() as null, so no included layouts and no id table are used
     * when the twelve views are collected.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The views at indexes 0, 4 and 8 of the mapped array are not passed to the superclass
     * constructor, so this class holds them itself.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView title;
    private final android.widget.TextView subtitle;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before the constructor's
     * invalidateAll() narrows the flags to 0x4000.
     */
    private long mDirtyFlags = -1L;

    public P311NotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() returns a 12-slot array indexed by each view's binding index, and the
        // private constructor casts each slot to its view type; a slot holding another view type
        // fails with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private P311NotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 is the model, registered in setItem()
        // and dispatched in onFieldChange().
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
        // Clears the binding tag that mapBindings() used to locate each view.
        this.icon.setTag(null);
        this.row.setTag(null);
        this.animationView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerRow.setTag(null);
        this.footerText.setTag(null);
        this.footerAnimation.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[8];
        this.subtitle.setTag(null);
        this.captionText.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views keep what the layout inflated.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4000 is bit 14, one past the fourteen property bits 0x1 to 0x2000. Every mask in
            // executeBindings() contains it, so this refreshes every view at once.
            mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings() rather than running it, so several invalidations before the
        // next pass collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change, including a full invalidate, has not yet been consumed by
            // executeBindings().
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setItem(NotificationViewModel model) {
        // Moves the slot-0 property-change registration to the new model, so changes on the
        // previous model no longer reach onChangeModel().
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            // Bit 0x1 is in every mask tested by executeBindings(), so swapping in a new model, or null,
            // refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other localFieldId returns false; a false result means the
        // base class requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((NotificationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own dirty bit, and the pairing must agree with the masks in
     * executeBindings(). For example, id 16 sets 0x400. Only mask 0x4401 contains 0x400, so only footerRow's
     * slide state is recomputed.
     */
    private boolean onChangeModel(NotificationViewModel Model, int fieldId) {
        switch (fieldId) {
            // A change to all properties sets 0x1, which every read and update mask contains, so
            // it refreshes the whole screen just as setItem() does.
            case com.telmera.wiline2.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 7: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 33: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        // Ids not listed return false, so a change to a property this screen does not show causes
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change arriving during the pass
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model is null: null text, false for each
        // state, and INVISIBLE for icon and titleText.
        boolean modelExpanded = false;
        java.lang.String modelTitle = null;
        boolean modelMuted = false;
        java.lang.String modelProgressText = null;
        boolean modelRejected = false;
        java.lang.String modelActionText = null;
        java.lang.String modelFooter = null;
        java.lang.String modelBadge = null;
        java.lang.String modelSubtitle = null;
        int modelVisibility = 0;
        boolean modelChecked = false;
        boolean modelPinned = false;
        boolean modelReady = false;
        boolean modelInitializedFlag = false;
        NotificationViewModel model = this.model;

        // 0x7fff is the union of bits 0x1 to 0x4000. Each getter below also needs its own mask.
        // For example, 0x4081 is 0x80 (muted) plus 0x4000 plus 0x1, so property id 24 leads to a
        // read of isMuted() and nothing else.
        if ((dirtyFlags & 0x7fffL) != 0) {


            if (((dirtyFlags & 0x4401L) != 0) && (model != null)) {
                // read model.pinned
                modelPinned = model.isPinned();
            }
            if (((dirtyFlags & 0x4021L) != 0) && (model != null)) {
                // read model.title
                modelTitle = model.getTitle();
            }
            if (((dirtyFlags & 0x4081L) != 0) && (model != null)) {
                // read model.muted
                modelMuted = model.isMuted();
            }
            if (((dirtyFlags & 0x4101L) != 0) && (model != null)) {
                // read model.progressText
                modelProgressText = model.getProgressText();
            }
            if (((dirtyFlags & 0x4201L) != 0) && (model != null)) {
                // read model.rejected
                modelRejected = model.isRejected();
            }
            if (((dirtyFlags & 0x4005L) != 0) && (model != null)) {
                // read model.actionText
                modelActionText = model.getActionText();
            }
            if (((dirtyFlags & 0x4011L) != 0) && (model != null)) {
                // read model.footer
                modelFooter = model.getFooter();
            }
            if (((dirtyFlags & 0x5001L) != 0) && (model != null)) {
                // read model.badge
                modelBadge = model.getBadge();
            }
            if (((dirtyFlags & 0x4009L) != 0) && (model != null)) {
                // read model.subtitle
                modelSubtitle = model.getSubtitle();
            }
            // Unlike the other reads, this block runs even when model is null, so modelVisibility
            // is still computed and comes out INVISIBLE.
            if (((dirtyFlags & 0x4003L) != 0)) {

                if (model != null) {
                    // read model.checked
                    modelChecked = model.isChecked();
                }
                if((dirtyFlags & 0x4003L) != 0) {
                    if(modelChecked) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                // read model.checked ? View.VISIBLE : View.INVISIBLE
                modelVisibility = modelChecked ? View.VISIBLE : View.INVISIBLE;
            }
            if (((dirtyFlags & 0x4041L) != 0) && (model != null)) {
                // read model.expanded
                modelExpanded = model.isExpanded();
            }
            if (((dirtyFlags & 0x6001L) != 0) && (model != null)) {
                // read model.ready
                modelReady = model.isReady();
            }
            if (((dirtyFlags & 0x4801L) != 0) && (model != null)) {
                // read model.initializedFlag
                modelInitializedFlag = model.isInitializedFlag();
            }
        }
        // One checked bit updates two views, so icon and titleText always share the same
        // visibility.
        if ((dirtyFlags & 0x4003L) != 0) {

            this.icon.setVisibility(modelVisibility);
            this.titleText.setVisibility(modelVisibility);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            com.telmera.wiline.animation.NotificationViewModel.fadeInView(this.row, modelExpanded);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            com.telmera.wiline.animation.NotificationViewModel.setPlayingState(this.animationView, modelMuted);
        }
        // titleText takes its text from actionText and its visibility from checked, so each
        // follows its own property bit.
        if ((dirtyFlags & 0x4005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelActionText);
        }
        // subtitleText shows the model's title, not its subtitle.
        if ((dirtyFlags & 0x4021L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelTitle);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            com.telmera.wiline.animation.NotificationViewModel.slideInView(this.footerRow, modelPinned);
        }
        // footerText gets two independent updates: its text from badge (0x1000) and the delayed
        // fade from ready (0x2000). A change to one does not rerun the other.
        if ((dirtyFlags & 0x5001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, modelBadge);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            com.telmera.wiline.animation.NotificationViewModel.fadeInWithDelay(this.footerText, modelReady);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            com.telmera.wiline.animation.NotificationViewModel.setPausedState(this.footerAnimation, modelInitializedFlag);
        }
        // this.title is the private field for mapped view 4, not a superclass view, and it shows
        // the footer property.
        if ((dirtyFlags & 0x4011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelFooter);
        }
        // subtitle, mapped view 8, likewise gets its text from progressText and its fade from
        // rejected.
        if ((dirtyFlags & 0x4101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelProgressText);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            com.telmera.wiline.animation.NotificationViewModel.fadeInWithLongDelay(this.subtitle, modelRejected);
        }
        // captionText shows the subtitle property. For example, property id 36 sets 0x8, and only
        // 0x4009 contains 0x8, so this is the only view updated.
        if ((dirtyFlags & 0x4009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, modelSubtitle);
        }
    }

}
