package com.norvivia.tools.libs.adsbase.webview;

/**
 * A container's load kept while the bridge is not ready: type 1 is load, 2 is post, 3 is reload.
 */
class PendingLoad implements Runnable {
	final AdWebContainer container;
	String url;
	int type;
	byte[] postData;

	PendingLoad(AdWebContainer container) {
		this.container = container;
	}

	@Override
	public void run() {
		switch (type) {
		case 1:
			container.loadUrl(url);
			break;
		case 2:
			container.postUrl(url, postData);
			break;
		case 3:
			container.reload();
			break;
		}
	}
}
