/*
 * Logs the init code reported when VoiceManager creates a TextUnderstander, adding a failure line
 * when the code is not ErrorCode.SUCCESS.
 */
package com.seltavan.wanbei.utils;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

final class UnderstanderInitListener implements InitListener {
    
    @Override
    public void onInit (int code) {
        LogUtils.d("textUnderstanderListener init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            LogUtils.d("初始化失败,错误码：" + code);
        }
    }
    
}
