/*
 * Hands every task to one shared cached thread pool, which reuses idle threads and starts new ones
 * as needed; post simply calls execute.
 */
package com.norvivia.tools.libs.constants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared background pool.
 */
public class ThreadRunner {
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void execute(Runnable task) {
		executor.execute(task);
	}

	public static void post(Runnable task) {
		execute(task);
	}
}
