package com.seltavan.wanbei.widget;

/**
 * Told the index of the voice type chosen in VoiceTypeDialog.
 */
public interface VoiceTypeCallback {

	void onVoiceTypeChanged(int type);
}
