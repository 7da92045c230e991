package com.gartanix.vinohobby.model;

/**
 * EventBus event for a custom push message. msgType 1 is a new dynamic, 2 a newly shown wine,
 * 100 the news screen opened (FriendFragment resets its news slider); date is the time it happened.
 */
public class EventPush {

	private int msgType;

	private String date;

	public EventPush(int msgType, String date) {
		this.msgType = msgType;
		this.date = date;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getDate() {
		return date;
	}
}
