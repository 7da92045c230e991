/*
 * Holds one piece of news as plain data. praiseCount, commentCount and isGreat have setters so
 * they can be changed in place, while every other field only has a getter.
 */
package com.gartanix.vinohobby.model;

/**
 * A piece of news (ecology or exchange lists and their detail screens).
 */
public class InformationResponse {

	private int id;

	private int userId;

	private String title;

	private String collectionTitle;

	private String content;

	private String author;

	private String authorHead;

	private String headPortrait;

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

	public String getTitle() {
		return title;
	}

	public String getCollectionTitle() {
		return collectionTitle;
	}

	public String getContent() {
		return content;
	}

	public String getAuthor() {
		return author;
	}

	public String getAuthorHead() {
		return authorHead;
	}

	public String getHeadPortrait() {
		return headPortrait;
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

	/**
	 * Writes the count as given; no check keeps it from going below zero.
	 */
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	/**
	 * Replaces the stored comment count as given, without any range check.
	 */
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
