package com.norvivia.tools.banner;

/**
 * A banner's size in dp, sent with the banner request.
 */
public class AdSize {

	public static final AdSize BANNER_320X50 = new AdSize(320, 50);

	private final int width;

	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
