package com.seltavan.wanbei.entity;

/**
 * The "slots" of the semantic result: the app name, the song and artist, or the place and date
 * of a weather query.
 */
public class SlotsEntity {

	private String name;
	private String song;
	private String artist;
	private String sightspot;
	private LocationEntity location;
	private DateEntity datetime;

	public String getName() {
		return name;
	}

	public String getSong() {
		return song;
	}

	public String getArtist() {
		return artist;
	}

	public String getSightspot() {
		return sightspot;
	}

	public LocationEntity getLocation() {
		return location;
	}

	public DateEntity getDatetime() {
		return datetime;
	}
}
