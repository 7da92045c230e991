/*
 * Gathers the fields for adding one bottle to a cellar. userId, cellarsId, bottlesNumber,
 * bottlesAddress, content and photos have setters; state, isSpecial, weidu and jingdu have getters
 * only. A new object filled through the setters therefore sends those four as 0 or null.
 */
package com.gartanix.vinohobby.model;

/**
 * A bottle to add to a user's cellar.
 */
public class WineRequest {

	private int userId;

	private int cellarsId;

	/**
	 * Nothing here keeps bottlesNumber positive; setBottlesNumber stores any int it is passed.
	 */
	private int bottlesNumber;

	private String bottlesAddress;

	private String content;

	private int state;

	private String photos;

	private int isSpecial;

	private String weidu;

	private String jingdu;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getCellarsId() {
		return cellarsId;
	}

	public void setCellarsId(int cellarsId) {
		this.cellarsId = cellarsId;
	}

	public int getBottlesNumber() {
		return bottlesNumber;
	}

	public void setBottlesNumber(int bottlesNumber) {
		this.bottlesNumber = bottlesNumber;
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

	public int getState() {
		return state;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public int getIsSpecial() {
		return isSpecial;
	}

	public String getWeidu() {
		return weidu;
	}

	public String getJingdu() {
		return jingdu;
	}
}
