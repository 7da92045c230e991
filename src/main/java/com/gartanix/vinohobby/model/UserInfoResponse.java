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

	public void setId(int id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getVinoNumber() {
		return vinoNumber;
	}

	public void setVinoNumber(String vinoNumber) {
		this.vinoNumber = vinoNumber;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getUserCellarCount() {
		return userCellarCount;
	}

	public void setUserCellarCount(int userCellarCount) {
		this.userCellarCount = userCellarCount;
	}

}
