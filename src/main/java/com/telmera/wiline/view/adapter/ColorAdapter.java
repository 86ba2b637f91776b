/*
 * Adapts a list of TrackInfo entries for a colour picker: each cell shows an image whose drawable
 * ThemeLoader resolves from the entry's getArtist value, plus a grey tick. Which cell is ticked
 * depends on ThemeManager: if a secondary index is set, the tick follows the selectedPosition
 * passed in; otherwise it marks the entry whose title matches the current theme colour. getItem
 * and getItemId return placeholder values, so callers work with positions only.
 */
package com.telmera.wiline.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.settings.data.ThemeLoader;
import com.telmera.wiline.animation.TrackInfo;
import com.telmera.wiline2.R;

import java.util.List;

public class ColorAdapter extends BaseAdapter {

    private List<TrackInfo> colors;
    private int selectedPosition;
    private Context context;

    /**
     * The list is stored as given; getCount and getView read it directly.
     */
    public ColorAdapter(Context context,
                        List<TrackInfo> colors,
                        int selectedPosition) {
        this.colors = colors;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return colors.size();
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
            convertView = inflater.inflate(R.layout.item_adapter_color, null);
        }
        if (convertView != null) {
            ImageView itemView = convertView.findViewById(R.id.item_color_iv);
            ImageView itemTickView = convertView.findViewById(R.id.item_color_tick);
            itemTickView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_grey));
            itemView.setImageDrawable(ContextCompat.getDrawable(context,
                    ThemeLoader.getDrawableId(context, colors.get(position).getArtist())));
            bindTick(position, itemTickView);
        }

        return convertView;
    }

    private void bindTick(int position, ImageView itemTick) {
        // A secondary index of -1 means none is set, so the tick falls back to the title
        // comparison; e.g. with index 2 set and selectedPosition 2, only cell 2 is ticked.
        if (ThemeManager.getInstance(context).getSecondaryIndex() != -1) {
            setTickVisible(itemTick, selectedPosition == position);
        } else {
            setTickVisible(itemTick, colors.get(position).getTitle().equals(
                ThemeManager.getInstance(context).getThemeColor(context).getTitle()));
        }
    }

    private void setTickVisible(ImageView itemTick, boolean isVisible) {
        // INVISIBLE keeps the tick's space in the layout, so ticked and unticked cells stay the
        // same size.
        itemTick.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

}
