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

	public void setId(int id) {
		this.id = id;
	}

	public int getInfoId() {
		return infoId;
	}

	public void setInfoId(int infoId) {
		this.infoId = infoId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCollectionTitle() {
		return collectionTitle;
	}

	public void setCollectionTitle(String collectionTitle) {
		this.collectionTitle = collectionTitle;
	}

	public String getCollectionPic() {
		return collectionPic;
	}

	public void setCollectionPic(String collectionPic) {
		this.collectionPic = collectionPic;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
