package com.seltavan.wanbei.entity;

/**
 * The "datetime" slot: the date (yyyy-MM-dd or CURRENT_DAY), the words said and the date type.
 */
public class DateEntity {

	private String date;
	private String dateOrig;
	private String type;

	public String getDate() {
		return date;
	}

	public String getDateOrig() {
		return dateOrig;
	}

	public String getType() {
		return type;
	}
}
