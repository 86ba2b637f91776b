/*
 * Keeps the notification layout in step with a NotificationViewModel. The constructor maps the
 * layout's views into slots and requests a full first pass. setItem and the property callbacks
 * from the registered item only OR bits into dirtyFlags. executeBindings later copies and clears
 * those bits under the lock, calls just the getters whose masks match, and pushes the values into
 * text setters and the NotificationViewModel animation helpers. Each mask combines the full-bind
 * bit 65536, the item bit 1 and one field bit, so one property change touches only the views fed
 * by that getter.
 */
package com.telmera.wiline.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline2.R;

/**
 * Binds a NotificationViewModel to the tommy_notification_screen layout. Dirty bit 1 means the whole item
 * changed. Bits 2 through 32768 each map to one observed field, and 65536 marks a full initial
 * bind. Every refresh mask below is 65536 + 1 + the field's own bit.
 */
public class TommyNotificationScreenBindingImpl extends TommyNotificationScreenBinding
{
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // These two views have ids but no bound expressions, so they sit after the bound slots at
        // 15 and 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telmera.wiline2.R.id.top_container, 15);
        sViewsWithIds.put(com.telmera.wiline2.R.id.alarm_container, 16);
    }

    /**
     * Starts with every bit set so nothing is skipped before the first pass.
     */
    private long dirtyFlags = -1L;
    /**
     * Set from slot 0 and has its tag cleared; no value is ever bound to it.
     */
    private final RelativeLayout rootLayout;

    /**
     * mapBindings walks the view tree under root and fills an array whose indices the private
     * constructor below casts into typed views.
     */
    public TommyNotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        // 17 slots cover indices 0 to 16, the highest being alarm_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Examples of the mapping: slot 6 becomes leftIcon, slot 14 titleText, slot 1 secondaryText
     * and slot 15 topContainer.
     */
    private TommyNotificationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot order must match the base constructor's parameters. Adjacent views often share a
        // type, so a swap would still compile.
        super(bindingComponent, root, 1, (ImageView) bindings[6]
            , (RelativeLayout) bindings[16], (ImageView) bindings[7], (TextView) bindings[8]
            , (RelativeLayout) bindings[12], (LottieAnimationView) bindings[4]
            , (TextView) bindings[14], (LottieAnimationView) bindings[13], (TextView) bindings[5]
            , (TextView) bindings[3], (RelativeLayout) bindings[9], (TextView) bindings[11]
            , (LottieAnimationView) bindings[10], (TextView) bindings[2], (TextView) bindings[1]
            , (RelativeLayout) bindings[15]);
        // The id-only containers at 15 and 16 are left out of the tag clearing.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.leftLabel.setTag(null);
        this.iconContainer.setTag(null);
        this.leftAnimation.setTag(null);
        this.titleText.setTag(null);
        this.accentAnimation.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.contentContainer.setTag(null);
        this.timeText.setTag(null);
        this.statusAnimation.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Marks root with this binding so the binding can be found again from its root view.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the pass it requests has every view to
        // write to. It also replaces the -1 start value with 65536 alone.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 65536 alone. That bit is in every mask, so the next pass
     * refreshes every view, including the color filters nothing else triggers.
     */
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 65536L;
        }

        // Asks ViewDataBinding to schedule executeBindings. The bit is set first so the scheduled
        // pass is sure to see it.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any bit counts, including the 65536 left by the constructor until the first pass
            // clears it.
            if (this.dirtyFlags != 0L)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setItem(NotificationViewModel item)
    {
        // Moves the property-change registration at local field 0 to the new item, so
        // onFieldChange hears only from the current item.
        updateRegistration(0, item);
        // Stored before the bit is set, so a pass triggered by that bit reads the new item.
        this.item = item;
        synchronized (this)
        {
            // Bit 1 is in every mask, so a new item refreshes every view on the next pass.
            this.dirtyFlags |= 1L;
        }

        // Reports property id 34 of this binding as changed to the callbacks registered on it.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Only slot 0 is registered, so any other local field id returns false and requests no
        // rebind.
        switch (localFieldId)
        {
            case 0:
                return onChangeItem((NotificationViewModel)object, fieldId);
        }

        return false;
    }

    /**
     * Maps a changed field id to its own bit. For example, field 10 sets 16384, and mask 81921
     * (65536 + 16384 + 1) picks it up for the title. _all sets bit 1. Any other id marks nothing
     * and returns false.
     */
    private boolean onChangeItem(NotificationViewModel item, int fieldId)
    {
        if (fieldId == com.telmera.wiline2.BR._all)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        // Each branch returns true from inside the lock, and a true result makes ViewDataBinding
        // request a rebind.
        if (fieldId == 36)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 22)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 1)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        // Field 24 sets 16, and mask 65553 then reapplies only the paused state of leftAnimation.
        if (fieldId == 24)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        if (fieldId == 9)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 32L;
                return true;
            }
        }
        // Field 5 sets 64. This is the one field bit that reaches three views: the visibility of
        // both icons and of leftLabel.
        if (fieldId == 5)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 64L;
                return true;
            }
        }
        if (fieldId == 17)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 128L;
                return true;
            }
        }
        if (fieldId == 16)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 256L;
                return true;
            }
        }
        if (fieldId == 27)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 512L;
                return true;
            }
        }
        if (fieldId == 35)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 1024L;
                return true;
            }
        }
        if (fieldId == 33)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 2048L;
                return true;
            }
        }
        if (fieldId == 7)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 4096L;
                return true;
            }
        }
        if (fieldId == 6)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 8192L;
                return true;
            }
        }
        if (fieldId == 10)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 16384L;
                return true;
            }
        }
        // Field 20 sets 32768, which through mask 98305 reruns only the long-delay fade on
        // titleText, not its text.
        if (fieldId == 20)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 32768L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets a fresh bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once into a local, so every getter in this pass uses the same item even if setItem
        // runs meanwhile.
        NotificationViewModel item = this.item;
        // Starts false because the time-ready branch below has no else.
        boolean itemTimeReady = false;
        // The remaining locals are assigned on every branch below, which satisfies Java's
        // definite-assignment rule without defaults.
        boolean itemContentExpanded;
        String itemLabelText;
        boolean itemPaused;
        boolean itemTitleReady;
        String itemPrimaryText;
        String itemSecondaryText;
        boolean itemAccentLooping;
        int iconVisibility;
        String itemTitle;
        boolean itemStatusLooping;
        boolean itemIconContainerVisible;
        String itemDescription;
        String itemSubtitle;
        String itemTime;

        // 131071 covers every bit from 1 to 65536. With none of them set, every value keeps its
        // empty default.
        if ((dirtyFlags & 131071L) != 0L)
        {
            // With a null item each value falls back to false or null.
            if ((dirtyFlags & 65793L) != 0L && item != null)
            {
                // Mask 65793 is 65536 + 256 + 1, and bit 256 comes from field 16. The value feeds
                // slideInView on contentContainer.
                itemContentExpanded = item.isPinned();
            }
            else
            {
                itemContentExpanded = false;
            }
            if ((dirtyFlags & 65553L) != 0L && item != null)
            {
                // Mask 65553 adds bit 16, which is set by field 24.
                itemPaused = item.isMuted();
            }
            else
            {
                itemPaused = false;
            }
            if ((dirtyFlags & 98305L) != 0L && item != null)
            {
                // isRejected feeds the long-delay fade of titleText, separate from the title's
                // text.
                itemTitleReady = item.isRejected();
            }
            else
            {
                itemTitleReady = false;
            }
            if ((dirtyFlags & 65541L) != 0L && item != null)
            {
                // getFooter goes to primaryText under bit 4 (field 22), and getSubtitle below goes
                // to secondaryText under bit 2 (field 36).
                itemPrimaryText = item.getFooter();
            }
            else
            {
                itemPrimaryText = null;
            }
            if ((dirtyFlags & 65539L) != 0L && item != null)
            {
                itemSecondaryText = item.getSubtitle();
            }
            else
            {
                itemSecondaryText = null;
            }
            if ((dirtyFlags & 73729L) != 0L && item != null)
            {
                // isHidden drives the paused state of accentAnimation through bit 8192, which is
                // set by field 6.
                itemAccentLooping = item.isHidden();
            }
            else
            {
                itemAccentLooping = false;
            }
            if ((dirtyFlags & 65601L) != 0L)
            {
                boolean iconVisible;
                // Visibility is still computed for a null item, which counts as hidden.
                if (item != null)
                {
                    // isChecked alone decides the shared visibility. For example, true gives
                    // VISIBLE for both icons and leftLabel, and false gives INVISIBLE for all
                    // three.
                    iconVisible = item.isChecked();
                }
                else
                {
                    iconVisible = false;
                }
                if ((dirtyFlags & 65601L) != 0L)
                {
                    if (iconVisible)
                    {
                        dirtyFlags |= 262144L;
                    }
                    else
                    {
                        dirtyFlags |= 131072L;
                    }
                }
                // Hidden icons keep their space in the layout
                iconVisibility = iconVisible ? View.VISIBLE : View.INVISIBLE;
            }
            else
            {
                // A placeholder only. The three visibility calls run under the same mask 65601, so
                // they never receive this value.
                iconVisibility = 0;
            }
            if ((dirtyFlags & 81921L) != 0L && item != null)
            {
                // getStatus, not getTitle, feeds titleText under mask 81921. getTitle feeds
                // descriptionText under mask 65545.
                itemTitle = item.getStatus();
            }
            else
            {
                itemTitle = null;
            }
            if ((dirtyFlags & 66049L) != 0L && item != null)
            {
                // isVisible sets the state passed to statusAnimation, through bit 512 from field
                // 27.
                itemStatusLooping = item.isVisible();
            }
            else
            {
                itemStatusLooping = false;
            }
            if ((dirtyFlags & 69633L) != 0L && item != null)
            {
                // isExpanded drives slideInLate on iconContainer, through bit 4096 from field 7.
                itemIconContainerVisible = item.isExpanded();
            }
            else
            {
                itemIconContainerVisible = false;
            }
            if ((dirtyFlags & 65545L) != 0L && item != null)
            {
                itemDescription = item.getTitle();
            }
            else
            {
                itemDescription = null;
            }
            if ((dirtyFlags & 65569L) != 0L && item != null)
            {
                // getProgressText feeds subtitleText, through bit 32 from field 9.
                itemSubtitle = item.getProgressText();
            }
            else
            {
                itemSubtitle = null;
            }
            // isReady drives the delayed fade of timeText, and getDetail below sets its text.
            // timeText therefore has two independent bits, 2048 and 1024, and one property change
            // reruns just one of the two steps.
            if ((dirtyFlags & 67585L) != 0L && item != null)
            {
                itemTimeReady = item.isReady();
            }
            if ((dirtyFlags & 66561L) != 0L && item != null)
            {
                itemTime = item.getDetail();
            }
            else
            {
                itemTime = null;
            }
            if ((dirtyFlags & 65665L) != 0L && item != null)
            {
                // getActionText is leftLabel's text, through bit 128 from field 17. Its visibility
                // comes from the shared value computed above.
                itemLabelText = item.getActionText();
            }
            else
            {
                itemLabelText = null;
            }
        }
        else
        {
            // With no bit set, none of the apply steps below runs, so these defaults exist only to
            // give every local a value.
            itemLabelText = null;
            itemTitle = null;
            itemSubtitle = null;
            itemDescription = null;
            itemTime = null;
            itemPrimaryText = null;
            itemSecondaryText = null;
            iconVisibility = 0;
            itemTitleReady = false;
            itemAccentLooping = false;
            itemIconContainerVisible = false;
            itemPaused = false;
            itemContentExpanded = false;
            itemTimeReady = false;
            itemStatusLooping = false;
        }

        // One visibility value drives both icons and the left label together.
        if ((dirtyFlags & 65601L) != 0L)
        {
            this.leftIcon.setVisibility(iconVisibility);
            this.rightIcon.setVisibility(iconVisibility);
            this.leftLabel.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 65665L) != 0L)
        {
            // Text setters go through TextViewBindingAdapter.setText, which leaves the view alone
            // when the new text equals the current one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftLabel, itemLabelText);
        }
        if ((dirtyFlags & 69633L) != 0L)
        {
            // Called with the current flag each time bit 4096, 1 or 65536 is set, whether or not
            // isExpanded actually changed.
            NotificationViewModel.slideInLate(this.iconContainer, itemIconContainerVisible);
        }
        if ((dirtyFlags & 65553L) != 0L)
        {
            NotificationViewModel.setPausedState(this.leftAnimation, itemPaused);
        }
        if ((dirtyFlags & 81921L) != 0L)
        {
            // titleText gets its text here and its fade just below. The two masks differ only in
            // the field bit, 16384 versus 32768.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 98305L) != 0L)
        {
            NotificationViewModel.fadeInWithLongDelay(this.titleText, itemTitleReady);
        }
        if ((dirtyFlags & 73729L) != 0L)
        {
            NotificationViewModel.setPausedState(this.accentAnimation, itemAccentLooping);
        }
        // Only the initial-bind bit triggers this. The color filters are set on the first pass and
        // after invalidateAll(), not when the item changes.
        if ((dirtyFlags & 65536L) != 0L)
        {
            // getColorFromResource resolves the color through each view's context. Both animations
            // use the same resource, so they get the same tint.
            NotificationViewModel.applyColorFilter(this.accentAnimation, getColorFromResource(this.accentAnimation, R.color.bleen));
            NotificationViewModel.applyColorFilter(this.statusAnimation, getColorFromResource(this.statusAnimation, R.color.bleen));
        }
        if ((dirtyFlags & 65569L) != 0L)
        {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        if ((dirtyFlags & 65545L) != 0L)
        {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
        }
        if ((dirtyFlags & 65793L) != 0L)
        {
            // isPinned decides whether contentContainer slides in. A null item passes false.
            NotificationViewModel.slideInView(this.contentContainer, itemContentExpanded);
        }
        if ((dirtyFlags & 66561L) != 0L)
        {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemTime);
        }
        if ((dirtyFlags & 67585L) != 0L)
        {
            NotificationViewModel.fadeInWithDelay(this.timeText, itemTimeReady);
        }
        if ((dirtyFlags & 66049L) != 0L)
        {
            // statusAnimation gets only its paused state here; its tint is set in the 65536 block
            // above.
            NotificationViewModel.setPausedState(this.statusAnimation, itemStatusLooping);
        }
        if ((dirtyFlags & 65541L) != 0L)
        {
            // A null item reaches here as null text, which empties primaryText; secondaryText
            // below behaves the same way.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, itemPrimaryText);
        }
        if ((dirtyFlags & 65539L) != 0L)
        {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, itemSecondaryText);
        }
    }
}
