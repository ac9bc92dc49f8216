package com.seltavan.wanbei.entity;

/**
 * The "answer" object of the semantic result.
 */
public class AnswerEntity {

	private String text;

	public String getText() {
		return text;
	}
}
