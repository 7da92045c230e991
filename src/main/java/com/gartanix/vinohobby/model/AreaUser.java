package com.gartanix.vinohobby.model;

/**
 * A wine lover of an area of the city.
 */
public class AreaUser {

	private int id;

	private String userName;

	private String headPortrait;

	private int sex;

	public int getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public int getSex() {
		return sex;
	}
}
