/*
 * Callback through which a RecyclerViewAdapter item view holder is handed over to start a drag.
 */
package com.gartanix.vinohobby.interfaces;

import com.gartanix.vinohobby.adapter.RecyclerViewAdapter;

public interface onStartDragListener {

	void startDrag(RecyclerViewAdapter.ItemViewHolder viewHolder);
}
