/*
 * Callback for the splash ad that only writes a debug log line for each event; it changes no
 * screen or state, and with LogUtils debugging off nothing is printed.
 */
package com.seltavan.wanbei.ui.activity;

import com.seltavan.wanbei.utils.LogUtils;

class SplashAdListener implements com.norvivia.tools.st.AdCallback {

    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked() {
        LogUtils.d("onSpotClick。");
    }

    @Override
    public void onDismissed() {
        LogUtils.d("开屏关闭。");
    }

    @Override
    public void onFailed() {
        LogUtils.d("开屏展示失败。");
    }

    @Override
    public void onShown() {
        LogUtils.d("开屏展示成功");
    }
}
