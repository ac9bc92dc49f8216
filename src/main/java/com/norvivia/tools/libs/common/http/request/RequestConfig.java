package com.norvivia.tools.libs.common.http.request;

/**
 * Settings of one HTTP request: what it is (code, tag, name, option), its form parameters and its timeout in ms.
 */
public class RequestConfig {
	private int code;
	private String tag;
	private String name;
	private String option;
	private String params;
	private int timeout;

	public void setCode(int code) {
		this.code = code;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getParams() {
		return params;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return timeout;
	}
}
