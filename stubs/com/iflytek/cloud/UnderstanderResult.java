package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK's UnderstanderResult: the semantic service's JSON.
 */
public class UnderstanderResult {
	private final String json;

	public UnderstanderResult(String json) {
		this.json = json;
	}

	public String getResultString() {
		return json;
	}
}
