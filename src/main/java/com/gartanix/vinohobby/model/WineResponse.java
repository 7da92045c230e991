/*
 * Holds one wine as Serializable data, so a whole object can be put into an Intent or Bundle. The
 * same type serves both kinds of wine named above. Only praiseCount, commentCount and isGreat can
 * be changed through setters; every other field has a getter only.
 */
package com.gartanix.vinohobby.model;

import java.io.Serializable;

/**
 * A wine: a catalogue entry, or a bottle in a user's cellar with the catalogue fields joined in.
 */
public class WineResponse implements Serializable {

	/**
	 * Pinned at 1 so Java serialization does not derive an id from the class shape; a mismatched
	 * id when reading throws InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * cellarsId has the same name and int type as the field set on WineRequest when a bottle is
	 * added; userCellarsId is a separate field.
	 */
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

	/**
	 * netContent and alcoholic are Strings, not numbers, so they must be parsed before any
	 * arithmetic or comparison by value.
	 */
	private String netContent;

	private String colour;

	private String alcoholic;

	private int decanteDuration;

	private String foodPairing;

	private String suitableOccasion;

	private String bottlesAddress;

	private String content;

	/**
	 * photos is a single String, like photos in WineRequest, while picSmall and picBig hold one
	 * value each.
	 */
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

	public int getUserCellarsId() {
		return userCellarsId;
	}

	public int getUserId() {
		return userId;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getNameShorthand() {
		return nameShorthand;
	}

	public String getEnglishNameShorthand() {
		return englishNameShorthand;
	}

	public int getYear() {
		return year;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getPicSmall() {
		return picSmall;
	}

	public String getPicBig() {
		return picBig;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountryEnglishName() {
		return countryEnglishName;
	}

	public String getCountryPictureAddress() {
		return countryPictureAddress;
	}

	public String getPlace() {
		return place;
	}

	public String getGrapeType() {
		return grapeType;
	}

	public String getNetContent() {
		return netContent;
	}

	public String getColour() {
		return colour;
	}

	public String getAlcoholic() {
		return alcoholic;
	}

	public int getDecanteDuration() {
		return decanteDuration;
	}

	public String getFoodPairing() {
		return foodPairing;
	}

	public String getSuitableOccasion() {
		return suitableOccasion;
	}

	public String getBottlesAddress() {
		return bottlesAddress;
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

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getTransverseContent() {
		return transverseContent;
	}

	public String getVerticalContent() {
		return verticalContent;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	/**
	 * Stores the count as given with no range check; setCommentCount and setIsGreat below behave
	 * the same way.
	 */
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
