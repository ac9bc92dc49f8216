/*
 * Static entry points that start the queue worker or submit tasks, either directly or by posting a
 * runnable to ThreadRunner. The direct methods replace the context with the application context
 * where possible and swallow exceptions from submission. The post methods pass the context on as
 * given; for TaskRunnable the swap happens when it calls runTaskWithTypes.
 */
package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.constants.ThreadRunner;

public class TaskScheduler {
    public static void startQueueWorker(Context context) {
        // If getApplicationContext throws, for example on a null context, the original context is
        // kept.
        try {
            context = context.getApplicationContext();
        } catch (Throwable throwable) {
        }
        // This check sits outside any try, so an exception from QueueWorker.getInstance reaches
        // the caller. A worker that is already draining is left alone.
        if (!QueueWorker.getInstance(context).isRunning())
            try {
                new QueueStarter(context).start();
            } catch (Throwable throwable) {
            }
    }

    public static void runTask(Context context, StoredTask task) {
        try {
            context = context.getApplicationContext();
        } catch (Throwable throwable) {
        }
        try {
            // Exceptions from building or submitting the task are swallowed, so the caller gets no
            // signal of failure.
            new TaskSubmitter(context, task).submit();
        } catch (Throwable throwable) {
        }
    }

    public static void runTaskWithTypes(Context context, AdPayload payload, int[] types) {
        try {
            context = context.getApplicationContext();
        } catch (Throwable throwable) {
        }
        try {
            new TaskSubmitter(context, payload, types).submit();
        } catch (Throwable throwable) {
        }
    }

    public static void postQueueWorker(Context context) {
        ThreadRunner.execute(new QueueStartRunnable(context));
    }

    public static void postTask(Context context, StoredTask task) {
        ThreadRunner.execute(new StoredTaskRunnable(context, task));
    }

    public static void postTaskWithTypes(Context context, AdPayload payload, int[] types) {
        ThreadRunner.execute(new TaskRunnable(context, payload, types));
    }

    public static void scheduleTask(Context context, AdPayload payload, int type) {
        // Wraps the single type in a one-element array.
        postTaskWithTypes(context, payload, new int[]{type});
    }
}
