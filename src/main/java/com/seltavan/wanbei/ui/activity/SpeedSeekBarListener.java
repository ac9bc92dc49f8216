/*
 * Drives the voice speed popup: each progress change updates the percent label at once, and the
 * value is saved only when the finger lifts.
 */
package com.seltavan.wanbei.ui.activity;

import android.widget.SeekBar;

import com.seltavan.wanbei.utils.ConfigUtils;

class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    SpeedSeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        activity.voiceSpeedText.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        // Saving here rather than on every change gives one commit per drag; dragging from 50 to
        // 80 stores only 80.
        ConfigUtils.setVoiceSpeed(seekbar.getProgress());
    }

}
