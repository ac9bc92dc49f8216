/*
 * Creates a top toast for every pending record at once and schedules one PreloadTimerTask per
 * record. Each task later deletes the oldest record. This class shares PreloadManager's static
 * records list, toast list and timer with those tasks, and creates the list and the timer the
 * first time they are needed.
 */
package com.norvivia.tools.libs.adsbase.storage2;

import com.norvivia.tools.libs.adsbase.ui.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Timer;

class PreloadScheduler implements Runnable {

    final PreloadManager manager;


    PreloadScheduler(PreloadManager manager) {
        this.manager = manager;

    }

    @Override
    public void run() {
        try {

            if (PreloadManager.records != null && PreloadManager.records.size() > 0) {
                if (PreloadManager.toasts == null) {
                    PreloadManager.toasts = new ArrayList(PreloadManager.records.size());
                }

                if (PreloadManager.timer == null) {
                    PreloadManager.timer = new Timer();
                }
                int size = PreloadManager.records.size();
                for (int i = 0; i < size; ++i) {
                    ToastHelper toast = new ToastHelper(this.manager.context);
                    toast.showAtTop(((MessageRecord) PreloadManager.records.get(i)).getMessage(), 0);
                    PreloadManager.toasts.add(toast);
                    PreloadTimerTask timerTask = new PreloadTimerTask(this);
                    // Task i fires after (i+1)*3500 ms, so three records give 3500, 7000 and 10500
                    // ms; each task removes the head of the list, so records leave in list order.
                    PreloadManager.timer.schedule(timerTask, ((i + 1) * 3500));

                }
            }
        } catch (Exception ignored) {
        }
    }
}
