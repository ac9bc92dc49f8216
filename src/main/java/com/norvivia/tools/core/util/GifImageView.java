/*
 * Decodes GIF bytes into a Movie and, on each draw, picks the frame for the elapsed time, scales
 * it to the view and asks for another draw. setGifImage restarts playback, and release stops it by
 * falling back to the plain ImageView drawing.
 */
package com.norvivia.tools.core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

/**
 * Plays a GIF picture, scaled to the view, frame by frame while it is drawn.
 */
public class GifImageView extends ImageView {

	private Movie movie;

	private long startTime;

	public GifImageView(Context context) {
		super(context);
		// Software layer, because Movie frames are drawn onto the canvas, which a
		// hardware-accelerated canvas does not support.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public void setGifImage(byte[] data) {
		movie = data == null ? null : Movie.decodeByteArray(data, 0, data.length);
		// Zero marks the start as unset, so the next draw restarts the animation from its first
		// frame.
		startTime = 0;
		postInvalidate();
	}

	public void release() {
		movie = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Movie current = movie;
		if (current == null || current.width() <= 0 || current.height() <= 0) {
			super.onDraw(canvas);
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (startTime == 0) {
			startTime = now;
		}
		int duration = current.duration();
		// The frame time loops over the duration: with a duration of 1000 ms and 2350 ms elapsed,
		// the time is 350. A zero duration holds the first frame.
		current.setTime(duration > 0 ? (int) ((now - startTime) % duration) : 0);
		canvas.save();
		// Stretches the frame to the view, so a 100x50 GIF in a 300x300 view scales by 3 and 6.
		canvas.scale((float) getWidth() / current.width(), (float) getHeight() / current.height());
		current.draw(canvas, 0, 0);
		canvas.restore();
		// Asks for the next draw, so the animation keeps running while the view is drawn.
		invalidate();
	}
}
