/*
 * Holds a user's profile as read-only data with getters only. sex is an int here, but
 * UserInfoRequest takes it as a String. vinoNumber is a String, not a number.
 */
package com.gartanix.vinohobby.model;

/**
 * A user's profile as the server returns it.
 */
public class UserInfoResponse {

	private int id;

	private String nickName;

	private String headPortrait;

	private int sex;

	private String location;

	private String vinoNumber;

	private int integral;

	private String title;

	private int userCellarCount;

	public int getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public int getSex() {
		return sex;
	}

	public String getLocation() {
		return location;
	}

	public String getVinoNumber() {
		return vinoNumber;
	}

	public int getIntegral() {
		return integral;
	}

	public String getTitle() {
		return title;
	}

	public int getUserCellarCount() {
		return userCellarCount;
	}
}
