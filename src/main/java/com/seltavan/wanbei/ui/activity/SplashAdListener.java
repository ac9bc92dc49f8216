package com.seltavan.wanbei.ui.activity;

import com.seltavan.wanbei.utils.LogUtils;

/**
 * Splash ad callbacks. Each one only logs, so nothing is printed while LogUtils.isDebug is false.
 */
class SplashAdListener implements com.norvivia.tools.st.b_2 {

    final SplashActivity activity;

    SplashAdListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void d() {
        LogUtils.d("onSpotClick。");
    }

    @Override
    public void c() {
        LogUtils.d("开屏关闭。");
    }

    @Override
    public void b() {
        LogUtils.d("开屏展示失败。");
    }

    @Override
    public void a() {
        LogUtils.d("开屏展示成功");
    }
}
