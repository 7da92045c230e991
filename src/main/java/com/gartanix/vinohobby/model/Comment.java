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

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(int sendUserId) {
		this.sendUserId = sendUserId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getReceiveUserId() {
		return receiveUserId;
	}

	public void setReceiveUserId(int receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	public String getReceiveNickName() {
		return receiveNickName;
	}

	public void setReceiveNickName(String receiveNickName) {
		this.receiveNickName = receiveNickName;
	}

}
