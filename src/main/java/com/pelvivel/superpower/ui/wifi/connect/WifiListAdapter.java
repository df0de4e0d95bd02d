/*
 * Adapts a list of WifiItem entries to a RecyclerView, showing each entry's SSID in a row. Row
 * taps are forwarded to one registered listener along with the row's view, position and item. The
 * adapter keeps a reference to the caller's list rather than a copy, so changes to it appear only
 * after the caller notifies the adapter.
 */
package com.pelvivel.superpower.ui.wifi.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.misc.WifiItem;

import com.gold.manage.jpgjth.R;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ItemViewHolder> {
    public Context context;
    public List<WifiItem> items;
    public OnItemClickListener listener;

    public WifiListAdapter(Context context, List<WifiItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WifiItem item = items.get(position);
        holder.nameText.setText(item.getSsid());
        // A fresh click listener is attached on every bind, so a recycled row reports the item it
        // currently shows. setListener must have been called before any row is tapped, because
        // listener is dereferenced directly here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, item);
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wifi_list, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView nameText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.tv_item_wifi_name);
        }
    }

    public interface OnItemClickListener {
        /**
         * item is typed as Object, though this adapter always passes the WifiItem bound to that
         * row.
         */
        public void onItemClick(View view, int position, Object item);
    }
}
