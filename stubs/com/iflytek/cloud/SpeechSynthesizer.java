package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the speech SDK's SpeechSynthesizer and the speaker: no sound is made; what it
 * says goes to the log (tag SpeechSynthesizer) as "voice speed: text". Speaking reports its begin
 * at once and its completion on the main thread after about as long as the text takes to say;
 * stopSpeaking or destroy ends it without completion.
 */
public class SpeechSynthesizer {
	/** Roughly how long one character takes to say. */
	private static final long MILLIS_PER_CHAR = 200;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> parameters = new HashMap<String, String>();
	private Runnable completion;

	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		listener.onInit(ErrorCode.SUCCESS);
		return new SpeechSynthesizer();
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	public int startSpeaking(String text, final SynthesizerListener listener) {
		stopSpeaking();
		Log.i("SpeechSynthesizer", parameters.get(SpeechConstant.VOICE_NAME) + " "
				+ parameters.get(SpeechConstant.SPEED) + ": " + text);
		listener.onSpeakBegin();
		completion = new Runnable() {
			@Override
			public void run() {
				completion = null;
				listener.onCompleted(null);
			}
		};
		handler.postDelayed(completion, MILLIS_PER_CHAR * text.length());
		return ErrorCode.SUCCESS;
	}

	public boolean isSpeaking() {
		return completion != null;
	}

	public void stopSpeaking() {
		if (completion != null) {
			handler.removeCallbacks(completion);
			completion = null;
		}
	}

	public void destroy() {
		stopSpeaking();
	}
}
