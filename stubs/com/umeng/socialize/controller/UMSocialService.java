package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the share SDK's share service. The host apps (WeChat, QQ) are stood in for:
 * openShare shows a panel of the configured platforms, each with the title of its content, and
 * picking one tells the registered listeners onStart, then onComplete with that platform and 200
 * (shared).
 */
public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<SHARE_MEDIA, BaseShareContent>(
			SHARE_MEDIA.class);

	public void setShareMedia(BaseShareContent content) {
		contents.put(content.platform, content);
	}

	public void registerListener(SnsPostListener listener) {
		config.listeners.add(listener);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public SocializeConfig c() {
		return config;
	}

	public void openShare(Activity activity, boolean forceShowPanel) {
		final SHARE_MEDIA[] platforms = config.platforms;
		String[] labels = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			BaseShareContent content = contents.get(platforms[i]);
			labels[i] = content == null ? platforms[i].toString() : platforms[i] + "：" + content.title;
		}
		new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				List<SnsPostListener> listeners = new ArrayList<SnsPostListener>(config.listeners);
				for (SnsPostListener listener : listeners) {
					listener.onStart();
				}
				for (SnsPostListener listener : listeners) {
					listener.onComplete(platforms[which], 200, new SocializeEntity());
				}
			}
		}).show();
	}
}
