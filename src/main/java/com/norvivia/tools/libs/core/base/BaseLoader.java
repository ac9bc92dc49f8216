package com.norvivia.tools.libs.core.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners attached to a loader.
 */
public class BaseLoader {
	private final List listeners = new ArrayList();

	public void attach(Object listener) {
		listeners.add(listener);
	}

	public List getListeners() {
		return listeners;
	}
}
