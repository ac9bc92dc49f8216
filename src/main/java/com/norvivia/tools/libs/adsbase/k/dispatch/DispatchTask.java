/*
 * Runnable that CallbackDispatcher posts to the UI thread to hand one key/value pair to one
 * listener, swallowing anything the listener throws.
 */
package com.norvivia.tools.libs.adsbase.k.dispatch;

import com.norvivia.tools.libs.adsbase.k.callback.PairCallback;

class DispatchTask implements Runnable{
    final CallbackDispatcher dispatcher;
    final PairCallback listener;
    final String key;
    final String value;
    DispatchTask(CallbackDispatcher dispatcher,PairCallback listener, String key, String value){
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            listener.deliver(key,value);
        }
        catch(Throwable ee){
        }
    }
}
