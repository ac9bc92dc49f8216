/*
 * Runs serialized AdTask objects. Each intent's extra under AdTask.EXTRA_KEY is executed with this
 * service as its argument, one at a time on the IntentService worker thread. Extras of other types
 * and any thrown Throwable are ignored.
 */
package com.norvivia.tools;

import android.app.IntentService;
import android.content.Intent;

import com.norvivia.tools.libs.adsbase.service.delivery.job.AdTask;

import java.io.Serializable;

/**
 * 广告任务处理服务
 */
public class AdService extends IntentService {

    /**
     * 构造
     */
    public AdService() {
        // The string only names the IntentService worker thread.
        super("Android");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                Serializable serializable = intent.getSerializableExtra(AdTask.EXTRA_KEY);

                if (serializable instanceof AdTask) {
                    ((AdTask) serializable).execute(this);
                }
            } catch (Throwable e) {

            }
        }
    }
}
