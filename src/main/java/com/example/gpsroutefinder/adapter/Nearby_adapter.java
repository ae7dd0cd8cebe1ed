/*
 * A grid or list of icon tiles, each paired by index with a label. Every tap and long press sends
 * the whole label array and the tile's current adapter position to a single callback. The caller
 * matches the two to decide which category was chosen. The callback is set after construction
 * through setItemClickCallback.
 */
package com.example.gpsroutefinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.listner.OnClickCallback;

/**
 * Tiles of a nearby place category: an icon and a label each. Taps and long presses go to the
 * callback with the labels and the tile's position.
 */
public class Nearby_adapter extends RecyclerView.Adapter<Nearby_adapter.ViewHolder> {
    private final int[] icons;
    private final String[] labels;
    private final Context context;
    /**
     * Taps and long presses call this directly, so it is set through setItemClickCallback before
     * any tile is touched.
     */
    private OnClickCallback<String[], Integer> callback;

    public Nearby_adapter(int[] icons, String[] labels, Context context) {
        this.icons = icons;
        this.labels = labels;
        this.context = context;
    }

    public void setItemClickCallback(OnClickCallback<String[], Integer> callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.nearby_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.icon.setImageResource(icons[position]);
        holder.label.setText(labels[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the tile's position at the time of the tap, and that
                // can differ from the position it was bound at if items shifted. It returns
                // RecyclerView.NO_POSITION (-1) while the tile is being removed.
                callback.onClickCallBack(labels, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.onLongClickCallBack(labels, holder.getAdapterPosition());
                // Returning true consumes the long press, so a click does not follow it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count comes from labels, so icons must hold at least as many entries.
        return labels.length;
    }

    /**
     * Finds the icon and label once per row so that rebinding skips the view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            label = itemView.findViewById(R.id.txtLabel);
        }
    }
}
