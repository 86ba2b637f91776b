/*
 * Builds one row of a permission list from the item_permission layout. Setters fill in the title
 * and description, show or hide the top and bottom dividers, and tint a checkbox image by state.
 * Each setter looks up its child view again on every call. Touches are intercepted at this layout,
 * so the whole row acts as one tap target.
 */
package com.telmera.wiline.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmera.wiline2.R;

public class PermissionItem extends RelativeLayout
{

    private View rootView;

    public PermissionItem(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PermissionItem(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public PermissionItem(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    private void inflateLayout(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this layout itself, so rootView is this and the
        // setters search its inflated children.
        rootView = inflater.inflate(R.layout.item_permission, this, true);
    }

    public final void setTitle(String title)
    {
        TextView titleTextView = rootView.findViewById(R.id.permission_item_title);
        titleTextView.setText(title);
    }

    public final void setDescription(String description)
    {
        TextView textView = rootView.findViewById(R.id.permission_item_description);
        textView.setText(description);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE and passes it straight to setVisibility; the
     * bottom divider setter works the same way.
     */
    public final void setDividerTopVisibility(int visibility)
    {
        View divider = rootView.findViewById(R.id.permission_item_divider_top);
        divider.setVisibility(visibility);
    }

    public final void setDividerBottomVisibility(int visibility)
    {
        View divider = rootView.findViewById(R.id.permission_item_divider_bottom);
        divider.setVisibility(visibility);
    }

    public final void setChecked(boolean checked)
    {
        // Picks a color resource id, not a color; getColor resolves it for the tint. Checked gives
        // bleen, unchecked gives permission_not_set.
        final int color = (checked) ? R.color.bleen : R.color.permission_not_set;
        ImageView imageView = rootView.findViewById(R.id.permission_item_img_checkbox);
        imageView.setColorFilter(getContext().getColor(color));
    }

    /**
     * return true to not let child views process the event
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Because this is always true, children never receive touch events, and any listener set
        // on the row itself handles them.
        return true;
    }
}
