/*
 * Finishes a close animation for one BackstageAd: whether the animator ends or is cancelled, it
 * clears isClosing and dismisses the overlay, so a later closeWithAnimation can run again.
 */
package com.norvivia.tools.adview;

import android.animation.Animator;

class CloseAnimationListener implements Animator.AnimatorListener {
    final BackstageAd owner;

    CloseAnimationListener(BackstageAd backstageAd) {
        owner = backstageAd;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.isClosing = false;
        owner.dismiss();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.isClosing = false;
        owner.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
