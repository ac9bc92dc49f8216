package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the speech SDK's SpeechRecognizer. The microphone is stood in for by the text
 * field of ui.RecognizerDialog, which takes no parameters, so none are kept here.
 */
public class SpeechRecognizer {
	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		listener.onInit(ErrorCode.SUCCESS);
		return new SpeechRecognizer();
	}

	public void setParameter(String key, String value) {
	}
}
