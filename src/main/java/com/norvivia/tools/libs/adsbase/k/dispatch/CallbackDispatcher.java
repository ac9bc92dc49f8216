/*
 * Process-wide singleton that relays key/value strings to every registered PairCallback. Listeners
 * are added and removed under the instance lock. deliver copies the set under that lock, then
 * calls each listener directly when on the UI thread, or else posts a DispatchTask through
 * UiThreadHandler.
 */
package com.norvivia.tools.libs.adsbase.k.dispatch;

import com.norvivia.tools.libs.adsbase.k.callback.PairCallback;
import com.norvivia.tools.libs.core.util.UiThreadHandler;

import java.util.HashSet;
import java.util.Iterator;

public class CallbackDispatcher implements PairCallback {
    private static CallbackDispatcher instance = null;
    /**
     * Created lazily by getListeners. As a HashSet, it registers a listener added twice only once,
     * and removing an unregistered listener has no effect.
     */
    private HashSet listeners= null;

    public static synchronized CallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher();
        }
        return instance;
    }

    private synchronized HashSet getListeners() {
        if (listeners == null) {
            listeners = new HashSet();
        }

        return listeners;
    }

    public synchronized void addListener(PairCallback listener) {
        try {
            if (listener != null) {
                HashSet listeners = getListeners();
                if (listeners != null) {
                    listeners.add(listener);
                }
            }
        } catch (Throwable e) {

        }
    }

    public synchronized void removeListener(PairCallback listener) {
        try {
            if (listener != null) {
                HashSet listeners = getListeners();
                if (listeners != null) {
                    listeners.remove(listener);
                }
            }
        } catch (Throwable e) {

        }
    }

    @Override

    public void deliver(String key, String value) {
        try {
            HashSet listeners;
            // a copy, so that a listener may join or leave while this one is delivered to
            synchronized (this) {
                listeners = new HashSet(getListeners());
            }
            // HashSet iteration order is unspecified, so listeners are called in no fixed order.
            Iterator it = listeners.iterator();
            while (true) {
                // Per-listener try: a listener that throws is skipped and the loop moves on to the
                // rest.
                try {
                    if (it.hasNext()) {
                        PairCallback listener = (PairCallback) it.next();
                        if (listener != null) {
                            if (UiThreadHandler.isUiThread()){
                                listener.deliver(key, value);
                            }
                            else{
                                // Off the UI thread, deliver returns before any listener runs;
                                // each listener gets its own posted task.
                                UiThreadHandler.getInstance().post(new DispatchTask(this,listener,key, value));
                            }
                        }
                    } else {
                        break;
                    }
                } catch (Throwable e) {

                }
            }
        } catch (Throwable e) {

        }
    }
}
