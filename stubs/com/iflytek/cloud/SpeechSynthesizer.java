package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the speech SDK's SpeechSynthesizer and the speaker: no sound is made. Speaking
 * reports its begin at once and its completion on the main thread after about as long as the
 * text takes to say; stopSpeaking or destroy ends it without completion. The voice parameters
 * are not kept, as nothing is synthesized.
 */
public class SpeechSynthesizer {
	/** Roughly how long one character takes to say. */
	private static final long MILLIS_PER_CHAR = 200;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable completion;

	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		listener.onInit(ErrorCode.SUCCESS);
		return new SpeechSynthesizer();
	}

	public void setParameter(String key, String value) {
	}

	public int startSpeaking(String text, final SynthesizerListener listener) {
		stopSpeaking();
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
