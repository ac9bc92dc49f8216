package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK's TextUnderstanderListener: the semantic answer or an error.
 */
public interface TextUnderstanderListener {
	void onResult(UnderstanderResult result);

	void onError(SpeechError error);
}
