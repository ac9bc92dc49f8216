package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the share SDK's share configuration: the platforms the panel offers and the
 * registered share listeners; a() lets the listeners go (the activity calls it on destroy).
 */
public class SocializeConfig {
	public SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
	public final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}

	public void a() {
		listeners.clear();
	}
}
