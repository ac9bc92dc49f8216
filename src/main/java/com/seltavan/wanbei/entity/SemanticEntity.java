package com.seltavan.wanbei.entity;

/**
 * The "semantic" object of the semantic result.
 */
public class SemanticEntity {

	private SlotsEntity slots;

	public SlotsEntity getSlotsEntity() {
		return slots;
	}
}
