/*
 * Binds a CoverViewModel to the player screen: its cover bitmap goes to the icon in gray, its
 * pressed flag fades the spinner and shows or hides both texts, its artist fills title and its
 * title fills subtitle. setCard and observed property changes set dirty bits and request a rebind.
 * executeBindings then snapshots and clears them and updates only the views whose masks fire. The
 * white tint on the spinner is applied only on a full rebind.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline2.R;

/**
 * Binds a CoverViewModel to tshape_player_screen. The card is the only observed object, with bits
 * 0x1 to 0x10 for its properties and 0x20 for a full rebind.
 */
public class TshapePlayerScreenBindingImpl extends TshapePlayerScreenBinding {

    /**
     * There are no included layouts; the metadata container has no binding tag and is found by id
     * into slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Every bit is set until the constructor's invalidateAll replaces this with 0x20.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;
    static {
        viewsWithIds.put(R.id.metadata_container, 5 );
    }

    public TshapePlayerScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses 6 slots: the root at 0, tagged views at 1 to 4 and the metadata container at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds) );
    }
    private TshapePlayerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1], (LottieAnimationView) bindings[2], (LinearLayout) bindings[5]
            , (TextView) bindings[3], (TextView) bindings[4] );
        // metadataContainer is not reset here, because it was located by id rather than by tag.
        this.icon .setTag(null );
        this.spinner .setTag(null );
        this.root = (ConstraintLayout) bindings[0];
        this.root .setTag(null );
        this.title .setTag(null );
        this.subtitle .setTag(null );
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every view mask and is the only bit the tint binding checks, so only
                // invalidateAll reapplies the tint.
                dirtyFlags = 0x20L;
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
    public void setCard(CoverViewModel card) {
        // Observes the card as local field 0, replacing any earlier registration, so its property
        // changes reach onFieldChange.
        updateRegistration(0, card);
        this.card = card;
        synchronized(this) {
            // 0x1 is in every property mask, so a new card refreshes all views except the tint.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCard((CoverViewModel) object, fieldId);
        }
        return false;
    }
    // Maps the changed property id of the card to its dirty bit
    private boolean onChangeCard(CoverViewModel card, int fieldId) {
        // Field id 0 means all properties changed. The others map as follows: 14 to 0x2 (bitmap),
        // 12 to 0x4 (pressed), 3 to 0x8 (artist) and 8 to 0x10 (title).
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
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        // Ids this layout does not read return false, and no rebind is requested.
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
        int textVisibility = 0;
        boolean shouldAnimateCard = false;
        java.lang.String artistCard = null;
        java.lang.String titleCard = null;
        Bitmap bitmapCard = null;
        com.telmera.wiline.animation.CoverViewModel card = this.card;

        // 0x3f covers all six bits that can be set outside this method.
        if ((dirtyFlags & 0x3fL) != 0) {
            // pressed is read on bits 0x20, 0x4 or 0x1; with a null card it stays false, so both
            // texts become INVISIBLE.
            long animateFlags = dirtyFlags & 0x25L;
            if (animateFlags != 0) {
                if (card != null) {
                    shouldAnimateCard = card.isPressed();
                }
                if (animateFlags != 0) {
                    if(shouldAnimateCard) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // hidden texts keep their place in the layout
                textVisibility = shouldAnimateCard ? View.VISIBLE : View.INVISIBLE;
            }

            if (card != null) {
                // Each getter runs only when its mask fires; an artist change (id 3) sets 0x8, and
                // 0x8 & 0x29 != 0 while 0x8 & 0x31 == 0, so only title is rewritten.
                if ((dirtyFlags & 0x29L) != 0) {
                    artistCard = card.getArtist();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    titleCard = card.getTitle();
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    bitmapCard = card.getCover();
                }
            }
        }

        // With a null card, setGrayCover still receives a null bitmap whenever 0x23 fires.
        if ((dirtyFlags & 0x23L) != 0) {
                com.telmera.wiline.animation.CoverViewModel.setGrayCover(this.icon, bitmapCard);
            }
        if ((dirtyFlags & 0x25L) != 0) {
                com.telmera.wiline.animation.CoverViewModel.fadeInCover(this.spinner, shouldAnimateCard);
                this.title.setVisibility(textVisibility);
                this.subtitle.setVisibility(textVisibility);
            }
        if ((dirtyFlags & 0x20L) != 0) {
                // Only a full rebind sets 0x20; setCard and card property changes leave this tint
                // untouched.
                com.telmera.wiline.animation.CoverViewModel.applyColorFilter(this.spinner, getColorFromResource(this.spinner, android.R.color.white));
            }
        if ((dirtyFlags & 0x29L) != 0) {
                // The artist goes to the title view, and the card's title goes to the subtitle
                // view.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, artistCard);
            }
        if ((dirtyFlags & 0x31L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, titleCard);
            }
    }
}
