/*
 * Binds a LottieButtonViewModel to three views of the call screen: its text goes to titleText, its
 * label to subtitleText, and its highlighted and enabled flags to the animation view. setPattern
 * and property changes on the observed pattern only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * whose mask holds a set bit. The constructor ends with invalidateAll, so the first pass reads and
 * applies every value.
 */
package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.LottieButtonViewModel;

/**
 * Binds a LottieButtonViewModel to tshape_call_screen. Bit 1 means the pattern changed. Bits
 * 2, 4, 8 and 16 map to fields 12, 2, 21 and 13, and 32 marks the initial bind. 63 covers all six.
 */
public class TshapeCallScreenBindingImpl extends TshapeCallScreenBinding
{
    /**
     * There are no included layouts and no views looked up by id, so mapBindings finds all four
     * views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 32 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public TshapeCallScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        // mapBindings fills a four-slot array: slot 0 is the root layout and slots 1 to 3 are the
        // bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TshapeCallScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots are passed in the base constructor's order (title, animation, subtitle), not in
        // slot order, so the 3, 1, 2 indices must stay matched to it; the 1 is the count of
        // observed local fields, the pattern only.
        super(bindingComponent, root, 1, (TextView) bindings[3], (LottieAnimationView) bindings[1]
            , (TextView) bindings[2]);
        // The tags were needed only to locate these views in mapBindings, so they are reset to
        // null once the views are captured.
        this.titleText.setTag(null);
        this.animationView.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // This assigns instead of ORing, because 32 alone is enough: every view mask in
            // executeBindings includes 32.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags != 0L)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setPattern(LottieButtonViewModel pattern)
    {
        // Observes the new pattern as local field 0, replacing whatever was registered in that
        // slot, so its later property changes arrive in onFieldChange with id 0.
        updateRegistration(0, pattern);
        this.pattern = pattern;
        synchronized (this)
        {
            // Bit 1 is part of all four view masks, so a new pattern refreshes every view.
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangePattern((LottieButtonViewModel)object, fieldId);
        }

        return false;
    }

    private boolean onChangePattern(LottieButtonViewModel pattern, int fieldId)
    {
        // _all sets bit 1 and so refreshes everything, the same as assigning a new pattern.
        if (fieldId == com.telmera.wiline2.BR._all)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 12)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 2)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 21)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == 13)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        // Ids this layout does not read return false, and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        String label;
        String text;
        boolean highlighted;
        boolean enabled;
        LottieButtonViewModel pattern;
        long dirtyFlags;
        synchronized (this)
        {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        pattern = this.pattern;
        label = null;
        text = null;
        highlighted = false;
        enabled = false;
        // 63 is the union of all six bits; with none of them set, nothing is read or written.
        if ((dirtyFlags & 63L) != 0L)
        {
            // Each read uses its property's mask, e.g. 37 = 32 | 4 | 1 means initial bind, field 2
            // or a new pattern. With a null pattern the defaults (false, null) stay and are still
            // applied to the views below.
            if (((dirtyFlags & 37L) != 0L) && pattern != null)
            {
                enabled = pattern.isEnabled();
            }

            if ((dirtyFlags & 49L) != 0L)
            {
                if (pattern != null)
                {
                    text = pattern.getText();
                }
            }

            if ((dirtyFlags & 41L) != 0L)
            {
                if (pattern != null)
                {
                    label = pattern.getLabel();
                }
            }

            if ((dirtyFlags & 35L) != 0L)
            {
                if (pattern != null)
                {
                    highlighted = pattern.isHighlighted();
                }
            }

        }

        // Writes reuse the read masks, so a change to field 13 alone (bit 16) gives 16 & 49 != 0
        // but 16 & 41 == 0, and only titleText is set.
        if ((dirtyFlags & 49L) != 0L)
        {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
        }
        if ((dirtyFlags & 35L) != 0L)
        {
            // highlighted (field 12, bit 2) drives the cover fade on the animation view.
            CoverViewModel.fadeInCover(this.animationView, highlighted);
        }
        if ((dirtyFlags & 37L) != 0L)
        {
            // enabled (field 2, bit 4) controls looping playback of the same animation view.
            LottieButtonViewModel.setLoopAndPlay(this.animationView, enabled);
        }
        // The subtitle shows the pattern's label.
        if ((dirtyFlags & 41L) != 0L)
        {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, label);
        }
    }
}
