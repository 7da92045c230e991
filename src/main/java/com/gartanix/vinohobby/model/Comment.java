/*
 * Holds one comment as read-only data with getters only; the sender and the receiver each come as
 * an id plus a nick name, so both names sit beside their ids.
 */
package com.gartanix.vinohobby.model;

/**
 * A comment; receiveUserId names the user it answers.
 */
public class Comment {

	private int id;

	private String content;

	private int sendUserId;

	private String nickName;

	private int receiveUserId;

	private String receiveNickName;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public int getSendUserId() {
		return sendUserId;
	}

	public String getNickName() {
		return nickName;
	}

	public int getReceiveUserId() {
		return receiveUserId;
	}

	public String getReceiveNickName() {
		return receiveNickName;
	}
}
