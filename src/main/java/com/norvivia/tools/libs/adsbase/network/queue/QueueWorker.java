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
    private static QueueWorker instance;
    private Context context;
    private int failureCount;
    private boolean running;

    private QueueWorker(Context paramContext) {
        this.failureCount = 0;
        this.running = false;
        if (paramContext == null) {
            throw new NullPointerException(
                    "Context must not be null");
        }
        this.context = paramContext;
    }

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

    private void resetTrackerItem(String paramString, int paramInt) {
        updateStatus(paramString, paramInt);
        AppCacheEntry localAppCacheEntry = AppCacheManager.getInstance(this.context).get(paramString);
        if (localAppCacheEntry != null) {
            localAppCacheEntry.setCount(0);
            AppCacheManager.getInstance(this.context).save(localAppCacheEntry);
        }
    }

    private RequestConfig createRequestConfig() {
        RequestConfig localRequestConfig = null;
        try {
            localRequestConfig = new RequestConfig();
            localRequestConfig.setOption("none");
            localRequestConfig.setOption(SdkInfo.getVersion());
            localRequestConfig.setTag(AdsBaseStrings.getLookupString03());
        } catch (Throwable localThrowable) {
        }
        return localRequestConfig;
    }

    private void saveAndRecord(String paramString, int paramInt1) {
        if (paramString == null) {
            return;
        }

        try {
            TimedCache.markShownToday(this.context, paramString);
            EventLogger.getInstance().record(paramString, paramInt1, 1);
        } catch (Exception localException) {
        }
    }

    private void handleDefault(String paramString, int paramInt) {
        updateStatus(paramString, paramInt);
    }

    private void updateStatus(String netId, int type) {
        try {
            if (netId == null) {
                return;
            }
            AppCacheEntry localAppCacheEntry = AppCacheManager.getInstance(this.context).get(netId);
            if (localAppCacheEntry == null) {
                return;
            }
            switch (type) {
                case 3:
                    localAppCacheEntry.setPrimaryState(1);
                    break;
                case 13:
                    localAppCacheEntry.setSecondaryState(1);
                    break;
                default:
                    break;
            }

            if (AppCacheManager.getInstance(this.context).save(localAppCacheEntry)) {
                EventLogger.getInstance().record(netId, type, 1);
            }
        } catch (Exception localException) {
        }
    }

    void processQueue() {
        if (this.running)
            return;
        this.running = true;
        try {
            if (TaskQueue.getInstance(this.context).isEmpty()) {
                List localList = TaskStore.getInstance(this.context).loadAll();
                if ((localList != null) && (localList.size() > 0))
                    for (Iterator localIterator2 = localList.iterator(); localIterator2.hasNext(); ) {
                        StoredTask localStoredTask2 = (StoredTask) localIterator2.next();
                        TaskQueue.getInstance(this.context).add(localStoredTask2);
                    }
            }

            while (true) {
                if (TaskQueue.getInstance(this.context).isEmpty()) {
                    break;
                }

                this.running = true;
                StoredTask localStoredTask1 = TaskQueue.getInstance(this.context).peek();
                if (localStoredTask1 == null) {
                    continue;
                }

                // a task with a parent waits its delay counted from when the parent was sent
                long l2 = localStoredTask1.delay;
                if ((localStoredTask1.delay > 0L) && (!StringUtils.isEmpty(localStoredTask1.parentUrl))) {
                    StoredTask localStoredTask3 = TaskStore.getInstance(this.context).findRecord(localStoredTask1.parentUrl);
                    if ((localStoredTask3 != null) && localStoredTask3.isValid()) {
                        if (localStoredTask3.sentTime > 0L) {
                            if (localStoredTask3.sentTime < localStoredTask1.createdTime) {
                                long l1 = localStoredTask3.sentTime + localStoredTask1.delay;
                                long now = System.currentTimeMillis();
                                if (now < l1) {
                                    l2 = l1 - now;
                                } else {
                                    l2 = 0L;
                                }
                            } else {
                                l2 = localStoredTask3.sentTime - System.currentTimeMillis() + localStoredTask1.delay;
                            }
                        } else {
                            l2 = 0L;
                        }
                    } else {
                        l2 = localStoredTask1.delay;
                    }
                }

                if (l2 > 0L) {
                    try {
                        Thread.sleep(l2);
                    } catch (Exception localInterruptedException) {
                    }
                }

                String str = HttpSender.fetch(this.context, localStoredTask1.url, createRequestConfig());
                if (StringUtils.isEmpty(str)) {
                    if (this.failureCount++ < 10) {
                        try {
                            Thread.sleep(5000L);
                        } catch (Exception localException) {
                        }
                        continue;
                    }
                    this.failureCount = 0;
                    break;
                }

                TaskQueue.getInstance(this.context).remove();
                localStoredTask1.sentTime = System.currentTimeMillis();
                TaskStore.getInstance(this.context).updateRecord(localStoredTask1);
                if (JsonUtils.getInt(JsonUtils.parse(str), "", -1) == 0) {
                    handleResult(localStoredTask1.netId, localStoredTask1.type);
                }
            }
        } catch (Throwable localThrowable) {
        }
        this.running = false;
    }

    boolean isRunning() {
        return this.running;
    }

    static QueueWorker getInstance(Context context) {
        if (instance == null) {
            instance = new QueueWorker(context);
        }
        return instance;
    }
}
