package com.gartanix.vinohobby.model;

/**
 * A news type listed on the home tab.
 */
public class InformationType {

	private int id;

	private String name;

	private String picAddress;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicAddress() {
		return picAddress;
	}

	public void setPicAddress(String picAddress) {
		this.picAddress = picAddress;
	}

}
