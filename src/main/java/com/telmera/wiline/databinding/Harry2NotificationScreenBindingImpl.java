/*
 * Keeps the notification screen's views in step with a NotificationViewModel by tracking changed
 * properties in a bit set and rewriting only the affected views. setItem and the model's change
 * callbacks set bits under the object's lock and request a rebind. executeBindings later copies
 * the bits and clears them, reads only the needed getters, and pushes the values to the views
 * through the text adapter and the model's static animation helpers. Bit 0x1 marks a new model,
 * 0x4000 marks a full refresh, and the bits between them mark single properties.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline2.R;

public class Harry2NotificationScreenBindingImpl extends Harry2NotificationScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only top_container and alarm_container are found by id, and mapBindings stores them at
        // slots 12 and 13. The remaining views are found through binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 12);
        sViewsWithIds.put(R.id.alarm_container, 13);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4000
     * before any pass runs.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

    public Harry2NotificationScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the number of slots in the bindings array: the root at 0 and the thirteen views at
        // 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private Harry2NotificationScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order here must match the parameter order of the Harry2NotificationScreenBinding constructor.
        // Swapping two indices silently binds data to the wrong view.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[13], (ImageView) bindings[4],
                (TextView) bindings[5], (RelativeLayout) bindings[9], (TextView) bindings[11],
                (LottieAnimationView) bindings[10], (TextView) bindings[3], (RelativeLayout) bindings[6],
                (TextView) bindings[8], (LottieAnimationView) bindings[7], (TextView) bindings[2],
                (TextView) bindings[1], (RelativeLayout) bindings[12]);
        // Clears the binding tags that mapBindings used to find the views. alarmContainer and
        // statusContainer are skipped because they were found by id, not by tag.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.detailContainer.setTag(null);
        this.detailText.setTag(null);
        this.detailAnimation.setTag(null);
        this.subtitleText.setTag(null);
        this.footerContainer.setTag(null);
        this.footerText.setTag(null);
        this.footerAnimation.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass fills every view, including the color filters, which
        // only the 0x4000 bit applies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4000 is part of every mask in executeBindings, so this
            // bit alone forces every getter to be read and every view to be set.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(NotificationViewModel item) {
        // Registers the model under local field 0 so that its property changes reach
        // onFieldChange; this replaces whatever was observed in that slot before.
        updateRegistration(0, item);
        this.model = item;
        synchronized (this) {
            // 0x1 is in every property mask, so a new model, or null, refreshes all views except
            // the color filters, which need 0x4000.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, matching the 1 passed to the constructor. Any other
        // slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((NotificationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(NotificationViewModel item, int fieldId) {
        // A change to every property sets 0x1, as setItem does. Each other id maps to one bit: for
        // example, 36 maps to 0x2, which the 0x4003 mask turns into a fresh subtitle read for
        // captionText.
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Unknown ids return false, so the base class requests no rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model every getter is skipped, so the texts become null, the flags stay
        // false, and the checked visibility falls to INVISIBLE.
        boolean itemMuted = false;
        boolean itemRejected = false;
        boolean itemPinned = false;
        java.lang.String itemBadge = null;
        java.lang.String itemTitle = null;
        boolean itemInitializedFlag = false;
        boolean itemExpanded = false;
        boolean itemChecked = false;
        java.lang.String itemFooter = null;
        boolean itemReady = false;
        NotificationViewModel item = this.model;
        java.lang.String itemActionText = null;
        int itemVisibilityBooleanViewVISIBLEViewINVISIBLE = 0;
        java.lang.String itemSubtitle = null;
        java.lang.String itemProgressText = null;

        // 0x7fff covers all fifteen tracked bits from 0x1 to 0x4000. Each inner mask is one
        // property bit plus 0x1 and 0x4000.
        if ((dirtyFlags & 0x7fffL) != 0) {


            if ((dirtyFlags & 0x4021L) != 0) {

                    if (item != null) {
                        // read item.actionText
                        itemActionText = item.getActionText();
                    }
            }
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (item != null) {
                        // read item.muted
                        itemMuted = item.isMuted();
                    }
            }
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (item != null) {
                        // read item.rejected
                        itemRejected = item.isRejected();
                    }
            }
            if ((dirtyFlags & 0x4041L) != 0) {

                    if (item != null) {
                        // read item.pinned
                        itemPinned = item.isPinned();
                    }
            }
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (item != null) {
                        // read item.progressText
                        itemProgressText = item.getProgressText();
                    }
            }
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (item != null) {
                        // read item.subtitle
                        itemSubtitle = item.getSubtitle();
                    }
            }
            // Example: a model notifying id 5 leaves only 0x10 set. 0x10 & 0x4011 is nonzero, so
            // checked is read, and true gives VISIBLE for icon and titleText. Every other mask is
            // zero, and those views are left untouched.
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (item != null) {
                        // read item.checked
                        itemChecked = item.isChecked();
                    }
                if((dirtyFlags & 0x4011L) != 0) {
                    if(itemChecked) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read item.checked ? View.VISIBLE : View.INVISIBLE
                    itemVisibilityBooleanViewVISIBLEViewINVISIBLE = ((itemChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }
            if ((dirtyFlags & 0x4081L) != 0) {

                    if (item != null) {
                        // read item.initializedFlag
                        itemInitializedFlag = item.isInitializedFlag();
                    }
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (item != null) {
                        // read item.footer
                        itemFooter = item.getFooter();
                    }
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (item != null) {
                        // read item.badge
                        itemBadge = item.getBadge();
                    }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (item != null) {
                        // read item.expanded
                        itemExpanded = item.isExpanded();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (item != null) {
                        // read item.ready
                        itemReady = item.isReady();
                    }
            }
        }
        // The visibility above is derived only when this same mask matched, so the value used here
        // is always freshly computed.
        if ((dirtyFlags & 0x4011L) != 0) {

            this.icon.setVisibility(itemVisibilityBooleanViewVISIBLEViewINVISIBLE);
            this.titleText.setVisibility(itemVisibilityBooleanViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            // titleText receives the actionText property, not title; title goes to subtitleText
            // below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemActionText);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            NotificationViewModel.fadeInView(this.detailContainer, itemExpanded);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemProgressText);
        }
        // detailText is bound twice: its text follows progressText under 0x1000, and its fade
        // follows rejected under 0x2000. Either change alone touches it.
        if ((dirtyFlags & 0x6001L) != 0) {

            NotificationViewModel.fadeInWithLongDelay(this.detailText, itemRejected);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            NotificationViewModel.setPlayingState(this.detailAnimation, itemMuted);
        }
        // Only invalidateAll sets 0x4000. Both animations therefore get their color filter on the
        // first pass and after a full invalidation, never on setItem alone.
        if ((dirtyFlags & 0x4000L) != 0) {

            NotificationViewModel.applyColorFilter(this.detailAnimation, getColorFromResource(this.detailAnimation, R.color.bleen));
            NotificationViewModel.applyColorFilter(this.footerAnimation, getColorFromResource(this.footerAnimation, R.color.bleen));
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            NotificationViewModel.slideInView(this.footerContainer, itemPinned);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, itemBadge);
        }
        // footerText is likewise bound twice: its text follows badge under 0x100, and its delayed
        // fade follows ready under 0x200.
        if ((dirtyFlags & 0x4201L) != 0) {

            NotificationViewModel.fadeInWithDelay(this.footerText, itemReady);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            NotificationViewModel.setPausedState(this.footerAnimation, itemInitializedFlag);
        }
        // bodyText shows the footer property, and captionText below shows subtitle.
        if ((dirtyFlags & 0x4005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, itemFooter);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, itemSubtitle);
        }
    }
}
