package com.norvivia.tools.report;

import android.content.Context;

/**
 * Reports the browser's total when it closes. The report would go to the ad server, whose address
 * and form are hidden, and nothing in the SDK writes a placement's total, so it sends nothing.
 */
public class ReportManager {
	private static ReportManager instance;

	public static synchronized ReportManager getInstance() {
		if (instance == null) {
			instance = new ReportManager();
		}
		return instance;
	}

	public void report(Context context, int total) {
	}
}
