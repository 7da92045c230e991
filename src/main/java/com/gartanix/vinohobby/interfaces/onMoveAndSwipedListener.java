/*
 * Callback contract for a list to report an item moved from one position to another, or dismissed
 * at a position; onItemMove returns a boolean.
 */
package com.gartanix.vinohobby.interfaces;

/**
 * 拖动排序和滑动删除辅助类
 */

public interface onMoveAndSwipedListener {

	boolean onItemMove(int fromPosition, int toPosition);

	void onItemDismiss(int position);

}
