/*
 * Carries one collection entry as read-only data: every field has a getter and none has a setter.
 * type stays a String, so callers must compare it with string codes, not ints.
 */
package com.gartanix.vinohobby.model;

/**
 * One of my collections. type is the kind collected: "2" activity, "3" ecology, "1" exchange.
 */
public class Collect {

	private int id;

	private int infoId;

	private String type;

	private String collectionTitle;

	private String collectionPic;

	private String nickName;

	private String headPortrait;

	private String createTime;

	public int getId() {
		return id;
	}

	public int getInfoId() {
		return infoId;
	}

	public String getType() {
		return type;
	}

	public String getCollectionTitle() {
		return collectionTitle;
	}

	public String getCollectionPic() {
		return collectionPic;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getCreateTime() {
		return createTime;
	}
}
