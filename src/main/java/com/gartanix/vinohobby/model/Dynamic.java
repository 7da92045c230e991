/*
 * Holds one dynamic as Serializable data, so a whole object can be put into an Intent or Bundle.
 * praiseCount, commentCount and isGreat have setters and can change in place; every other field
 * only has a getter.
 */
package com.gartanix.vinohobby.model;

import java.io.Serializable;

/**
 * A dynamic (a user's post with photos).
 */
public class Dynamic implements Serializable {

	/**
	 * Pinned at 1 so Java serialization does not derive an id from the class shape; a mismatched
	 * id on read throws InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private int id;

	private int userId;

	private String nickName;

	private String headPortrait;

	private String content;

	private String photos;

	private String createTime;

	private int praiseCount;

	private int commentCount;

	private int isGreat;

	public int getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getContent() {
		return content;
	}

	public String getPhotos() {
		return photos;
	}

	public String getCreateTime() {
		return createTime;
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
