package com.umeng.socialize.common;

/**
 * Stand-in for the share SDK's task base (common.x) that weixin.a.e and f extend: b() does the
 * work and a(Object) takes its result. Nothing here starts these tasks: WeChat sign-in is not
 * stood in for.
 */
public abstract class x {
	protected void a(Object result) {
	}

	protected abstract Object b();
}
