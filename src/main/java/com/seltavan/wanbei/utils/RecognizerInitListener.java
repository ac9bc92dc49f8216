/*
 * Logs the init code the speech SDK passes back, plus a failure line whenever that code is not
 * ErrorCode.SUCCESS.
 */
package com.seltavan.wanbei.utils;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

final class RecognizerInitListener implements InitListener {
    
    @Override
    public void onInit (int code) {
        LogUtils.d("SpeechRecognizer init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            LogUtils.d("初始化失败，错误码：" + code);
        }
    }
    
}
