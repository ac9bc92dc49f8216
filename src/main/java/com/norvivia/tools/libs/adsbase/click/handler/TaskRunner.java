package com.norvivia.tools.libs.adsbase.click.handler;

import com.norvivia.tools.libs.adsbase.bridge.ResultCode;

/**
 * The host of a bridge page: runs tasks on its UI thread.
 */
public interface TaskRunner {
	boolean postToUiThread(Runnable runnable);

	ResultCode getResult();
}
