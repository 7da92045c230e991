/*
 * Plain data holder for one area record: an area name, a second text form of that name, and two
 * int counts. Each value has a getter and setter, with no checks, defaults beyond Java's own, or
 * derived values.
 */
package com.gartanix.vinohobby.model;

public class Area {

	private String area;

	private String areaPinyin;

	private int areaCount;

	private int cityCount;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaPinyin() {
		return areaPinyin;
	}

	public void setAreaPinyin(String areaPinyin) {
		this.areaPinyin = areaPinyin;
	}

	public int getAreaCount() {
		return areaCount;
	}

	public void setAreaCount(int areaCount) {
		this.areaCount = areaCount;
	}

	public int getCityCount() {
		return cityCount;
	}

	public void setCityCount(int cityCount) {
		this.cityCount = cityCount;
	}

}
