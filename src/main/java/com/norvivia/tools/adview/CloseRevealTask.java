/*
 * Posted to the main looper one second after show. It adds the owner's close button to the root
 * layout and, on API 14 and up with the image present, animates it in over 500 ms. It does nothing
 * once dismiss has set rootLayout to null, and exceptions are ignored.
 */
package com.norvivia.tools.adview;

import android.os.Build;

import com.norvivia.tools.core.util.AnimHelper;

class CloseRevealTask implements Runnable {
    final BackstageAd owner;

    CloseRevealTask(BackstageAd backstageAd) {
        owner = backstageAd;
    }

    @Override
    public void run() {
        try {
            if (this.owner.rootLayout != null && this.owner.closeButton != null) {
                this.owner.rootLayout.addView(this.owner.closeButton);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    try {
                        if (this.owner.imageView != null) {
                            AnimHelper.animateInSecondary(owner.context, this.owner.closeButton, 500L);
                        }
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }

    }
}
