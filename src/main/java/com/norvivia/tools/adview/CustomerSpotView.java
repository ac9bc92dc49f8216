package com.norvivia.tools.adview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvivia.tools.cache.CloseImageView;
import com.norvivia.tools.st.AdCallback;

/**
 * The spot picture that an app embeds in its own layout. A click on the picture goes to the ad's
 * click handling; its tip, shown for a second click, acts at once.
 */
public class CustomerSpotView extends RelativeLayout implements View.OnClickListener {

	final BackstageAd owner;

	private final ImageView imageView;

	private final RelativeLayout tipLayout;

	public CustomerSpotView(Context context, BackstageAd owner, AdCallback callback) {
		super(context);
		this.owner = owner;
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		tipLayout = new RelativeLayout(context);
		tipLayout.setVisibility(View.GONE);
		CloseImageView tip = new CloseImageView(context);
		tip.setOnClickListener(this);
		LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tipParams.addRule(CENTER_IN_PARENT, TRUE);
		tipLayout.addView(tip, tipParams);
		addView(tipLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setImageDrawable(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	public RelativeLayout getTipLayout() {
		return tipLayout;
	}

	public boolean isActive() {
		return isShown();
	}

	@Override
	public void onClick(View v) {
		if (v == this) {
			owner.handleTipClick();
		} else {
			owner.onAction();
		}
	}
}
