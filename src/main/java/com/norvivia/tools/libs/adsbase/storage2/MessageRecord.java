/*
 * A plain holder of one key and its message, with package-private accessors and no checks.
 */
package com.norvivia.tools.libs.adsbase.storage2;

/**
 * One stored message and its key.
 */
class MessageRecord {

	private String key;
	private String message;

	String getKey() {
		return key;
	}

	void setKey(String key) {
		this.key = key;
	}

	String getMessage() {
		return message;
	}

	void setMessage(String message) {
		this.message = message;
	}
}
