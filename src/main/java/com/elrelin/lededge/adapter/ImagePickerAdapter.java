/*
 * Lists image paths, with Glide loading each into a square image view, and highlights at most one
 * position with a cyan tint and a selected background. selectedPosition is the single shared piece
 * of state. Clicking a row first reports its position to the listener, then moves the selection
 * and rebinds every row. setPaths swaps the list and clears the selection. Every change goes
 * through notifyDataSetChanged, so each row is rebound with its current position.
 */
package com.elrelin.lededge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.views.SquareImageView;

import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {
    private Context context;
    /**
     * -1 means nothing is highlighted, because no bound position can equal it.
     */
    private int selectedPosition = -1;

    private OnItemClickListener listener;
    private ArrayList<String> paths;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public SquareImageView image;

        public ImageViewHolder(View view) {
            super(view);
            this.image = (SquareImageView) view.findViewById(AppResources.ViewIds.image);
        }
    }

    /**
     * Rebinds all rows because the previously selected index is not kept.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public ImagePickerAdapter(ArrayList<String> paths, Context context, OnItemClickListener listener) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the list and clears selectedPosition, so an old index cannot highlight a
     * different image.
     */
    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
        Glide.with(this.context).load( this.paths.get(position)).into(holder.image);

        // Resets to the normal tint and background first, because a recycled holder may still
        // carry the selected look.
        holder.image.setColorFilter(context.getResources().getColor(AppResources.AppColors.image_tint));
        holder.image.setBackground(this.context.getDrawable(AppResources.AppDrawables.bg_image_normal));

        if (selectedPosition == position) {
            holder.image.setColorFilter(Color.parseColor("#00ffff"));
            holder.image.setBackground(this.context.getDrawable(AppResources.AppDrawables.bg_image_selected));
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener fires before the selection changes, and also fires when the row is
                // already selected.
                ImagePickerAdapter.this.listener.onItemClick(position);
                // Skips the redraw when the tapped row is already highlighted.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives correct layout params without attaching;
        // RecyclerView attaches the view itself.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.item_pick_image, parent, false));
    }
}
