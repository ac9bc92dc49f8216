package com.norvivia.tools.adview;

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

                if (android.os.Build.VERSION.SDK_INT >= 14) {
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
