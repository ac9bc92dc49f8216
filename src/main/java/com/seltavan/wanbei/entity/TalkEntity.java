package com.seltavan.wanbei.entity;

/**
 * One row of the talk list: type 1 is the assistant's text, type 2 what the user said.
 */
public class TalkEntity {

	private String text;
	private long time;
	private int type;

	public TalkEntity(String text, long time, int type) {
		this.text = text;
		this.time = time;
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}
}
