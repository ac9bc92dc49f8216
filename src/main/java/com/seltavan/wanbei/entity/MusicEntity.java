package com.seltavan.wanbei.entity;

/**
 * A song of the device's media store; data is the file's path.
 */
public class MusicEntity {

	private String id;
	private String data;
	private String title;
	private String artist;
	private String duration;

	public MusicEntity(String id, String data, String title, String artist, String duration) {
		this.id = id;
		this.data = data;
		this.title = title;
		this.artist = artist;
		this.duration = duration;
	}

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}

	public String getData() {
		return data;
	}
}
