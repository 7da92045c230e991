/*
 * Collects the user fields to send, all typed as String, including id and sex. phone and password
 * have getters but no setters, so an object built here and filled only through the setters leaves
 * them null.
 */
package com.gartanix.vinohobby.model;

/**
 * The user fields sent to the server; empty fields are left out of the request.
 */
public class UserInfoRequest {

	private String id;

	private String phone;

	private String password;

	private String nickName;

	private String headPortrait;

	/**
	 * sex is a String here but an int in UserInfoResponse, so a value taken from a response must
	 * be converted before it is set.
	 */
	private String sex;

	private String location;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public String getPassword() {
		return password;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
