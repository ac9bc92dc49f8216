package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK's InitListener: told the engine's init code (ErrorCode.SUCCESS here).
 */
public interface InitListener {
	void onInit(int code);
}
