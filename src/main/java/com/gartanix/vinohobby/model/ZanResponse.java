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

	public String getNickName() {
		return nickName;
	}
}
