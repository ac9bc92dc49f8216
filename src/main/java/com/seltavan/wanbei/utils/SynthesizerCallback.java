/*
 * Logs the speech synthesizer's events for VoiceManager.speak: buffering and playback percentages,
 * start, pause, resume and completion. None of these methods changes state or controls playback,
 * and onEvent ignores every event it receives.
 */
package com.seltavan.wanbei.utils;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

final class SynthesizerCallback implements SynthesizerListener {
    
    @Override
    public void onBufferProgress (int percent, int beginPos, int endPos,
            String info) {
        LogUtils.d("合成进度 = " + percent);
    }
    
    
    @Override
    public void onCompleted (SpeechError error) {
        // A null error means playback finished normally; otherwise the error's plain description
        // is logged instead.
        if (error == null) {
            LogUtils.d("播放完成");
        }
        else if (error != null) {
            LogUtils.d(error.getPlainDescription(true));
        }
    }
    
    
    @Override
    public void onEvent (int eventType, int arg1, int arg2, Bundle obj) {
    }
    
    
    @Override
    public void onSpeakBegin () {
        LogUtils.d("开始播放");
    }
    
    
    @Override
    public void onSpeakPaused () {
        LogUtils.d("暂停播放");
    }
    
    
    @Override
    public void onSpeakProgress (int percent, int beginPos, int endPos) {
        LogUtils.d("播放进度 = " + percent);
    }
    
    
    @Override
    public void onSpeakResumed () {
        LogUtils.d("继续播放");
    }
}
