/*
 * Immutable trail state, with its abbreviation, full name and place in hiking order set only by
 * the constructor.
 */
package com.pojo;

/**
 * A trail state, read from the states table
 * 
 * 
 */
public class State {
	private String abbv, fullName;
	private int hikeOrder;

	public State(String abbv, String fullName, int hikeOrder) {
		this.abbv = abbv;
		this.fullName = fullName;
		this.hikeOrder = hikeOrder;
	}

	public String getFullName() {
		return fullName;
	}

	public int getHikeOrder() {
		return hikeOrder;
	}

}
