package com.gartanix.vinohobby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds only the row holder type that onStartDragListener (and FriendFragment, which implements
 * it) names; no screen builds a drag-sorted list with this adapter.
 */
public class RecyclerViewAdapter {

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
