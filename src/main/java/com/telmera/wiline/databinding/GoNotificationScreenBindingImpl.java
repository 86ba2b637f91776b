/*
 * Keeps the notification screen in step with one observed NotificationViewModel. setItem and
 * property callbacks from the item only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads just the item properties
 * whose masks are hit, and pushes the values into text, visibility, padding and animation helpers.
 * Each of sixteen properties owns one bit, bit 0x1 stands for the whole item and bit 0x20000 for a
 * full refresh, and every view mask combines one property bit with those two.
 */
package com.telmera.wiline.databinding;

import android.content.res.Resources;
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

public class GoNotificationScreenBindingImpl extends GoNotificationScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Filled in the static block at the end of the class. It hands mapBindings the ids of the two
     * layouts it locates by id, header and container.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout root;

    /**
     * Turns a property id into its dirty bit, with id 0 marking the whole item. The ids and bit
     * order differ from DefaultNotificationScreenBindingImpl, so neither table can be copied into the other.
     */
    private boolean updateFieldFlag(NotificationViewModel object, int fieldId) {
        boolean result = false;
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            result = true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            result = true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            result = true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            result = true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            result = true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            result = true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            result = true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            result = true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            result = true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            result = true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            result = true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            result = true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            result = true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            result = true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            result = true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            result = true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            result = true;
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the item, is the only registered local field, so events for any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return updateFieldFlag(((NotificationViewModel) (object)), fieldId);
        }
        return false;
    }

    @Override
    public void setItem(NotificationViewModel item) {
        // Moving the registration under local field 0 to the new item means property events from
        // the previous item no longer reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings(), so a new item refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public GoNotificationScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 17 views into an array indexed by slot. Slots 15 and 16 are the ones
        // named in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private GoNotificationScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow the parameter order, so each cast must match the view type in
        // its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , ((ImageView) (bindings[6]))
            , ((RelativeLayout) (bindings[16]))
            , ((ImageView) (bindings[7]))
            , ((TextView) (bindings[8]))
            , ((RelativeLayout) (bindings[12]))
            , ((LottieAnimationView) (bindings[4]))
            , ((TextView) (bindings[14]))
            , ((LottieAnimationView) (bindings[13]))
            , ((TextView) (bindings[5]))
            , ((TextView) (bindings[3]))
            , ((RelativeLayout) (bindings[9]))
            , ((TextView) (bindings[11]))
            , ((LottieAnimationView) (bindings[10]))
            , ((TextView) (bindings[2]))
            , ((TextView) (bindings[1]))
            , ((RelativeLayout) (bindings[15]))
            );
        // container and header are the two fields whose tags are not cleared; they are the views
        // located through sViewsWithIds.
        this.statusIcon.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.actionArea.setTag(null);
        this.badgeAnimation.setTag(null);
        this.badgeText.setTag(null);
        this.pulseAnimation.setTag(null);
        this.timeText.setTag(null);
        this.detailText.setTag(null);
        this.footer.setTag(null);
        this.footerText.setTag(null);
        this.footerAnimation.setTag(null);
        this.root = ((RelativeLayout) (bindings[0]));
        this.root.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        // Ends with a full refresh so the first pass fills every view. With no item all texts
        // become null, every boolean stays false, and checked being false makes statusIcon, icon
        // and title INVISIBLE.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20000 is left set, and it is part of every mask in executeBindings().
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by a property change that has not
            // yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the bits and clearing them under one lock means a change reported during
            // binding sets a new bit, which survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationViewModel item = this.item;
        float itemPaddingTop = 0.0F;
        boolean itemInitialized = false;
        int itemVisibility = 0;
        boolean itemExpanded = false;
        boolean itemPlaying = false;
        java.lang.String itemStatus = null;
        java.lang.String itemFooter = null;
        boolean itemReady = false;
        java.lang.String itemSubtitle = null;
        boolean itemHidden = false;
        boolean itemVisible = false;
        boolean itemPinned = false;
        java.lang.String itemTitle = null;
        java.lang.String itemDetail = null;
        java.lang.String itemTime = null;
        boolean itemRejected = false;
        java.lang.String itemProgressText = null;

        // 0x3ffff covers bits 0x1 through 0x20000, so none of the getters runs when no bit is set.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            if ((dirtyFlags & 0x20201L) != 0 && item != null) {
                // read item.pinned
                itemPinned = item.isPinned();
            }
            // The isMuted value is kept in itemPlaying and later given to setPlayingState for
            // badgeAnimation, under mask 0x20021 (property id 24).
            if ((dirtyFlags & 0x20021L) != 0 && item != null) {
                // read item.muted
                itemPlaying = item.isMuted();
            }
            if ((dirtyFlags & 0x30001L) != 0 && item != null) {
                // read item.rejected
                itemRejected = item.isRejected();
            }
            if ((dirtyFlags & 0x20005L) != 0 && item != null) {
                // read item.footer
                itemFooter = item.getFooter();
            }
            // The subtitle read here is written into tertiaryText under mask 0x20003 (property id
            // 36).
            if ((dirtyFlags & 0x20003L) != 0 && item != null) {
                // read item.subtitle
                itemTime = item.getSubtitle();
            }
            if ((dirtyFlags & 0x24001L) != 0 && item != null) {
                // read item.hidden
                itemHidden = item.isHidden();
            }
            // checked is evaluated even when item is null. Without an item it stays false, and the
            // three views it controls become INVISIBLE.
            if ((dirtyFlags & 0x20081L) != 0) {
                boolean itemChecked = false;
                if (item != null) {
                    // read item.checked
                    itemChecked = item.isChecked();
                }

                if ((dirtyFlags & 0x20081L) != 0) {
                    // These bits go into the local copy only; mDirtyFlags is not touched here.
                    if(itemChecked) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read item.checked ? View.VISIBLE : View.INVISIBLE
                itemVisibility = ((itemChecked) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x28001L) != 0 && item != null) {
                // read item.status
                itemStatus = item.getStatus();
            }
            if ((dirtyFlags & 0x20401L) != 0 && item != null) {
                // read item.visible
                itemVisible = item.isVisible();
            }
            if ((dirtyFlags & 0x22001L) != 0 && item != null) {
                // read item.expanded
                itemExpanded = item.isExpanded();
            }
            // The title read here is written into detailText under mask 0x20011 (property id 1).
            if ((dirtyFlags & 0x20011L) != 0 && item != null) {
                // read item.title
                itemSubtitle = item.getTitle();
            }
            if ((dirtyFlags & 0x20041L) != 0 && item != null) {
                // read item.progressText
                itemProgressText = item.getProgressText();
            }
            if ((dirtyFlags & 0x21001L) != 0 && item != null) {
                // read item.ready
                itemReady = item.isReady();
            }
            // initialized chooses between two dimension resources for the top padding of
            // detailText. Without an item it stays false, so notification_padding_top_prime is
            // used.
            if ((dirtyFlags & 0x20009L) != 0) {
                if (item != null) {
                    // read item.initialized
                    itemInitialized = item.isInitialized();
                }

                if ((dirtyFlags & 0x20009L) != 0) {
                    if(itemInitialized) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // item.initialized ? @dimen/notification_padding_top : @dimen/notification_padding_top_prime
                Resources resources;
                int dimenId;
                if (itemInitialized) {
                    resources = this.detailText.getResources();
                    dimenId = R.dimen.notification_padding_top;
                } else {
                    resources = this.detailText.getResources();
                    dimenId = R.dimen.notification_padding_top_prime;
                }
                // getDimension gives the resource value in pixels as a float, which is the type
                // setPaddingTop takes below.
                itemPaddingTop = resources.getDimension(dimenId);
            }
            if ((dirtyFlags & 0x20801L) != 0 && item != null) {
                // read item.detail
                itemDetail = item.getDetail();
            }
            // The action text read here is what the title view shows, under mask 0x20101 (property
            // id 17).
            if ((dirtyFlags & 0x20101L) != 0 && item != null) {
                // read item.actionText
                itemTitle = item.getActionText();
            }
        }
        // The single checked bit (0x80) sets the visibility of all three views together, so they
        // always share one state.
        if ((dirtyFlags & 0x20081L) != 0) {
            this.statusIcon.setVisibility(itemVisibility);
            this.icon.setVisibility(itemVisibility);
            this.title.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            NotificationViewModel.slideInLate(this.actionArea, itemExpanded);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            NotificationViewModel.setPlayingState(this.badgeAnimation, itemPlaying);
        }
        // badgeText gets its text from status (bit 0x8000) and its fade from rejected (bit
        // 0x10000) under separate masks, so a change to either property redoes only its own step.
        if ((dirtyFlags & 0x28001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, itemStatus);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            NotificationViewModel.fadeInWithLongDelay(this.badgeText, itemRejected);
        }
        // pulseAnimation and footerAnimation both go through setPausedState, but they follow
        // different properties: hidden (bit 0x4000) here and visible (bit 0x400) below.
        if ((dirtyFlags & 0x24001L) != 0) {
            NotificationViewModel.setPausedState(this.pulseAnimation, itemHidden);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemProgressText);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemSubtitle);
        }
        // The padding and the text of detailText hang on separate bits, 0x8 and 0x10, so a change
        // to initialized leaves the text alone.
        if ((dirtyFlags & 0x20009L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.detailText, itemPaddingTop);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            NotificationViewModel.slideInView(this.footer, itemPinned);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, itemDetail);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            NotificationViewModel.fadeInWithDelay(this.footerText, itemReady);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            NotificationViewModel.setPausedState(this.footerAnimation, itemVisible);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, itemFooter);
        }
        if ((dirtyFlags & 0x20003L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, itemTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.time
        flag 2 (0x4L): item.footer
        flag 3 (0x8L): item.initialized
        flag 4 (0x10L): item.subtitle
        flag 5 (0x20L): item.playing
        flag 6 (0x40L): item.progressText
        flag 7 (0x80L): item.checked
        flag 8 (0x100L): item.title
        flag 9 (0x200L): item.pinned
        flag 10 (0x400L): item.visible
        flag 11 (0x800L): item.detail
        flag 12 (0x1000L): item.ready
        flag 13 (0x2000L): item.expanded
        flag 14 (0x4000L): item.hidden
        flag 15 (0x8000L): item.status
        flag 16 (0x10000L): item.rejected
        flag 17 (0x20000L): invalidate all
    flag mapping end*/
    static {
        // Keys are view ids and values are slots in the bindings array, matching bindings[15] for
        // header and bindings[16] for container in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 15);
        sViewsWithIds.put(R.id.alarm_container, 16);
    }
}
