/*
 * Keeps a NotificationViewModel's views in step with its properties by turning each
 * property-change callback into a dirty bit, then rebinding only the views whose masks contain
 * that bit. setItem and onChangeItem raise bits under a lock and request a rebind. executeBindings
 * snapshots the bits, clears them, reads the affected properties from the item and pushes text,
 * visibility and animation state into the views. The one observed item sits in local field slot 0,
 * and both updateRegistration and onFieldChange rely on that slot.
 */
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
 * Binds a NotificationViewModel to the v800_notification_screen layout with one bit per property, bit 0x1 for the whole item
 * and 0x4000 for the full rebind. Bit positions differ from UshapeNotificationScreenBindingImpl even where the
 * field ids match.
 */
public class V800NotificationScreenBindingImpl
        extends V800NotificationScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending dirty bits, read and written only inside synchronized(this). The constructor's call
     * to invalidateAll replaces this starting value with the full-rebind bit.
     */
    private long mDirtyFlags = -1;
    /**
     * These views are not exposed by the base binding. They are kept here so the constructor can
     * clear their tags and executeBindings can update them.
     */
    private final FrameLayout rootLayout;
    private final TextView timestampView;
    private final TextView durationView;

    public V800NotificationScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the layout's 12 bound views into an array, and the private
        // constructor picks them out by index, so the count and every index must match the layout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private V800NotificationScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 1 reserves one observable slot, the item at slot 0. The array indices decide which
        // view becomes which field; for example, objects[2] becomes titleView and objects[3]
        // becomes countView.
        super(bindingComponent, view, 1, (ImageView) objects[1], (LinearLayout) objects[6], (LottieAnimationView) objects[7], (TextView) objects[2], (TextView) objects[5], (LinearLayout) objects[9], (TextView) objects[11], (LottieAnimationView) objects[10], (TextView) objects[3]);
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.iconView.setTag(null);
        this.headerLayout.setTag(null);
        this.progressView.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.actionLayout.setTag(null);
        this.timeView.setTag(null);
        this.badgeView.setTag(null);
        this.rootLayout = (FrameLayout) objects[0];
        this.rootLayout.setTag(null);
        this.timestampView = (TextView) objects[4];
        this.timestampView.setTag(null);
        this.durationView = (TextView) objects[8];
        this.durationView.setTag(null);
        this.countView.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then schedules the first
        // full pass, so every view is filled before any property changes.
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, with 0x4000. Every mask in executeBindings
                // includes 0x4000, so the next pass rereads and rebinds every property.
                mDirtyFlags = 0x4000;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including one raised while a pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(NotificationViewModel Item) {
        // updateRegistration moves the slot 0 listener to the new item, so callbacks from the item
        // it replaces no longer reach onFieldChange. Bit 1 then dirties every item-derived view,
        // this binding's listeners are told field 34 changed, and a rebind is scheduled.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot id is ignored and reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((NotificationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(NotificationViewModel Item, int fieldId) {
        // Each known property id ORs in its own bit and returns true, which lets the base schedule
        // a rebind. For example, id 17 sets 4, and only mask 0x4005 contains that bit, so just the
        // action text is reread and pushed into titleView. The _all id sets bit 1, as setItem
        // does. Unknown ids return false and leave the flags unchanged.
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 32;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 64;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 128;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 256;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 512;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 1024;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 2048;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 4096;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen in one locked step. A change that arrives during this
            // pass therefore sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the item is null: null strings and false flags. Views are then
        // cleared or set to their off state rather than skipped.
        String javaLangStringItemFooter = null;
        boolean CoreKtTrueFalseItemIsChecked = false;
        String javaLangStringItemSubtitle = null;
        int itemVisibility = 0;
        boolean CoreKtTrueFalseItemIsExpanded = false;
        boolean CoreKtTrueFalseItemIsPinned = false;
        String javaLangStringItemTitle = null;
        String javaLangStringItemProgressText = null;
        String javaLangStringItemBadge = null;
        String javaLangStringItemActionText = null;
        boolean CoreKtTrueFalseItemIsMuted = false;
        boolean CoreKtTrueFalseItemIsReady = false;
        boolean CoreKtTrueFalseItemIsInitializedFlag = false;
        boolean CoreKtTrueFalseItemIsRejected = false;
        NotificationViewModel Item = item;

        // 0x7fff covers bits 0x1 through 0x4000, so this block runs whenever any tracked bit is
        // set. Each inner mask is 0x4000, plus 0x1, plus one property bit, so a full rebind, a new
        // item or that property's own change each trigger the read. For example, 0x4401 = 0x4000 |
        // 0x400 | 0x1, where 0x400 comes from id 16 and brings isPinned.
        if ((dirtyFlags & 0x7fff) != 0) {


            if (((dirtyFlags & 0x4401) != 0)) {

                    if (Item != null) {
                        // read Item.isPinned
                        CoreKtTrueFalseItemIsPinned = Item.isPinned();
                    }
            }
            if (((dirtyFlags & 0x4021) != 0)) {

                    if (Item != null) {
                        // read Item.title
                        javaLangStringItemTitle = Item.getTitle();
                    }
            }
            if (((dirtyFlags & 0x4081) != 0)) {

                    if (Item != null) {
                        // read Item.isMuted
                        CoreKtTrueFalseItemIsMuted = Item.isMuted();
                    }
            }
            if (((dirtyFlags & 0x4101) != 0)) {

                    if (Item != null) {
                        // read Item.progressText
                        javaLangStringItemProgressText = Item.getProgressText();
                    }
            }
            if (((dirtyFlags & 0x4201) != 0)) {

                    if (Item != null) {
                        // read Item.isRejected
                        CoreKtTrueFalseItemIsRejected = Item.isRejected();
                    }
            }
            if (((dirtyFlags & 0x4005) != 0)) {

                    if (Item != null) {
                        // read Item.actionText
                        javaLangStringItemActionText = Item.getActionText();
                    }
            }
            if (((dirtyFlags & 0x4011) != 0)) {

                    if (Item != null) {
                        // read Item.footer
                        javaLangStringItemFooter = Item.getFooter();
                    }
            }
            // 0x5001 carries bit 0x1000 from id 23, so a badge change rereads only the badge.
            if (((dirtyFlags & 0x5001) != 0)) {

                    if (Item != null) {
                        // read Item.badge
                        javaLangStringItemBadge = Item.getBadge();
                    }
            }
            if (((dirtyFlags & 0x4009) != 0)) {

                    if (Item != null) {
                        // read Item.subtitle
                        javaLangStringItemSubtitle = Item.getSubtitle();
                    }
            }
            // isChecked is read under 0x4003, which holds bit 0x2 from id 5.
            if (((dirtyFlags & 0x4003) != 0)) {

                    if (Item != null) {
                        // read Item.isChecked
                        CoreKtTrueFalseItemIsChecked = Item.isChecked();
                    }
                if (((dirtyFlags & 0x4003) != 0)) {
                    if (CoreKtTrueFalseItemIsChecked) {
                            dirtyFlags |= 0x10000;
                    }
                    else {
                            dirtyFlags |= 0x8000;
                    }
                }


                    // read Item.isChecked ? VISIBLE : INVISIBLE
                    itemVisibility = CoreKtTrueFalseItemIsChecked ? View.VISIBLE : View.INVISIBLE;
            }
            if (((dirtyFlags & 0x4041) != 0)) {

                    if (Item != null) {
                        // read Item.isExpanded
                        CoreKtTrueFalseItemIsExpanded = Item.isExpanded();
                    }
            }
            // 0x6001 carries bit 0x2000 from id 33. isReady drives the delayed fade on timeView,
            // the same view that shows the badge text.
            if (((dirtyFlags & 0x6001) != 0)) {

                    if (Item != null) {
                        // read Item.isReady
                        CoreKtTrueFalseItemIsReady = Item.isReady();
                    }
            }
            if (((dirtyFlags & 0x4801) != 0)) {

                    if (Item != null) {
                        // read Item.isInitializedFlag
                        CoreKtTrueFalseItemIsInitializedFlag = Item.isInitializedFlag();
                    }
            }
        }

        // From here the values read above are applied. Each view call is guarded by the same mask
        // as its read, so a view whose bits are clear keeps its current state.
        if ((dirtyFlags & 0x4003) != 0) {

            // Two masks touch titleView: its visibility follows isChecked here, and its text
            // follows actionText under 0x4005.
            this.iconView.setVisibility(itemVisibility);
            this.titleView.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x4041) != 0) {

            // Animation state goes through static helpers on NotificationViewModel, each taking
            // the view and one flag. Here isExpanded drives headerLayout.
            NotificationViewModel.fadeInView(this.headerLayout, CoreKtTrueFalseItemIsExpanded);
        }
        if ((dirtyFlags & 0x4081) != 0) {

            NotificationViewModel.setPlayingState(this.progressView, CoreKtTrueFalseItemIsMuted);
        }
        if ((dirtyFlags & 0x4005) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, javaLangStringItemActionText);
        }
        if ((dirtyFlags & 0x4021) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, javaLangStringItemTitle);
        }
        if ((dirtyFlags & 0x4401) != 0) {

            NotificationViewModel.slideInView(this.actionLayout, CoreKtTrueFalseItemIsPinned);
        }
        if ((dirtyFlags & 0x5001) != 0) {

            // timeView takes the badge text here and the isReady fade under 0x6001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, javaLangStringItemBadge);
        }
        if ((dirtyFlags & 0x6001) != 0) {

            NotificationViewModel.fadeInWithDelay(this.timeView, CoreKtTrueFalseItemIsReady);
        }
        if ((dirtyFlags & 0x4801) != 0) {

            NotificationViewModel.setPausedState(this.badgeView, CoreKtTrueFalseItemIsInitializedFlag);
        }
        if ((dirtyFlags & 0x4011) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestampView, javaLangStringItemFooter);
        }
        if ((dirtyFlags & 0x4101) != 0) {

            // durationView likewise takes progressText here and the isRejected fade under 0x4201.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, javaLangStringItemProgressText);
        }
        if ((dirtyFlags & 0x4201) != 0) {

            NotificationViewModel.fadeInWithLongDelay(this.durationView, CoreKtTrueFalseItemIsRejected);
        }
        if ((dirtyFlags & 0x4009) != 0) {

            // countView shows the subtitle, driven by bit 8 from id 36.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, javaLangStringItemSubtitle);
        }
    }
}
