package com.norvivia.tools.core.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * The ad's show and close animations: a zoom, or a fade for the secondary kind. Each is started
 * at once and returned, so the caller can wait for its end.
 */
public class AnimHelper {

	public static AnimatorSet animateIn(Context context, View view, long duration) {
		return start(view, duration, 0f, 1f, true);
	}

	public static AnimatorSet animateOut(Context context, View view, long duration) {
		return start(view, duration, 1f, 0f, true);
	}

	public static AnimatorSet animateInSecondary(Context context, View view, long duration) {
		return start(view, duration, 0f, 1f, false);
	}

	public static AnimatorSet animateOutSecondary(Context context, View view, long duration) {
		return start(view, duration, 1f, 0f, false);
	}

	private static AnimatorSet start(View view, long duration, float from, float to, boolean zoom) {
		AnimatorSet set = new AnimatorSet();
		Animator alpha = ObjectAnimator.ofFloat(view, "alpha", from, to);
		if (zoom) {
			set.playTogether(alpha, ObjectAnimator.ofFloat(view, "scaleX", from, to),
					ObjectAnimator.ofFloat(view, "scaleY", from, to));
		} else {
			set.play(alpha);
		}
		set.setDuration(duration);
		set.start();
		return set;
	}
}
