package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

import java.util.LinkedList;

/**
 * The reports waiting to be sent, in order. Submitters add from pool threads while the worker
 * peeks and removes, so every call holds the queue's lock.
 */
class TaskQueue {
    private static TaskQueue instance;
    private final LinkedList tasks = new LinkedList();

    static synchronized TaskQueue getInstance(Context context) {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    synchronized boolean isEmpty() {
        return tasks.isEmpty();
    }

    synchronized void add(StoredTask task) {
        tasks.add(task);
    }

    synchronized StoredTask peek() {
        return (StoredTask) tasks.peek();
    }

    synchronized void remove() {
        tasks.poll();
    }
}
