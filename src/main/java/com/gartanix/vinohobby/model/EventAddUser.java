package com.gartanix.vinohobby.model;

/**
 * EventBus event for a user who became my contact; message is their chat user name, that is
 * their user id, which ContactListActivity looks up to store their nick name and avatar.
 */
public class EventAddUser {

	private String message;

	public EventAddUser(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
