/*
 * Receives callbacks from the speech recognition dialog. Each result not flagged as last goes to
 * VoiceManager.handleRecognizerResult, and each error is logged; error code 20006 also shows a
 * toast asking the user to enable recording permission.
 */
package com.seltavan.wanbei.utils;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.seltavan.wanbei.app.YCYApp;
import com.seltavan.wanbei.widget.CustomToast;

final class RecognizerCallback implements RecognizerDialogListener {
    
    @Override
    public void onError (SpeechError error) {
        if (error.getErrorCode() == 20006) {
            CustomToast.show(YCYApp.getInstance(), "请开启录音权限");
        }
        LogUtils.d("onError = " + error.getPlainDescription(true));
    }
    
    
    @Override
    public void onResult (RecognizerResult results, boolean isLast) {
        // The final callback, with isLast true, is dropped, so only the earlier partial results
        // reach VoiceManager.
        if (!isLast) {
            VoiceManager.handleRecognizerResult(results);
        }
    }
    
}
