/*
 * Handles ad-related intents one at a time on the IntentService worker thread by comparing the
 * intent's action with three action strings from AlarmScheduler. One action runs an AppMonitor
 * state check, another stops the scheduler, and the third hands a serialized AdRecord to
 * RecordProcessor. Any Throwable raised inside a branch is swallowed, so one bad intent does not
 * stop later queued intents from being handled.
 */
package com.norvivia.tools;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.norvivia.tools.libs.adsbase.storage.AdRecord;
import com.norvivia.tools.libs.adsbase.storage.AlarmScheduler;
import com.norvivia.tools.libs.adsbase.storage.AppMonitor;
import com.norvivia.tools.libs.adsbase.storage.RecordProcessor;

import java.io.Serializable;

/**
 * ADS相关处理服务, 按 Intent 的 action 分发处理
 */
public class AdActionService extends IntentService {

    public AdActionService() {
        // The string passed to super only names the IntentService worker thread.
        super("androidOne");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                Application application = this.getApplication();
                if (AlarmScheduler.getServiceAction().equals(intent.getAction())) {
                    new AppMonitor(application).checkState();
                } else if (AlarmScheduler.getAlarmAction().equals(intent.getAction())) {
                    AlarmScheduler.stop(application);
                } else if (AlarmScheduler.getStartAction().equals(intent.getAction())) {
                    // 记录操作
                    Serializable serializable = intent.getSerializableExtra("android");
                    // A missing extra or one of another type is ignored; only an AdRecord reaches
                    // RecordProcessor.
                    if (serializable != null && serializable instanceof AdRecord) {
                        new RecordProcessor(application, (AdRecord) serializable).process();
                    }

                }
            } catch (Throwable e) {

            }
        }
    }
}
