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

	public String getName() {
		return name;
	}

	public String getPicAddress() {
		return picAddress;
	}
}
