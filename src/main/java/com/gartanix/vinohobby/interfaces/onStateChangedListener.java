/*
 * Callback pair that reports an item becoming selected and that state being cleared.
 */
package com.gartanix.vinohobby.interfaces;

public interface onStateChangedListener {

	void onItemSelected();

	void onItemClear();
}
