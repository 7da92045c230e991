/*
 * Holds one activity as a plain data object. Every field has a getter, and only praiseCount and
 * isGreat also have setters, so those two are the only values that can be changed after the object
 * is filled.
 */
package com.gartanix.vinohobby.model;

/**
 * An activity (the interaction list and its detail screen).
 */
public class ActivityResponse {

	private int id;

	private int userId;

	private String title;

	private String collectionTitle;

	private String content;

	private String address;

	private String beginTime;

	private String createTime;

	private String businessLogo;

	private String photos;

	private int state;

	private int partakeCount;

	private int involvementCount;

	private int isPartake;

	private int praiseCount;

	private int commentCount;

	private int isGreat;

	public int getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public String getTitle() {
		return title;
	}

	public String getCollectionTitle() {
		return collectionTitle;
	}

	public String getContent() {
		return content;
	}

	public String getAddress() {
		return address;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getBusinessLogo() {
		return businessLogo;
	}

	public String getPhotos() {
		return photos;
	}

	public int getState() {
		return state;
	}

	public int getPartakeCount() {
		return partakeCount;
	}

	public int getInvolvementCount() {
		return involvementCount;
	}

	public int getIsPartake() {
		return isPartake;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	/**
	 * Replaces the stored count with the value passed in; no check stops it from going below zero
	 * or from falling out of step with commentCount.
	 */
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getIsGreat() {
		return isGreat;
	}

	/**
	 * Stores any int as given; nothing in this class limits it to particular values.
	 */
	public void setIsGreat(int isGreat) {
		this.isGreat = isGreat;
	}
}
