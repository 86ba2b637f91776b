/*
 * Adapts a list of PatternType entries for a theme picker: each cell shows the entry's own
 * drawable resource and a white tick. The ticked cell depends on ThemeManager: if a primary index
 * is set, the tick follows the selectedPosition passed in; otherwise it marks the entry whose code
 * equals the current theme's code. getItem and getItemId return placeholder values, so callers
 * work with positions only.
 */
package com.telmera.wiline.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.data.PatternType;
import com.telmera.wiline2.R;

import java.util.List;

public class ThemeAdapter extends BaseAdapter {

    private List<PatternType> themes;
    private int selectedPosition;
    private Context context;

    /**
     * The list is stored as given; getCount and getView read it directly.
     */
    public ThemeAdapter(Context context,
                        List<PatternType> themes,
                        int selectedPosition) {
        this.themes = themes;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Image and tick are set on every call, so a recycled cell shows this position. If no
        // inflater is available and nothing is passed in, null is returned.
        if (convertView == null && inflater != null) {
            convertView = inflater.inflate(R.layout.theme_item_layout, null);
        }
        if (convertView != null) {
            ImageView itemView = convertView.findViewById(R.id.item_iv);
            ImageView itemTickView = convertView.findViewById(R.id.item_tick);
            itemTickView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_check_white));
            itemView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, themes.get(position).getDrawableRes()));
            bindTick(position, itemTickView);
        }

        return convertView;
    }

    private void bindTick(int position, ImageView itemTick) {
        // A primary index of -1 means none is set, so the tick falls back to comparing codes; e.g.
        // with index 0 set and selectedPosition 0, only the first cell is ticked.
        if (ThemeManager.getInstance(context).getPrimaryIndex() != -1) {
            setTickVisible(itemTick, selectedPosition == position);
        } else {
            setTickVisible(itemTick, themes.get(position).getCode().equals(
                ThemeManager.getInstance(context).getTheme(context).getCode()));
        }
    }

    private void setTickVisible(ImageView itemTick, boolean isVisible) {
        // INVISIBLE keeps the tick's space in the layout, so ticked and unticked cells stay the
        // same size.
        itemTick.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

}
