/*
 * Binds a CoverViewModel to a player screen made of a cover image, two text views and two Lottie
 * animations that act as buttons. setData, and model property callbacks through updateDirtyFlag,
 * record changes as bits in dirtyFlags and request a rebind. executeBindings takes and clears the
 * mask under the lock, reads the getters whose bits are set, and applies texts, visibility, the
 * cover and click listeners. Clicks on either animation are forwarded through two small listener
 * objects that hold the current model.
 */
package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * 0x1 means the model was replaced, 0x2 to 0x20 stand for one property each, and 0x40 means rebind
 * all. Mask 0x41 has no property bit, so the click listeners change only on a new model or a full
 * rebind.
 */
public class P611PlayerScreenBindingImpl extends P611PlayerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootLayout;
    /**
     * Starting at -1 makes the binding report pending work before its first pass.
     */
    private long dirtyFlags = -1L;

    public P611PlayerScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Index 0 is the root, and the other five views go to the base type in its parameter order.
     * localFieldCount 1 reserves one observed slot for the data.
     */
    private P611PlayerScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (LottieAnimationView) bindings[5], (LottieAnimationView) bindings[4],
                (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
        );
        this.primaryAnimation.setTag(null);
        this.secondaryAnimation.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x40 is in every mask, so it alone selects every read and
            // every view update.
            dirtyFlags = 0x40L;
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
    public void setData(CoverViewModel data) {
        // Registering at local id 0 routes the model's property notifications to case 0 in
        // onFieldChange.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateDirtyFlag((CoverViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Example: fieldId 12 sets 0x8, and only mask 0x49 contains it, so the pass re-reads isPressed
     * and reapplies visibility and the fade on both text views, leaving the cover, texts and
     * listeners alone. Any id other than _all and the five listed returns false and schedules
     * nothing.
     */
    private boolean updateDirtyFlag(CoverViewModel obj, int fieldId) {
        if (fieldId == com.telmera.wiline2.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, then do the view work without it, so a change that
        // arrives during the pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CoverViewModel data = this.data;
        String dataTitle = null;
        PrimaryClickListener dataOnPrimaryClick = null;
        SecondaryClickListener dataOnSecondaryClick = null;
        int dataVisibility = 0;
        String dataArtist = null;
        Bitmap dataCover = null;
        boolean dataIsPressed = false;
        boolean dataIsDimmed = false;

        if ((dirtyFlags & 0x7fL) != 0) {
            if (((dirtyFlags & 0x61L) != 0)) {
                if (data != null) {
                    dataIsDimmed = data.isDimmed();
                }
            }
            // With data null both listeners stay null, and the setOnClickListener calls below then
            // remove the click handlers from both animations.
            if (((dirtyFlags & 0x41L) != 0)) {
                if (data != null) {
                    // listeners are created once and re-pointed at the current data
                    dataOnPrimaryClick = (((primaryListener == null) ? (primaryListener = new PrimaryClickListener()) : primaryListener).setData(data));
                    dataOnSecondaryClick = (((secondaryListener == null) ? (secondaryListener = new SecondaryClickListener()) : secondaryListener).setData(data));
                }
            }
            if (((dirtyFlags & 0x43L) != 0)) {
                if (data != null) {
                    dataCover = data.getCover();
                }
            }
            // A pressed model gives VISIBLE; otherwise, or with data null, the value is INVISIBLE.
            // Both text views share it.
            if (((dirtyFlags & 0x49L) != 0)) {
                if (data != null) {
                    dataIsPressed = data.isPressed();
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (dataIsPressed) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                dataVisibility = ((dataIsPressed) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if (((dirtyFlags & 0x51L) != 0)) {
                if (data != null) {
                    dataArtist = data.getArtist();
                }
            }
            if (((dirtyFlags & 0x45L) != 0)) {
                if (data != null) {
                    dataTitle = data.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.primaryAnimation.setOnClickListener(dataOnPrimaryClick);
            this.secondaryAnimation.setOnClickListener(dataOnSecondaryClick);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Static helpers on the view-model classes apply the animated state; with data null
            // they receive false or a null bitmap.
            CoverViewModel.setLottiePlaybackState(this.secondaryAnimation, dataIsDimmed);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            CoverViewModel.setGrayCover(this.imageView, dataCover);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // titleView shows the artist and subtitleView shows the title, each under its own bit,
            // 0x10 and 0x4.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataArtist);
        }
        // On each view, visibility is set before the fade helper is called, so the helper runs on
        // a view that already has its new visibility.
        if ((dirtyFlags & 0x49L) != 0) {
            this.titleView.setVisibility(dataVisibility);
            LottieButtonViewModel.startFadeAnimation(this.titleView, dataIsPressed);
            this.subtitleView.setVisibility(dataVisibility);
            LottieButtonViewModel.startFadeAnimation(this.subtitleView, dataIsPressed);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, dataTitle);
        }
    }
    /**
     * Null until the first pass with a non-null model, then kept for the binding's lifetime.
     */
    private PrimaryClickListener primaryListener;
    private SecondaryClickListener secondaryListener;
    public static class PrimaryClickListener implements View.OnClickListener {
        private CoverViewModel data;

        /**
         * Returns itself for a non-null model and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public PrimaryClickListener setData(CoverViewModel data) {
            this.data = data;
            return data == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // This listener is attached only after setData has received a non-null model, so data
            // is set whenever the installed listener fires.
            data.onPrimaryClick(view);
        }
    }
    public static class SecondaryClickListener implements View.OnClickListener {
        private CoverViewModel data;

        public SecondaryClickListener setData(CoverViewModel data) {
            this.data = data;
            return data == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Follows the same rule as the primary listener but forwards to onSecondaryClick.
            data.onSecondaryClick(view);
        }
    }

}
