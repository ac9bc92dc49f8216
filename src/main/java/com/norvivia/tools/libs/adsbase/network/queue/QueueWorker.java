/*
 * A single shared worker sends queued tasks over HTTP, one at a time. processQueue refills the
 * in-memory TaskQueue from TaskStore when the queue is empty. It then repeatedly peeks at the
 * head, waits out any delay tied to a parent task's send time, and fetches the task's URL. On a
 * non-empty reply it removes the task and saves its send time, and if the reply's parsed status is
 * 0 it updates the app cache or logs an event according to the task type. The running flag blocks
 * a second drain while one is in progress, and failureCount limits retries on empty replies.
 */
package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.AdsBaseStrings;
import com.norvivia.tools.libs.adsbase.network.cache.AppCacheEntry;
import com.norvivia.tools.libs.adsbase.network.cache.AppCacheManager;
import com.norvivia.tools.libs.adsbase.storage.TimedCache;
import com.norvivia.tools.libs.adsbase.network.transport.queue.stats.EventLogger;
import com.norvivia.tools.libs.constants.SdkInfo;
import com.norvivia.tools.libs.common.http.HttpSender;
import com.norvivia.tools.libs.common.http.request.RequestConfig;
import com.norvivia.tools.libs.base.data.JsonUtils;
import com.norvivia.tools.libs.util.text.StringUtils;

import java.util.Iterator;
import java.util.List;

class QueueWorker {
    /**
     * Created lazily by getInstance, which keeps the context from the first call only.
     */
    private static QueueWorker instance;
    private Context context;
    /**
     * Counts empty replies. It is reset only after the retry limit is passed, not on success, so
     * empty replies add up across tasks and across calls to processQueue.
     */
    private int failureCount;
    /**
     * Set for the whole of processQueue, and exposed through isRunning so TaskScheduler can avoid
     * starting another drain.
     */
    private boolean running;

    private QueueWorker(Context context) {
        this.failureCount = 0;
        this.running = false;
        if (context == null) {
            throw new NullPointerException(
                    "Context must not be null");
        }
        this.context = context;
    }

    /**
     * Runs only after a reply whose status is 0. Type 3 updates status and then zeroes the entry's
     * count, type 4 marks the id as shown today and logs it, and type 13 only updates status; any
     * other type does nothing.
     */
    private void handleResult(String netId, int type) {
        switch (type) {
            case 3:
                resetTrackerItem(netId, type);
                break;
            case 4:
                saveAndRecord(netId, type);
                break;
            case 13:
                handleDefault(netId, type);
                break;
            default:
                break;
        }

    }

    /**
     * updateStatus first saves the entry with primary state 1. The entry is then read again and
     * saved with count 0, so the cache is written twice, in that order.
     */
    private void resetTrackerItem(String netId, int type) {
        updateStatus(netId, type);
        AppCacheEntry entry = AppCacheManager.getInstance(this.context).get(netId);
        if (entry != null) {
            entry.setCount(0);
            AppCacheManager.getInstance(this.context).save(entry);
        }
    }

    /**
     * A fresh config is built for each fetch. If construction throws, null is returned and passed
     * to HttpSender.fetch unchanged.
     */
    private RequestConfig createRequestConfig() {
        RequestConfig config = null;
        try {
            config = new RequestConfig();
            config.setOption("none");
            config.setOption(SdkInfo.getVersion());
            config.setTag(AdsBaseStrings.getLookupString03());
        } catch (Throwable throwable) {
        }
        return config;
    }

    /**
     * A null id returns before touching the cache, and exceptions from marking or logging are
     * swallowed.
     */
    private void saveAndRecord(String netId, int type) {
        if (netId == null) {
            return;
        }

        try {
            TimedCache.markShownToday(this.context, netId);
            EventLogger.getInstance().record(netId, type, 1);
        } catch (Exception exception) {
        }
    }

    private void handleDefault(String netId, int type) {
        updateStatus(netId, type);
    }

    /**
     * Type 3 sets primary state and type 13 sets secondary state; any other type saves the entry
     * unchanged. The event is logged only when save reports success. A null id, a missing entry or
     * any exception ends the call silently.
     */
    private void updateStatus(String netId, int type) {
        try {
            if (netId == null) {
                return;
            }
            AppCacheEntry entry = AppCacheManager.getInstance(this.context).get(netId);
            if (entry == null) {
                return;
            }
            switch (type) {
                case 3:
                    entry.setPrimaryState(1);
                    break;
                case 13:
                    entry.setSecondaryState(1);
                    break;
                default:
                    break;
            }

            if (AppCacheManager.getInstance(this.context).save(entry)) {
                EventLogger.getInstance().record(netId, type, 1);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Returns at once if a drain is already running; otherwise it loops until the queue is empty
     * or the retry limit is passed.
     */
    void processQueue() {
        if (this.running)
            return;
        this.running = true;
        try {
            // The store is reloaded only when memory holds nothing, which keeps tasks already
            // queued from being added twice; loadAll yields only unsent rows.
            if (TaskQueue.getInstance(this.context).isEmpty()) {
                List storedTasks = TaskStore.getInstance(this.context).loadAll();
                if ((storedTasks != null) && (storedTasks.size() > 0))
                    for (Iterator iterator = storedTasks.iterator(); iterator.hasNext(); ) {
                        TaskQueue.getInstance(this.context).add((StoredTask) iterator.next());
                    }
            }

            while (true) {
                if (TaskQueue.getInstance(this.context).isEmpty()) {
                    break;
                }

                this.running = true;
                StoredTask task = TaskQueue.getInstance(this.context).peek();
                // A null head loops straight back to the emptiness check.
                if (task == null) {
                    continue;
                }

                // a task with a parent waits its delay counted from when the parent was sent
                long wait = task.delay;
                // Only a positive delay with a parent URL is adjusted. Any other task keeps wait
                // equal to its own delay, which causes no sleep when that delay is zero or less.
                if ((task.delay > 0L) && (!StringUtils.isEmpty(task.parentUrl))) {
                    StoredTask parent = TaskStore.getInstance(this.context).findRecord(task.parentUrl);
                    if ((parent != null) && parent.isValid()) {
                        if (parent.sentTime > 0L) {
                            // Example: the parent was sent at 1000, the task was created at 2000
                            // with delay 5000, and now is 4000. dueTime is 6000, so the worker
                            // sleeps 2000.
                            if (parent.sentTime < task.createdTime) {
                                long dueTime = parent.sentTime + task.delay;
                                long now = System.currentTimeMillis();
                                if (now < dueTime) {
                                    wait = dueTime - now;
                                } else {
                                    wait = 0L;
                                }
                            } else {
                                // The parent was sent at or after this task was created, so the
                                // delay counts from that send. The result can be negative, which
                                // skips the sleep.
                                wait = parent.sentTime - System.currentTimeMillis() + task.delay;
                            }
                        } else {
                            // A parent that exists but was never sent imposes no wait.
                            wait = 0L;
                        }
                    } else {
                        // A missing or invalid parent falls back to the full delay.
                        wait = task.delay;
                    }
                }

                if (wait > 0L) {
                    try {
                        // Blocks the worker thread. An interrupt is swallowed and the fetch goes
                        // ahead.
                        Thread.sleep(wait);
                    } catch (Exception exception) {
                    }
                }

                String reply = HttpSender.fetch(this.context, task.url, createRequestConfig());
                if (StringUtils.isEmpty(reply)) {
                    // The post-increment compares the old count, so the same head is retried after
                    // 5 seconds while the count is 0 through 9. The next empty reply resets the
                    // count and ends the run, leaving the task queued.
                    if (this.failureCount++ < 10) {
                        try {
                            Thread.sleep(5000L);
                        } catch (Exception exception) {
                        }
                        continue;
                    }
                    this.failureCount = 0;
                    break;
                }

                // The task leaves the queue on any non-empty reply, whatever its status, so a
                // non-zero status still counts as sent.
                TaskQueue.getInstance(this.context).remove();
                // The saved send time is what children measure their delay from, and what makes
                // loadAll skip this row later.
                task.sentTime = System.currentTimeMillis();
                TaskStore.getInstance(this.context).updateRecord(task);
                // getInt falls back to -1, so an unparsable reply or a missing field never reaches
                // handleResult.
                if (JsonUtils.getInt(JsonUtils.parse(reply), "", -1) == 0) {
                    handleResult(task.netId, task.type);
                }
            }
        } catch (Throwable throwable) {
        }
        // Also reached after a swallowed Throwable, so the flag is cleared on every exit except
        // the early return.
        this.running = false;
    }

    boolean isRunning() {
        return this.running;
    }

    /**
     * The context is used only when the first instance is created.
     */
    static QueueWorker getInstance(Context context) {
        if (instance == null) {
            instance = new QueueWorker(context);
        }
        return instance;
    }
}
