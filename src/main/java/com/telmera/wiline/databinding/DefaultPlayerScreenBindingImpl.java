/*
 * Keeps default_player_screen in step with one observed CoverViewModel by way of dirty-flag bits.
 * setItem and the property callbacks that reach onFieldChange only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, reads only
 * the item properties whose masks are hit, and pushes the values into the four views. Each of five
 * item properties owns one bit, bit 0x1 stands for the whole item and bit 0x40 for a full refresh,
 * and every view mask combines one property bit with those two.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.LottieButtonViewModel;
import com.telmera.wiline.animation.CoverViewModel;

public class DefaultPlayerScreenBindingImpl extends DefaultPlayerScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout root;

    /**
     * Maps a property id reported by the observed item to its dirty bit, and returns true only for
     * ids this layout uses; any other id leaves mDirtyFlags unchanged and returns false. For
     * example, id 12 sets 0x8. In executeBindings that bit falls only in mask 0x49, so only the
     * visibility and fade of the two text views are refreshed.
     */
    private boolean updateFieldFlag(CoverViewModel object, int fieldId) {
        boolean result = false;
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            result = true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            result = true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            result = true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            result = true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            result = true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            result = true;
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is one local field, slot 0, which holds the item registered by setItem, so any
        // other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return updateFieldFlag(((CoverViewModel) (object)), fieldId);
        }
        return false;
    }

    @Override
    public void setItem(CoverViewModel item) {
        // Registering under local field 0 moves change listening from the previous item to this
        // one, so only the new item's property events reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 0x1 appears in every mask in executeBindings(), so a new item refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public DefaultPlayerScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's 5 views into an array indexed by slot, and the private
        // constructor picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DefaultPlayerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow the parameter order (icon 1, subtitle 2, title 3, animation 4,
        // root 0), so each cast must match the view in its slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , ((LottieAnimationView) (bindings[4]))
            , ((ImageView) (bindings[1]))
            , ((TextView) (bindings[3]))
            , ((TextView) (bindings[2]))
            );
        this.animation.setTag(null);
        this.icon.setTag(null);
        this.root = ((FrameLayout) (bindings[0]));
        this.root.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Ends with a full refresh so the first pass fills every view even before setItem. With no
        // item the texts become null, dimmed and pressed stay false, and both text views end
        // INVISIBLE.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is left set. It is part of every mask in executeBindings(), so every view is rebound.
            mDirtyFlags = 0x40L;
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
            // The copy and the reset happen together under the lock. A change reported while the
            // views are being bound therefore sets a fresh bit, which stays for the next pass
            // instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoverViewModel item = this.item;
        Bitmap cover = null;
        boolean dimmed = false;
        java.lang.String artist = null;
        java.lang.String title = null;
        boolean pressed = false;
        int subtitleViewVisibility = 0;

        // 0x7f covers bits 0x1 through 0x40, so none of the getters runs when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0 && item != null) {
                // read item.dimmed
                dimmed = item.isDimmed();
            }
            if ((dirtyFlags & 0x43L) != 0 && item != null) {
                // read item.cover
                cover = item.getCover();
            }
            // The visibility is computed even when item is null. pressed then keeps its default
            // false, and the text views become INVISIBLE.
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    // read item.pressed
                    pressed = item.isPressed();
                }

                if ((dirtyFlags & 0x49L) != 0) {
                    // These bits go into the local copy only; mDirtyFlags is not touched here.
                    if (pressed) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read item.pressed ? View.VISIBLE : View.INVISIBLE
                subtitleViewVisibility = ((pressed) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x51L) != 0 && item != null) {
                // read item.artist
                artist = item.getArtist();
            }
            if ((dirtyFlags & 0x45L) != 0 && item != null) {
                // read item.title
                title = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CoverViewModel.setLottiePlaybackState(this.animation, dimmed);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            CoverViewModel.setGrayCover(this.icon, cover);
        }
        // The title view receives the item's artist under mask 0x51, so property id 3 (bit 0x10)
        // rewrites only this text.
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, artist);
        }
        // Both text views share the visibility driven by pressed, and both are passed to
        // startFadeAnimation with the same flag.
        if ((dirtyFlags & 0x49L) != 0) {
            this.title.setVisibility(subtitleViewVisibility);
            LottieButtonViewModel.startFadeAnimation(this.title, pressed);
            this.subtitle.setVisibility(subtitleViewVisibility);
            LottieButtonViewModel.startFadeAnimation(this.subtitle, pressed);
        }
        // The subtitle view receives the item's title under mask 0x45, so property id 8 (bit 0x4)
        // rewrites only this text.
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.cover
        flag 2 (0x4L): item.title
        flag 3 (0x8L): item.pressed
        flag 4 (0x10L): item.artist
        flag 5 (0x20L): item.dimmed
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
