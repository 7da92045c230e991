package com.gartanix.vinohobby.model;

/**
 * A user who praised an item.
 */
public class ZanResponse {

	private int userId;

	private String nickName;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
