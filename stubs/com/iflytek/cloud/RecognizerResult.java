package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK's RecognizerResult: one piece of the recognizer's JSON.
 */
public class RecognizerResult {
	private final String json;

	public RecognizerResult(String json) {
		this.json = json;
	}

	public String getResultString() {
		return json;
	}
}
