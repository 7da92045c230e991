package com.gartanix.vinohobby.model;

/**
 * A user's integral, title and star (0-100, the position on the level bar).
 */
public class IntegralResponse {

	private int integral;

	private String title;

	private int star;

	public int getIntegral() {
		return integral;
	}

	public String getTitle() {
		return title;
	}

	public int getStar() {
		return star;
	}
}
