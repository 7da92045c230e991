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

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

}
