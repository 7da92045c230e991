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

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCollectionTitle() {
		return collectionTitle;
	}

	public void setCollectionTitle(String collectionTitle) {
		this.collectionTitle = collectionTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getBusinessLogo() {
		return businessLogo;
	}

	public void setBusinessLogo(String businessLogo) {
		this.businessLogo = businessLogo;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPartakeCount() {
		return partakeCount;
	}

	public void setPartakeCount(int partakeCount) {
		this.partakeCount = partakeCount;
	}

	public int getInvolvementCount() {
		return involvementCount;
	}

	public void setInvolvementCount(int involvementCount) {
		this.involvementCount = involvementCount;
	}

	public int getIsPartake() {
		return isPartake;
	}

	public void setIsPartake(int isPartake) {
		this.isPartake = isPartake;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getIsGreat() {
		return isGreat;
	}

	public void setIsGreat(int isGreat) {
		this.isGreat = isGreat;
	}

}
