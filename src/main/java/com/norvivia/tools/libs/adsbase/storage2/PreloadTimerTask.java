/*
 * Runs on the shared Timer and deletes the first record in PreloadManager's list, first from the
 * database and then from the list; a null or empty list makes it do nothing.
 */
package com.norvivia.tools.libs.adsbase.storage2;

import java.util.TimerTask;

class PreloadTimerTask extends TimerTask {

    final PreloadScheduler owner;

    PreloadTimerTask(PreloadScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (PreloadManager.records != null && PreloadManager.records.size() > 0) {
                RecordStore.getInstance(owner.manager.context).remove((MessageRecord) PreloadManager.records.get(0));
                PreloadManager.records.remove(0);
            }
        } catch (Exception ignored) {
        }
    }
}
