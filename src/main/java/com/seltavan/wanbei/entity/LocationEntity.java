package com.seltavan.wanbei.entity;

/**
 * The "location" slot of a weather query.
 */
public class LocationEntity {

	private String cityAddr;

	public String getCityAddr() {
		return cityAddr;
	}
}
