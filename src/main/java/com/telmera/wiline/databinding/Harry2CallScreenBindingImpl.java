/*
 * Keeps the call screen's two text views and Lottie animation in step with one observed
 * LottieButtonViewModel. setItem and onItemChanged only set bits in the dirtyFlags field and
 * request a rebind. executeBindings takes and clears those bits under the lock and refreshes only
 * the views whose masks are hit. Bit 0x1 stands for the whole item, bits 0x2 to 0x10 for one
 * property each, and bit 0x20 for a full refresh, which is also the only bit that applies the
 * color filter to the animation.
 */
package com.telmera.wiline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.LottieButtonViewModel;
import com.telmera.wiline2.R;

public class Harry2CallScreenBindingImpl extends Harry2CallScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Instance initializers run after the super constructor, and invalidateAll then replaces this
     * value with 0x20 as the constructor's last step, so the first pass is a full refresh.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

    public Harry2CallScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private Harry2CallScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root layout. The other slots do not follow the parameter order (title
        // 1, subtitle 2, animation 3), so each cast must match its slot.
        super(bindingComponent, root, 1, (TextView) bindings[1], (LottieAnimationView) bindings[3],
                (TextView) bindings[2]);
        this.title.setTag(null);
        this.animationView.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, and it is the only bit that reaches
            // the color filter step. The filter is therefore applied on a full refresh but not
            // when only the item changes.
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
    public void setItem(LottieButtonViewModel item) {
        // Registering under local field 0 moves change listening to the new item, so only its
        // property events reach onItemChanged.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((LottieButtonViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Example: id 12 sets 0x4, which only mask 0x25 contains. isHighlighted is read, and the two
     * text fades and fadeInCover run, while the texts and the loop state stay as they are. Ids not
     * listed return false and set no bit.
     */
    private boolean onItemChanged(LottieButtonViewModel item, int fieldId) {
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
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
        else if (fieldId == 21) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field, so the field is read and cleared through this.dirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemAnimate = false;
        java.lang.String itemText = null;
        boolean itemHighlighted = false;
        LottieButtonViewModel item = this.item;
        java.lang.String itemLabel = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // With no item, every value keeps its default: null for both texts and false for
            // enabled and highlighted.
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                        // read item.enabled
                        itemAnimate = item.isEnabled();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (item != null) {
                        // read item.text
                        itemText = item.getText();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                        // read item.label
                        itemLabel = item.getLabel();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                        // read item.highlighted
                        itemHighlighted = item.isHighlighted();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The highlighted value drives three views at once: a fade on each text view and
            // fadeInCover on the animation.
            LottieButtonViewModel.startFadeAnimation(this.title, itemHighlighted);
            CoverViewModel.fadeInCover(this.animationView, itemHighlighted);
            LottieButtonViewModel.startFadeAnimation(this.subtitle, itemHighlighted);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // When both masks are hit, for example after setItem sets 0x1, setLoopAndPlay runs
            // after fadeInCover in the same pass.
            LottieButtonViewModel.setLoopAndPlay(this.animationView, itemAnimate);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The color is resolved from R.color.bleen through getColorFromResource on the
            // animation view itself.
            LottieButtonViewModel.applyColorFilter(this.animationView, getColorFromResource(this.animationView, R.color.bleen));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemLabel);
        }
    }
}
