/*
 * Hands the JSON string of a text-understanding result to VoiceManager.handleSemanticJson, which
 * produces the spoken reply. A null result or an error is only logged, so in those cases nothing
 * is posted or spoken.
 */
package com.seltavan.wanbei.utils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

final class UnderstanderCallback implements TextUnderstanderListener {
    
    @Override
    public void onError (SpeechError error) {
        LogUtils.d("onError Code：" + error.getErrorCode());
    }
    
    
    @Override
    public void onResult (UnderstanderResult results) {
        if (null != results) {
            String text = results.getResultString();
            LogUtils.d("语义分析结果 json = " + text);
            VoiceManager.handleSemanticJson(text);
        }
        else {
            LogUtils.d("understander result:null");
            LogUtils.d("识别结果不正确。");
        }
    }
    
}
