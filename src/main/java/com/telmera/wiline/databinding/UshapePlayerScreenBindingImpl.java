/*
 * Keeps the player screen in step with one CoverViewModel: artist and title text, a shared
 * visibility and fade driven by isPressed, and a playback state driven by isDimmed. setItem()
 * registers the model as local field 0 and sets bit 0x1. Property events then flow through
 * onFieldChange() into onChangeItem(), which sets one bit per known property id. executeBindings()
 * snapshots and clears the bits under the lock, reruns only the getters whose masks match, and
 * writes the matching views.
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

/**
 * Binds a CoverViewModel to ushape_player_screen: 0x1 is the whole item, 0x20
 * is the full rebind, and there is one bit per property.
 */
public class UshapePlayerScreenBindingImpl
        extends UshapePlayerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public UshapePlayerScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root, 1 the subtitle view, 2 the title view and 3 the animation
        // view, as the private constructor casts them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private UshapePlayerScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 1, (LottieAnimationView) objects[3], (TextView) objects[2], (TextView) objects[1]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.animationView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Sets 0x20, so the first pass writes all views even before any model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any pending bits, which loses nothing because 0x20 is in every
                // mask.
                mDirtyFlags = 32;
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
    public void setItem(CoverViewModel Item) {
        // The listener for the new model takes local field 0, the only id that onFieldChange()
        // handles.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 1;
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

    private boolean onChangeItem(CoverViewModel Item, int fieldId) {
        // Returns true for the five known ids, so the base class schedules a rebind; any other id
        // returns false and changes nothing. Example: fieldId 3 sets 0x8, so only mask 0x29
        // matches and only getArtist() is reread.
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside one lock means a change made during this pass is
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String javaLangStringItemArtist = null;
        boolean CoreKtTrueFalseItemIsDimmed = false;
        String javaLangStringItemTitle = null;
        boolean CoreKtTrueFalseItemIsPressed = false;
        int textVisibility = 0;
        CoverViewModel Item = item;

        // With a null Item every getter is skipped, so isPressed stays false and both text views
        // end up INVISIBLE with null text.
        if ((dirtyFlags & 0x3f) != 0) {


            if (((dirtyFlags & 0x31) != 0)) {

                    if (Item != null) {
                        // read Item.isDimmed
                        CoreKtTrueFalseItemIsDimmed = Item.isDimmed();
                    }
            }
            // textVisibility is worked out even without an Item: true gives VISIBLE, and false,
            // including the null case, gives INVISIBLE.
            if (((dirtyFlags & 0x25) != 0)) {

                    if (Item != null) {
                        // read Item.isPressed
                        CoreKtTrueFalseItemIsPressed = Item.isPressed();
                    }
                if (((dirtyFlags & 0x25) != 0)) {
                    if (CoreKtTrueFalseItemIsPressed) {
                            dirtyFlags |= 0x80;
                    }
                    else {
                            dirtyFlags |= 0x40;
                    }
                }


                    // read Item.isPressed ? VISIBLE : INVISIBLE
                    textVisibility = CoreKtTrueFalseItemIsPressed ? View.VISIBLE : View.INVISIBLE;
            }
            if (((dirtyFlags & 0x29) != 0)) {

                    if (Item != null) {
                        // read Item.artist
                        javaLangStringItemArtist = Item.getArtist();
                    }
            }
            if (((dirtyFlags & 0x23) != 0)) {

                    if (Item != null) {
                        // read Item.title
                        javaLangStringItemTitle = Item.getTitle();
                    }
            }
        }

        if ((dirtyFlags & 0x31) != 0) {

            CoverViewModel.setPlaybackState(this.animationView, CoreKtTrueFalseItemIsDimmed);
        }
        if ((dirtyFlags & 0x25) != 0) {

            LottieButtonViewModel.startFadeAnimation(this.animationView, CoreKtTrueFalseItemIsPressed);
            // Visibility is set on each text view just before its fade starts; the animation view
            // is faded with no visibility change.
            this.titleView.setVisibility(textVisibility);
            LottieButtonViewModel.startFadeAnimation(this.titleView, CoreKtTrueFalseItemIsPressed);
            this.subtitleView.setVisibility(textVisibility);
            LottieButtonViewModel.startFadeAnimation(this.subtitleView, CoreKtTrueFalseItemIsPressed);
        }
        if ((dirtyFlags & 0x29) != 0) {

            // titleView shows the artist and subtitleView shows the title; fieldId 8 sets 0x2, so
            // it refreshes only subtitleView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, javaLangStringItemArtist);
        }
        if ((dirtyFlags & 0x23) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, javaLangStringItemTitle);
        }
    }
}
