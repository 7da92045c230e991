package com.gartanix.vinohobby.model;

import java.io.Serializable;

/**
 * A wine: a catalogue entry, or a bottle in a user's cellar with the catalogue fields joined in.
 */
public class WineResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int cellarsId;

	private int userCellarsId;

	private int userId;

	private int type;

	private String name;

	private String nameShorthand;

	private String englishNameShorthand;

	private int year;

	private String introduce;

	private String picSmall;

	private String picBig;

	private String countryName;

	private String countryEnglishName;

	private String countryPictureAddress;

	private String place;

	private String grapeType;

	private String netContent;

	private String colour;

	private String alcoholic;

	private int decanteDuration;

	private String foodPairing;

	private String suitableOccasion;

	private String bottlesAddress;

	private String content;

	private String photos;

	private String createTime;

	private String headPortrait;

	private String transverseContent;

	private String verticalContent;

	private int praiseCount;

	private int commentCount;

	private int isGreat;

	public int getCellarsId() {
		return cellarsId;
	}

	public void setCellarsId(int cellarsId) {
		this.cellarsId = cellarsId;
	}

	public int getUserCellarsId() {
		return userCellarsId;
	}

	public void setUserCellarsId(int userCellarsId) {
		this.userCellarsId = userCellarsId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameShorthand() {
		return nameShorthand;
	}

	public void setNameShorthand(String nameShorthand) {
		this.nameShorthand = nameShorthand;
	}

	public String getEnglishNameShorthand() {
		return englishNameShorthand;
	}

	public void setEnglishNameShorthand(String englishNameShorthand) {
		this.englishNameShorthand = englishNameShorthand;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getPicSmall() {
		return picSmall;
	}

	public void setPicSmall(String picSmall) {
		this.picSmall = picSmall;
	}

	public String getPicBig() {
		return picBig;
	}

	public void setPicBig(String picBig) {
		this.picBig = picBig;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryEnglishName() {
		return countryEnglishName;
	}

	public void setCountryEnglishName(String countryEnglishName) {
		this.countryEnglishName = countryEnglishName;
	}

	public String getCountryPictureAddress() {
		return countryPictureAddress;
	}

	public void setCountryPictureAddress(String countryPictureAddress) {
		this.countryPictureAddress = countryPictureAddress;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getGrapeType() {
		return grapeType;
	}

	public void setGrapeType(String grapeType) {
		this.grapeType = grapeType;
	}

	public String getNetContent() {
		return netContent;
	}

	public void setNetContent(String netContent) {
		this.netContent = netContent;
	}

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}

	public String getAlcoholic() {
		return alcoholic;
	}

	public void setAlcoholic(String alcoholic) {
		this.alcoholic = alcoholic;
	}

	public int getDecanteDuration() {
		return decanteDuration;
	}

	public void setDecanteDuration(int decanteDuration) {
		this.decanteDuration = decanteDuration;
	}

	public String getFoodPairing() {
		return foodPairing;
	}

	public void setFoodPairing(String foodPairing) {
		this.foodPairing = foodPairing;
	}

	public String getSuitableOccasion() {
		return suitableOccasion;
	}

	public void setSuitableOccasion(String suitableOccasion) {
		this.suitableOccasion = suitableOccasion;
	}

	public String getBottlesAddress() {
		return bottlesAddress;
	}

	public void setBottlesAddress(String bottlesAddress) {
		this.bottlesAddress = bottlesAddress;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getTransverseContent() {
		return transverseContent;
	}

	public void setTransverseContent(String transverseContent) {
		this.transverseContent = transverseContent;
	}

	public String getVerticalContent() {
		return verticalContent;
	}

	public void setVerticalContent(String verticalContent) {
		this.verticalContent = verticalContent;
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
