/*
 * Shows ColorItem entries as cards whose inner container is filled with a left-to-right gradient
 * of the item's colors and labelled with its name. The card's background marks selection: opaque
 * cyan when the item is selected, fully transparent otherwise. Rows are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.elrelin.lededge.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.lededge.AppResources;

import java.util.List;

import model.ColorItem;

public class ColorListAdapter extends BaseAdapter {

    /**
     * Must not be null: getCount calls size on it with no check.
     */
    private List<ColorItem> colors;

    public ColorListAdapter(List<ColorItem> colors) {
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return this.colors.size();
    }

    @Override
    public Object getItem(int i) {
        return colors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        CardView card;
        ConstraintLayout container;
        TextView label;
    }

    /**
     * Builds a fresh drawable on each bind, spreading the item's colors evenly from left to right,
     * with square corners.
     */
    private GradientDrawable buildGradient(ColorItem item) {
        int[] colors = item.getColors();

            GradientDrawable drawable =
                    new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);

            drawable.setCornerRadius(0F);

        return drawable;
    }

    @Override
    public @NonNull View getView(int i, View view, @NonNull ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.LayoutIds.item_color, null);

            holder =new ViewHolder();
            holder.card = view.findViewById(AppResources.ViewIds.cardview);
            holder.container = view.findViewById(AppResources.ViewIds.frame_layout);
            holder.label = view.findViewById(AppResources.ViewIds.color_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ColorItem colorItem = (ColorItem)colors.get(i);

        holder.label.setText(colorItem.getName());
        // A new gradient per bind keeps recycled rows from sharing one drawable.
        holder.container.setBackground(buildGradient(colorItem));

        // Both branches set the color, so a recycled card is reset; the ARGB values are opaque
        // cyan and fully transparent.
        if (colorItem.isSelected()) {
            holder.card.setCardBackgroundColor(0xff00ffff);
        } else {
            holder.card.setCardBackgroundColor(0x00000000);
        }

        return view;
    }
}
