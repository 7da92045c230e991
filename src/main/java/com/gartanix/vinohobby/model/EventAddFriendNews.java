package com.gartanix.vinohobby.model;

/**
 * EventBus event for news about friends; count is how many there are.
 */
public class EventAddFriendNews {

	public enum Type {
		/** contacts were added */
		AddUser
	}

	private Type type;

	private int count;

	public EventAddFriendNews(Type type, int count) {
		this.type = type;
		this.count = count;
	}

	public Type getType() {
		return type;
	}

	public int getCount() {
		return count;
	}
}
