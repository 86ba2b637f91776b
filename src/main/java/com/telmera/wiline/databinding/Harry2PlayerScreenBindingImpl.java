/*
 * Keeps the player screen's icon, animation and two texts in step with a CoverViewModel. setItem
 * and the model callbacks set dirty bits under the lock, and executeBindings consumes them in one
 * snapshot. Bit 0x1 marks a new model and 0x20 a full refresh. Bits 0x2, 0x4, 0x8 and 0x10 mark
 * the cover, title, pressed and artist properties, as the masks below read them.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.LottieButtonViewModel;
import com.telmera.wiline2.R;

public class Harry2PlayerScreenBindingImpl extends Harry2PlayerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; all four views and the root come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

    public Harry2PlayerScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private Harry2PlayerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (LottieAnimationView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);
        this.icon.setTag(null);
        this.animationView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 belongs to every mask in executeBindings, so this bit alone refreshes every
            // view. It is also the only bit that applies the color filter.
            dirtyFlags = 0x20L;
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
    public void setItem(CoverViewModel item) {
        updateRegistration(0, item);
        this.model = item;
        synchronized (this) {
            // A new model, or null, sets 0x1, which every property mask contains, so all
            // properties are read again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((CoverViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(CoverViewModel item, int fieldId) {
        // Each id maps to one bit: 14 to 0x2 for the cover, 8 to 0x4 for the title, 12 to 0x8 for
        // pressed, and 3 to 0x10 for the artist, as traced through the masks in executeBindings.
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so changes made during the pass schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        int itemVisibilityBooleanViewVISIBLEViewINVISIBLE = 0;
        boolean itemPressed = false;
        Bitmap itemCover = null;
        java.lang.String itemArtist = null;
        CoverViewModel item = this.model;

        // 0x3f spans the six tracked bits from 0x1 to 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {

                    // With a null model, pressed stays false, so the three views become INVISIBLE.
                    if (item != null) {
                        // read item.pressed
                        itemPressed = item.isPressed();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(itemPressed) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read item.pressed ? View.VISIBLE : View.INVISIBLE
                itemVisibilityBooleanViewVISIBLEViewINVISIBLE = ((itemPressed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.artist
                        itemArtist = item.getArtist();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (item != null) {
                        // read item.cover
                        itemCover = item.getCover();
                    }
            }
        }
        // A null model passes a null cover to setGrayCover.
        if ((dirtyFlags & 0x23L) != 0) {

            CoverViewModel.setGrayCover(this.icon, itemCover);
        }
        // Example: pressed becomes true, and only 0x8 is set. 0x8 & 0x29 is nonzero, so all three
        // views turn VISIBLE and fade in, while the cover, artist and title masks miss and those
        // views stay as they were.
        if ((dirtyFlags & 0x29L) != 0) {

            // One pressed flag drives both the visibility and the fade for all three views, so
            // they always change together.
            this.animationView.setVisibility(itemVisibilityBooleanViewVISIBLEViewINVISIBLE);
            CoverViewModel.fadeInCover(this.animationView, itemPressed);
            this.titleText.setVisibility(itemVisibilityBooleanViewVISIBLEViewINVISIBLE);
            LottieButtonViewModel.startFadeAnimation(this.titleText, itemPressed);
            this.subtitleText.setVisibility(itemVisibilityBooleanViewVISIBLEViewINVISIBLE);
            LottieButtonViewModel.startFadeAnimation(this.subtitleText, itemPressed);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            CoverViewModel.applyColorFilter(this.animationView, getColorFromResource(this.animationView, R.color.bleen));
        }
        // titleText shows the artist, and subtitleText shows the title.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemArtist);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
        }
    }
}
