/*
 * Binds one CoverViewModel to a four-view player layout: an animation, a cover image, and two text
 * views whose visibility follows the pressed state. setItem() and the item's property callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings() takes and clears the bits,
 * calls only the getters whose masks match, and updates the views tied to them. A new item or a
 * full invalidate reaches every update, while a single property bit reaches only the views that
 * use that property.
 */
package com.telmera.wiline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.telmera.wiline.animation.CoverViewModel;

public class P311PlayerScreenBindingImpl extends P311PlayerScreenBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root FrameLayout, mapped view 0; the superclass constructor takes only views 1 to 4.
     */
    private final android.widget.FrameLayout root;
    /**
     * Starts with all bits set, so hasPendingBindings() is true from construction; the
     * constructor's invalidateAll() then narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public P311PlayerScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has five slots, one per bound view, indexed as the casts in the private
        // constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private P311PlayerScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, the item. The casts bind animation to index 4, icon to 1,
        // label to 3 and caption to 2.
        super(bindingComponent, root, 1
                , (com.airbnb.lottie.LottieAnimationView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.animation.setTag(null);
        this.icon.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.label.setTag(null);
        this.caption.setTag(null);
        // Inside this constructor, root is the View parameter, which shadows the field, so the tag
        // goes on the inflated root that was passed in.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is bit 6, one past the property bits 0x1 to 0x20. Every mask in executeBindings() includes
            // it, so this refreshes all views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setItem(CoverViewModel item) {
        // Re-registers slot 0 on the new item, so the old item's property changes stop reaching
        // onChangeItem().
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // 0x1 is in every mask, so a new item, or a null one, refreshes all five updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CoverViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids map to bits as follows: 14 to 0x2 (cover), 8 to 0x4 (title), 12 to 0x8
     * (pressed), 3 to 0x10 (artist) and 32 to 0x20 (dimmed). Changing a pairing requires changing
     * the matching mask in executeBindings().
     */
    private boolean onChangeItem(CoverViewModel Item, int fieldId) {
        switch (fieldId) {
            case com.telmera.wiline2.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 14: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 32: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        // Ids not listed return false and so trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means bits set during the pass schedule another pass
        // rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when item is null: null cover and text, false states, and INVISIBLE for
        // label and caption.
        android.graphics.Bitmap itemCover = null;
        boolean itemPressed = false;
        java.lang.String itemArtist = null;
        int itemPressedViewInvisible = 0;
        java.lang.String itemTitle = null;
        boolean itemDimmed = false;
        CoverViewModel item = this.item;

        // 0x7f covers bits 0x1 to 0x40. Each getter also needs its own mask; for example, 0x51 is
        // artist (0x10) plus 0x40 and 0x1.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (((dirtyFlags & 0x61L) != 0) && (item != null)) {
                // read item.dimmed
                itemDimmed = item.isDimmed();
            }
            if (((dirtyFlags & 0x43L) != 0) && (item != null)) {
                // read item.cover
                itemCover = item.getCover();
            }
            // Runs even when item is null, so the visibility value is still set, to INVISIBLE.
            if (((dirtyFlags & 0x49L) != 0)) {

                if (item != null) {
                    // read item.pressed
                    itemPressed = item.isPressed();
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(itemPressed) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read item.pressed ? View.VISIBLE : View.INVISIBLE
                itemPressedViewInvisible = itemPressed ? View.VISIBLE : View.INVISIBLE;
            }
            if (((dirtyFlags & 0x51L) != 0) && (item != null)) {
                // read item.artist
                itemArtist = item.getArtist();
            }
            if (((dirtyFlags & 0x45L) != 0) && (item != null)) {
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.telmera.wiline.animation.CoverViewModel.setLottiePlaybackState(this.animation, itemDimmed);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            com.telmera.wiline.animation.CoverViewModel.setGrayCover(this.icon, itemCover);
        }
        // Example: property id 3 sets 0x10. Of the update masks, only 0x51 contains it, so only
        // label's text changes.
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemArtist);
        }
        // label and caption share the pressed state: each gets the visibility first, then
        // startFadeAnimation with the same flag.
        if ((dirtyFlags & 0x49L) != 0) {

            this.label.setVisibility(itemPressedViewInvisible);
            com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.label, itemPressed);
            this.caption.setVisibility(itemPressedViewInvisible);
            com.telmera.wiline.animation.LottieButtonViewModel.startFadeAnimation(this.caption, itemPressed);
        }
        // caption's text comes from title (bit 0x4), separately from its pressed-driven visibility
        // above.
        if ((dirtyFlags & 0x45L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.caption, itemTitle);
        }
    }

}
