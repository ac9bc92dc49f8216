package com.norvivia.tools.libs.adsbase.bridge;

/**
 * A controller's answer to a bridge action; the handlers tell the page 0 for Success and 4 for
 * UnSupport.
 */
public enum ResultCode {
	Success, UnSupport
}
