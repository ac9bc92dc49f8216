package com.norvivia.tools.st;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivia.tools.cache.FileCache;
import com.norvivia.tools.core.util.AdImageView;
import com.norvivia.tools.core.util.BitmapLoader;
import com.norvivia.tools.core.util.CloseIcon;
import com.norvivia.tools.core.util.GifImageView;

import java.io.File;

import org.json.JSONObject;

/**
 * 开屏广告: a view that shows the cached picture of the current item with a close button and a
 * countdown, then opens the target activity. With no picture it opens the target at once.
 */
public class SplashAd implements Runnable {

	final Context context;

	final Class target;

	AdCallback callback;

	JSONObject item;

	final ViewGroup container;

	View contentView;

	final TextView overlayView;

	final ImageView closeButton;

	boolean cancelled = false;

	boolean showCountdown = true;

	boolean dismissPending = false;

	boolean skipShow = false;

	boolean hideCloseButton = false;

	boolean shown = false;

	public SplashAd(Context context, Class target) {
		this.context = context;
		this.target = target;
		container = new FrameLayout(context);
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		overlayView = new TextView(context);
		overlayView.setTextColor(Color.WHITE);
		overlayView.setBackgroundColor(0x80000000);
		overlayView.setGravity(Gravity.CENTER);
		overlayView.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT));
		container.addView(overlayView);
		closeButton = new ImageView(context);
		closeButton.setImageBitmap(CloseIcon.createBitmap());
		closeButton.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

	public View getContentView() {
		return container;
	}

	void bindCallback(AdCallback callback) {
		this.callback = callback;
	}

	void setData(JSONObject item) {
		this.item = item;
	}

	/**
	 * Runs off the main thread: reads the picture that SpotManager mapped to a content URI under
	 * "rtg" or "blk", builds the content view and hands it to the main thread.
	 */
	@Override
	public void run() {
		try {
			String path = null;
			if (item != null) {
				JSONObject ref = item.optJSONObject("rtg");
				if (ref == null || !ref.has("uri")) {
					ref = item.optJSONObject("blk");
				}
				if (ref != null && ref.has("uri")) {
					path = UriUtils.resolveLocalFile(Uri.parse(ref.optString("uri")));
				}
			}
			if (path == null) {
				notifyDone();
				return;
			}
			if (item.optInt("gif") == 1) {
				GifImageView gif = new GifImageView(context);
				gif.setGifImage(FileCache.readBytes(new File(path)));
				contentView = gif;
			} else {
				AdImageView image = new AdImageView(context);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageDrawable(BitmapLoader.load(context, path, 10));
				contentView = image;
			}
			new Handler(Looper.getMainLooper()).post(new ShowAdRunnable(this));
		} catch (Throwable e) {
			notifyDone();
		}
	}

	/**
	 * Ends the splash on the main thread, whichever thread learns that there is nothing to show.
	 */
	void notifyDone() {
		dismissPending = true;
		new Handler(Looper.getMainLooper()).post(new PendingDismissRunnable(this));
	}

	/**
	 * Opens the target and closes the splash; only the first call acts.
	 */
	void dismiss() {
		if (cancelled) {
			return;
		}
		cancelled = true;
		dismissPending = false;
		Intent intent = new Intent(context, target);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
		if (callback != null) {
			callback.onDismissed();
		}
	}

	void setCountdown(int seconds) {
		overlayView.setText(String.valueOf(seconds));
	}

	static void startCountdown(SplashAd owner, long remainingMs) {
		new Handler(Looper.getMainLooper()).postDelayed(new CountdownRunnable(owner, remainingMs), 1000);
	}
}
