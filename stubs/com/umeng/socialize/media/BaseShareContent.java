package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the share SDK's share content: what is shared to one platform. The share panel
 * shows the title; the text, link and image would go to the stood-in host app, so they are not kept.
 */
public class BaseShareContent {
	public final SHARE_MEDIA platform;
	public String title;

	protected BaseShareContent(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public void setShareContent(String text) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void setShareImage(UMImage image) {
	}
}
