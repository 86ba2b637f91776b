/*
 * Binds one NotificationViewModel to the notification screen: seven text values go to TextViews,
 * and its boolean flags drive a visibility, fades, a slide and two Lottie play states. setItem and
 * property changes on the observed item only set dirty bits and request a rebind. executeBindings
 * then snapshots and clears the bits, reads just the properties whose masks fire, and applies each
 * value to its view. invalidateAll at the end of construction makes the first pass read and apply
 * everything.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline2.R;

/**
 * Binds one NotificationViewModel to the tshape_notification_screen layout. The item is the only observed object,
 * as local field 0. Each of its properties owns one dirty bit, and 0x4000 marks a full rebind.
 */
public class TshapeNotificationScreenBindingImpl extends TshapeNotificationScreenBinding {

    /**
     * There are no included layouts; two views have no binding tag and are located by id through
     * viewsWithIds instead.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Every bit is set until the constructor's invalidateAll replaces this with 0x4000.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout root;
    static {
        // Puts the two id-located views into slots 12 and 13 of the bindings array.
        viewsWithIds.put(R.id.top_container, 12 );
        viewsWithIds.put(R.id.alarm_icon, 13 );
    }

    public TshapeNotificationScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses 14 slots: slot 0 is the root, slots 1 to 11 are tagged views, and slots 12 and 13
        // are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds) );
    }
    private TshapeNotificationScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, e.g. iconView
        // comes from slot 13 and topRow from slot 9; many neighbours share a type, so a swapped
        // index still compiles but binds the wrong view.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1], (ImageView) bindings[13], (TextView) bindings[2]
            , (RelativeLayout) bindings[9], (TextView) bindings[11], (LottieAnimationView) bindings[10]
            , (TextView) bindings[5], (RelativeLayout) bindings[6], (TextView) bindings[8]
            , (LottieAnimationView) bindings[7], (TextView) bindings[3], (TextView) bindings[4]
            , (RelativeLayout) bindings[12] );
        // Only tagged views are reset here; iconView and actionRow were located by id and are left
        // as they are.
        this.containerLayout .setTag(null );
        this.titleText .setTag(null );
        this.topRow .setTag(null );
        this.subtitleText .setTag(null );
        this.badgeAnimation .setTag(null );
        this.valueText .setTag(null );
        this.footerRow .setTag(null );
        this.footerText .setTag(null );
        this.footerAnimation .setTag(null );
        // The root layout comes from slot 0; setRootTag below uses the constructor's root
        // parameter, which shadows this field.
        this.root = (RelativeLayout) bindings[0];
        this.root .setTag(null );
        this.countText .setTag(null );
        this.statusText .setTag(null );
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is in every view mask, so on its own it makes the next pass apply all
                // bindings; it replaces any earlier bits instead of adding to them.
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(NotificationViewModel item) {
        // Observes the item as local field 0, replacing any earlier registration in that slot, so
        // its property changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // 0x1 is in every view mask, so a new item refreshes all views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((NotificationViewModel) object, fieldId);
        }
        return false;
    }
    // Maps the changed property id of the item to its dirty bit
    private boolean onChangeItem(NotificationViewModel item, int fieldId) {
        // Field id 0 means every property changed. Every other id sets one bit, and the view
        // reading that property tests 0x4000 | 0x1 | that bit. For example, id 24 sets 0x800, so
        // only the 0x4801 mask for badgeAnimation fires. Unknown ids return false and request
        // nothing.
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during this pass sets new bits and
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.telmera.wiline.animation.NotificationViewModel item = this.item;
        boolean footerRowShownItem = false;
        boolean badgeAnimatingItem = false;
        boolean subtitleTextShownItem = false;
        java.lang.String countTextItem = null;
        java.lang.String statusTextItem = null;
        boolean contentVisibleItem = false;
        int contentVisibility = 0;
        boolean topRowShownItem = false;
        java.lang.String valueTextItem = null;
        java.lang.String subtitleTextItem = null;
        java.lang.String footerTextItem = null;
        boolean footerTextShownItem = false;
        java.lang.String titleTextItem = null;
        boolean footerAnimatingItem = false;

        // 0x7fff covers bits 0x1 through 0x4000, which are all the bits a property change, setItem
        // or invalidateAll can set.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // With a null item these reads are skipped, and the defaults (false, null) are still
            // written wherever a mask fires; e.g. setItem(null) sets 0x1 and so clears every text.
            if (item != null) {
                if ((dirtyFlags & 0x4041L) != 0) {
                    footerRowShownItem = item.isPinned();
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                    badgeAnimatingItem = item.isMuted();
                }
                if ((dirtyFlags & 0x6001L) != 0) {
                    subtitleTextShownItem = item.isRejected();
                }
                if ((dirtyFlags & 0x4009L) != 0) {
                    countTextItem = item.getFooter();
                }
                if ((dirtyFlags & 0x4011L) != 0) {
                    statusTextItem = item.getSubtitle();
                }
            }

            // isChecked (id 5, bit 0x2) decides containerLayout's visibility; a change to id 5
            // gives 0x2 & 0x4003 != 0, so this block runs even with no other bit set.
            long contentFlags = dirtyFlags & 0x4003L;
            if (contentFlags != 0) {
                if (item != null) {
                    contentVisibleItem = item.isChecked();
                }
                if (contentFlags != 0) {
                    if(contentVisibleItem) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // hidden content keeps its place in the layout
                contentVisibility = contentVisibleItem ? View.VISIBLE : View.INVISIBLE;
            }

            if (item != null) {
                if ((dirtyFlags & 0x4401L) != 0) {
                    topRowShownItem = item.isExpanded();
                }
                if ((dirtyFlags & 0x4021L) != 0) {
                    valueTextItem = item.getTitle();
                }
                if ((dirtyFlags & 0x5001L) != 0) {
                    subtitleTextItem = item.getProgressText();
                }
                if ((dirtyFlags & 0x4101L) != 0) {
                    footerTextItem = item.getBadge();
                }
                if ((dirtyFlags & 0x4201L) != 0) {
                    footerTextShownItem = item.isReady();
                }
                // getActionText feeds titleText, while getTitle feeds valueText above, so the
                // property names do not follow the view names.
                if ((dirtyFlags & 0x4005L) != 0) {
                    titleTextItem = item.getActionText();
                }
                if ((dirtyFlags & 0x4081L) != 0) {
                    footerAnimatingItem = item.isInitializedFlag();
                }
            }
        }

        // Each write reuses the mask of its read, so a view is updated only when its value was
        // recomputed in this same pass.
        if ((dirtyFlags & 0x4003L) != 0) {
                this.containerLayout.setVisibility(contentVisibility);
            }
        if ((dirtyFlags & 0x4005L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextItem);
            }
        if ((dirtyFlags & 0x4401L) != 0) {
                // isExpanded (id 7, bit 0x400) fades topRow in or out.
                com.telmera.wiline.animation.NotificationViewModel.fadeInView(this.topRow, topRowShownItem);
            }
        // The two subtitleText bindings are independent: the text follows property id 9 (0x1000) and
        // its fade follows id 20 (0x2000).
        if ((dirtyFlags & 0x5001L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextItem);
            }
        if ((dirtyFlags & 0x6001L) != 0) {
                com.telmera.wiline.animation.NotificationViewModel.fadeInWithLongDelay(this.subtitleText, subtitleTextShownItem);
            }
        if ((dirtyFlags & 0x4801L) != 0) {
                // isMuted (id 24) sets the play state of badgeAnimation.
                com.telmera.wiline.animation.NotificationViewModel.setPlayingState(this.badgeAnimation, badgeAnimatingItem);
            }
        if ((dirtyFlags & 0x4021L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextItem);
            }
        if ((dirtyFlags & 0x4041L) != 0) {
                // isPinned (id 16, bit 0x40) slides footerRow.
                com.telmera.wiline.animation.NotificationViewModel.slideInView(this.footerRow, footerRowShownItem);
            }
        if ((dirtyFlags & 0x4101L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerTextItem);
            }
        if ((dirtyFlags & 0x4201L) != 0) {
                // footerText gets its text from getBadge (id 23) and a delayed fade from isReady
                // (id 33), each on its own bit, so either can change without the other.
                com.telmera.wiline.animation.NotificationViewModel.fadeInWithDelay(this.footerText, footerTextShownItem);
            }
        if ((dirtyFlags & 0x4081L) != 0) {
                // isInitializedFlag (id 28, bit 0x80) sets the paused state of footerAnimation.
                com.telmera.wiline.animation.NotificationViewModel.setPausedState(this.footerAnimation, footerAnimatingItem);
            }
        if ((dirtyFlags & 0x4009L) != 0) {
                // countText shows getFooter (id 22), and statusText below shows getSubtitle (id
                // 36).
                android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextItem);
            }
        if ((dirtyFlags & 0x4011L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextItem);
            }
    }
}
