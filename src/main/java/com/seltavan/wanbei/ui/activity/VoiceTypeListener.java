/*
 * Callback from the VoiceTypeDialog opened in MainActivity: it stores the chosen type in
 * preferences first, then shows that type's option text in the settings label.
 */
package com.seltavan.wanbei.ui.activity;

import com.seltavan.wanbei.utils.ConfigUtils;
import com.seltavan.wanbei.utils.VoiceManager;
import com.seltavan.wanbei.widget.VoiceTypeCallback;

class VoiceTypeListener implements VoiceTypeCallback {

    final MainActivity activity;

    VoiceTypeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceTypeChanged(int type) {
        ConfigUtils.setVoiceType(type);
        activity.voiceTypeText.setText(VoiceManager.getOptionText(type));
    }
}
