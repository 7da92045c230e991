package com.gartanix.vinohobby.model;

/**
 * EventBus event a detail screen posts back to the list it was opened from. id is the row's
 * position in that list; count is the new comment count; zan is the new praise state (1 praised).
 */
public class EventUpdate {

	public enum Type {
		/** praise of a dynamic changed */
		Dynamic,
		/** comments of a dynamic changed */
		DynamicD,
		/** praise of a shown wine changed */
		Scan,
		/** comments of a shown wine changed */
		ScanD,
		/** praise of an ecology news changed */
		V,
		/** comments of an ecology news changed */
		VD,
		/** praise of an activity changed */
		Activity
	}

	private Type type;

	private int id;

	private int count;

	private int zan;

	public EventUpdate(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getZan() {
		return zan;
	}

	public void setZan(int zan) {
		this.zan = zan;
	}
}
