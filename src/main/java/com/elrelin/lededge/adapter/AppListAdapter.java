/*
 * Binds a list of AppItem entries into rows built from the item_app layout, each showing the
 * item's name, its icon and a checked or unchecked mark taken from its selected flag. The adapter
 * keeps the same list it hands to ArrayAdapter, so getItem and getCount read that list directly.
 * Rows are recycled: a ViewHolder with the three child views is stored as the row's tag when the
 * row is first inflated, and later binds reuse it instead of searching the view tree again.
 */
package com.elrelin.lededge.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelin.lededge.AppResources;

import java.util.ArrayList;

import model.AppItem;

public class AppListAdapter extends ArrayAdapter<AppItem> {
    /**
     * Same list object passed to the superclass; getItem and getCount treat null as an empty list.
     */
    ArrayList<AppItem> items;
    Context context;
    PackageManager packageManager;

    public AppListAdapter(Context context, int resourceId,
                          ArrayList<AppItem> items) {
        super(context, resourceId, items);
        this.items = items;
        this.context = context;
        packageManager = context.getPackageManager();
    }

    private static class ViewHolder {
        TextView label;
        ImageView icon, check;
    }

    @Override
    public AppItem getItem(int i) {
        // With a null list, getItem gives null rather than throwing.
        if (this.items != null) {
            return this.items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as the id, so ids are not stable once items move.
        return arg0;
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params in the XML are not
            // applied.
            convertView = mInflater.inflate(
                    AppResources.LayoutIds.item_app, null);
            holder = new ViewHolder();
            holder.label = convertView
                    .findViewById(AppResources.ViewIds.app_name);
            holder.icon = convertView
                    .findViewById(AppResources.ViewIds.app_icon);
            holder.check = convertView
                    .findViewById(AppResources.ViewIds.app_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the field list, the same one getItem and getCount use.
        final AppItem item = items.get(position);
        holder.label.setText(item.getName());
        holder.icon.setImageDrawable(item.getIcon());
        // Both branches set an image, so a recycled row never keeps the previous item's mark.
        if (item.isSelected())
            holder.check.setImageResource(
                    AppResources.AppDrawables.ic_checked);
        else
            holder.check.setImageResource(
                    AppResources.AppDrawables.ic_unchecked);
        return convertView;
    }

}
