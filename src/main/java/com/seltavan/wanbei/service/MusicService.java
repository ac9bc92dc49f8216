/*
 * A started, unbound service that holds at most one MediaPlayer. Each start command stops and
 * releases the current player first, then plays music_path only when music_option is 0; a missing
 * option defaults to 1, which just stops. A failed play is logged and cleaned up.
 */
package com.seltavan.wanbei.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.seltavan.wanbei.utils.LogUtils;

/**
 * Plays one song at a time: music_option 0 plays the file at music_path, 1 stops playback.
 */
public class MusicService extends Service {

	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			stop();
			if (intent.getIntExtra("music_option", 1) == 0) {
				play(intent.getStringExtra("music_path"));
			}
		}
		// START_NOT_STICKY means the system does not recreate the service with a null intent after
		// killing its process.
		return START_NOT_STICKY;
	}

	private void play(String path) {
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			LogUtils.d("play failed: " + path);
			stop();
		}
	}

	private void stop() {
		if (player != null) {
			player.stop();
			player.release();
			// Clearing the field makes a repeated stop call do nothing.
			player = null;
		}
	}

	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}
}
