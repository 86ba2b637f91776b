/*
 * Keeps the notification screen's texts, top padding, fades, slide and animation states in step
 * with one NotificationViewModel. setItem() registers the model as local field 0, so its property
 * events return through onFieldChange() and onChangeItem(), which turn each property id into a
 * dirty bit. executeBindings() then snapshots and clears the bits, calls only the getters whose
 * masks match, and passes the results to TextViewBindingAdapter, ViewBindingAdapter and
 * NotificationViewModel's static animation helpers. Every mask contains 0x1 and 0x2000, so a new
 * model or invalidateAll() refreshes every bound view.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline2.R;

/**
 * Binds a NotificationViewModel to the ushape_notification_screen layout. Each pending change is one bit of
 * mDirtyFlags, and executeBindings() rewrites only the views whose mask shares a bit with what is pending.
 */
public class UshapeNotificationScreenBindingImpl
        extends UshapeNotificationScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 0 to 8 of the ten-slot bindings array are filled from binding tags; the view with id
     * top_container is added here at index 9.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() replaces it with 0x2000 before
     * any binding pass.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 9);
    }

    public UshapeNotificationScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Ten slots: 0 is the root, 1 to 8 are the tagged views, and 9 is the view found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private UshapeNotificationScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The order of the casts decides which view each field holds. For example, objects[9], the
        // top_container view, becomes footerContainer, and objects[3] becomes topContainer.
        super(bindingComponent, view, 1, (RelativeLayout) objects[3], (TextView) objects[8], (LottieAnimationView) objects[7], (TextView) objects[2], (RelativeLayout) objects[6], (TextView) objects[5], (LottieAnimationView) objects[4], (TextView) objects[1], (RelativeLayout) objects[9]);
        this.topContainer.setTag(null);
        this.primaryText.setTag(null);
        this.statusAnimation.setTag(null);
        this.secondaryText.setTag(null);
        this.actionContainer.setTag(null);
        this.actionText.setTag(null);
        this.actionAnimation.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        // Every mapped view except footerContainer has its tag cleared; footerContainer was found
        // through its id and carries no binding tag.
        this.footerText.setTag(null);
        setRootTag(view);
        // The first pass therefore writes every bound view even before setItem() is called, using
        // null text and false flags.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2000, which every mask in executeBindings() includes, so the next pass rereads the item
     * and rewrites every view. It assigns rather than ORs, so earlier bits are dropped, but 0x2000
     * already covers them.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192;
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
    public void setItem(NotificationViewModel Item) {
        // Re-registers the change listener under local field 0, so events from the new model, and
        // no longer from the old one, reach onFieldChange().
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new model rereads all of its properties.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the single registration in setItem(); any other id
        // returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((NotificationViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property field id to its own bit, and fieldId 0 marks the whole item. Unknown ids
     * return false and leave the flags alone. For example, fieldId 36 sets 0x2, which only the
     * subtitle mask 0x2003 tests, so only footerText is rewritten. Bit positions belong to this
     * class: in V800NotificationScreenBindingImpl the same id 36 sets 0x8.
     */
    private boolean onChangeItem(NotificationViewModel Item, int fieldId) {
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 32;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 64;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 128;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 256;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 512;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 1024;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 2048;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: bits set by a change during this pass stay in
        // mDirtyFlags and cause another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String javaLangStringItemSubtitle = null;
        boolean CoreKtTrueFalseItemIsExpanded = false;
        boolean CoreKtTrueFalseItemIsPinned = false;
        String javaLangStringItemProgressText = null;
        boolean CoreKtTrueFalseItemIsFinished = false;
        boolean CoreKtTrueFalseItemIsRejected = false;
        boolean CoreKtTrueFalseItemIsMuted = false;
        boolean CoreKtTrueFalseItemIsInitializedFlag = false;
        float itemPaddingTop = 0;
        boolean CoreKtTrueFalseItemIsInitialized = false;
        String javaLangStringItemBadge = null;
        boolean CoreKtTrueFalseItemIsReady = false;
        String javaLangStringItemTitle = null;
        NotificationViewModel Item = item;

        // 0x3fff is the union of bits 0x1 to 0x2000. Each getter below runs only when its own mask
        // shares a bit with the snapshot, and a null Item skips every getter, so null and false
        // defaults flow to the views.
        if ((dirtyFlags & 0x3fff) != 0) {


            if (((dirtyFlags & 0x2201) != 0)) {

                    if (Item != null) {
                        // read Item.isPinned
                        CoreKtTrueFalseItemIsPinned = Item.isPinned();
                    }
            }
            if (((dirtyFlags & 0x2401) != 0)) {

                    if (Item != null) {
                        // read Item.isMuted
                        CoreKtTrueFalseItemIsMuted = Item.isMuted();
                    }
            }
            if (((dirtyFlags & 0x3001) != 0)) {

                    if (Item != null) {
                        // read Item.isRejected
                        CoreKtTrueFalseItemIsRejected = Item.isRejected();
                    }
            }
            if (((dirtyFlags & 0x2003) != 0)) {

                    if (Item != null) {
                        // read Item.subtitle
                        javaLangStringItemSubtitle = Item.getSubtitle();
                    }
            }
            if (((dirtyFlags & 0x2021) != 0)) {

                    if (Item != null) {
                        // read Item.isExpanded
                        CoreKtTrueFalseItemIsExpanded = Item.isExpanded();
                    }
            }
            if (((dirtyFlags & 0x2011) != 0)) {

                    if (Item != null) {
                        // read Item.title
                        javaLangStringItemTitle = Item.getTitle();
                    }
            }
            if (((dirtyFlags & 0x2801) != 0)) {

                    if (Item != null) {
                        // read Item.progressText
                        javaLangStringItemProgressText = Item.getProgressText();
                    }
            }
            // Example: fieldId 38 sets 0x4, and only mask 0x2005 contains it, so isFinished() is
            // reread and secondaryText and footerText both fade with that one value.
            if (((dirtyFlags & 0x2005) != 0)) {

                    if (Item != null) {
                        // read Item.isFinished
                        CoreKtTrueFalseItemIsFinished = Item.isFinished();
                    }
            }
            if (((dirtyFlags & 0x2081) != 0)) {

                    if (Item != null) {
                        // read Item.badge
                        javaLangStringItemBadge = Item.getBadge();
                    }
            }
            if (((dirtyFlags & 0x2101) != 0)) {

                    if (Item != null) {
                        // read Item.isReady
                        CoreKtTrueFalseItemIsReady = Item.isReady();
                    }
            }
            // The padding is chosen outside the null check. With no Item, isInitialized stays
            // false and the notification_padding_top_prime dimension is used, while true picks
            // notification_padding_top; both are read in pixels from secondaryText's resources.
            if (((dirtyFlags & 0x2009) != 0)) {

                    if (Item != null) {
                        // read Item.isInitialized
                        CoreKtTrueFalseItemIsInitialized = Item.isInitialized();
                    }
                if (((dirtyFlags & 0x2009) != 0)) {
                    if (CoreKtTrueFalseItemIsInitialized) {
                            dirtyFlags |= 0x8000;
                    }
                    else {
                            dirtyFlags |= 0x4000;
                    }
                }


                    // read Item.isInitialized ? @dimen/notification_padding_top : @dimen/notification_padding_top_prime
                    itemPaddingTop = CoreKtTrueFalseItemIsInitialized ? this.secondaryText.getResources().getDimension(R.dimen.notification_padding_top) : this.secondaryText.getResources().getDimension(R.dimen.notification_padding_top_prime);
            }
            if (((dirtyFlags & 0x2041) != 0)) {

                    if (Item != null) {
                        // read Item.isInitializedFlag
                        CoreKtTrueFalseItemIsInitializedFlag = Item.isInitializedFlag();
                    }
            }
        }

        // Each write below uses the same mask as the read that produced its value, so a view is
        // touched only when that value was reread in this pass.
        if ((dirtyFlags & 0x2021) != 0) {

            NotificationViewModel.fadeInView(this.topContainer, CoreKtTrueFalseItemIsExpanded);
        }
        if ((dirtyFlags & 0x2801) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, javaLangStringItemProgressText);
        }
        // primaryText takes its text from progressText (bit 0x800) and a long-delay fade from
        // isRejected (bit 0x1000); the bits are independent, so either can change alone.
        if ((dirtyFlags & 0x3001) != 0) {

            NotificationViewModel.fadeInWithLongDelay(this.primaryText, CoreKtTrueFalseItemIsRejected);
        }
        if ((dirtyFlags & 0x2401) != 0) {

            NotificationViewModel.setPlayingState(this.statusAnimation, CoreKtTrueFalseItemIsMuted);
        }
        // Receives the float pixel value chosen above for isInitialized.
        if ((dirtyFlags & 0x2009) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.secondaryText, itemPaddingTop);
        }
        if ((dirtyFlags & 0x2011) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, javaLangStringItemTitle);
        }
        if ((dirtyFlags & 0x2005) != 0) {

            NotificationViewModel.fadeInWithDelay(this.secondaryText, CoreKtTrueFalseItemIsFinished);
            NotificationViewModel.fadeInWithDelay(this.footerText, CoreKtTrueFalseItemIsFinished);
        }
        // fieldId 16 sets 0x200, so pinning touches only actionContainer; fieldId 33 sets 0x100
        // and touches only actionText's fade below.
        if ((dirtyFlags & 0x2201) != 0) {

            NotificationViewModel.slideInView(this.actionContainer, CoreKtTrueFalseItemIsPinned);
        }
        if ((dirtyFlags & 0x2081) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, javaLangStringItemBadge);
        }
        if ((dirtyFlags & 0x2101) != 0) {

            NotificationViewModel.fadeInWithDelay(this.actionText, CoreKtTrueFalseItemIsReady);
        }
        // fieldId 28 sets 0x40, which only this mask contains, so actionAnimation's paused state
        // is the only view update that property causes.
        if ((dirtyFlags & 0x2041) != 0) {

            NotificationViewModel.setPausedState(this.actionAnimation, CoreKtTrueFalseItemIsInitializedFlag);
        }
        // footerText takes its text from subtitle here; its fade is tied to isFinished and was
        // written earlier under 0x2005.
        if ((dirtyFlags & 0x2003) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, javaLangStringItemSubtitle);
        }
    }
}
