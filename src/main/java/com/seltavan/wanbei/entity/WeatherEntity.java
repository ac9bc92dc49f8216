/*
 * One day's forecast fields, all strings. There are no setters or constructor arguments, so each
 * getter returns null unless something writes the private fields directly, such as reflection.
 */
package com.seltavan.wanbei.entity;

/**
 * One day's forecast in data.result of a weather result.
 */
public class WeatherEntity {

	private String date;
	private String weather;
	private String tempRange;
	private String airQuality;
	private String wind;
	private String windLevel;

	public String getDate() {
		return date;
	}

	public String getWeather() {
		return weather;
	}

	public String getTempRange() {
		return tempRange;
	}

	public String getAirQuality() {
		return airQuality;
	}

	public String getWind() {
		return wind;
	}

	public String getWindLevel() {
		return windLevel;
	}
}
