package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.constants.ThreadRunner;

public class TaskScheduler {
    public static void startQueueWorker(Context paramContext) {
        try {
            paramContext = paramContext.getApplicationContext();
        } catch (Throwable throwable) {
        }
        if (!QueueWorker.getInstance(paramContext).isRunning())
            try {
                new QueueStarter(paramContext).start();
            } catch (Throwable throwable) {
            }
    }

    public static void runTask(Context paramContext, StoredTask paramStoredTask) {
        try {
            paramContext = paramContext.getApplicationContext();
        } catch (Throwable throwable1) {
        }
        try {
            new TaskSubmitter(paramContext, paramStoredTask).submit();
        } catch (Throwable throwable2) {
        }
    }

    public static void runTaskWithIds(Context paramContext, AdPayload paramAdPayload, int[] paramArrayOfInt) {
        try {
            paramContext = paramContext.getApplicationContext();
        } catch (Throwable throwable) {
        }
        try {
            new TaskSubmitter(paramContext, paramAdPayload, paramArrayOfInt).submit();
        } catch (Throwable throwable) {
        }
    }

    public static void postQueueWorker(Context paramContext) {
        ThreadRunner.execute(new QueueStartRunnable(paramContext));
    }

    public static void postTask(Context paramContext, StoredTask paramStoredTask) {
        ThreadRunner.execute(new StoredTaskRunnable(paramContext, paramStoredTask));
    }

    public static void postTaskWithIds(Context paramContext, AdPayload paramAdPayload, int[] paramArrayOfInt) {
        ThreadRunner.execute(new TaskRunnable(paramContext, paramAdPayload, paramArrayOfInt));
    }

    public static void scheduleTask(Context paramContext, AdPayload paramAdPayload, int paramInt) {
        postTaskWithIds(paramContext, paramAdPayload, new int[]{paramInt});
    }
}
