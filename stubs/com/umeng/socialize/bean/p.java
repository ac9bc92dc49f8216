package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's WeChat target (bean.p): a chat or the friends' circle.
 */
public enum p {
	WEIXIN, WEIXIN_CIRCLE
}
