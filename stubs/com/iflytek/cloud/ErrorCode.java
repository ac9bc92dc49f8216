package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK's ErrorCode: the codes the app and the stand-ins use.
 */
public class ErrorCode {
	public static final int SUCCESS = 0;
	public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
	/** Nothing was said: the recognizer dialog was closed with an empty field. */
	public static final int MSP_ERROR_NO_DATA = 10118;
	/** The understander could not work out an answer (its forecast data could not be read). */
	public static final int ERROR_UNKNOWN = 20999;
}
