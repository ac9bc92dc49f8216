/*
 * Runs on the thread that created it, the UI thread of MainActivity, and turns message text into
 * talk entries: what 0 adds an entry of kind 1, what 1 an entry of kind 2, each stamped with the
 * current time. After each append it refreshes the adapter and scrolls to the last row.
 */
package com.seltavan.wanbei.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.seltavan.wanbei.entity.TalkEntity;

class MessageHandler extends Handler {

    final MainActivity activity;

    MessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Other what values are ignored; a non-String obj throws ClassCastException before the
        // add, so the catch prints it and the list stays unchanged.
        switch (message.what) {

            case 0:
                try {
                    String content = (String) message.obj;
                    TalkEntity talkEntity = new TalkEntity(content, System
                            .currentTimeMillis(), 1);
                    activity.talks.add(talkEntity);
                    activity.talkAdapter.notifyDataSetChanged();
                    // size() - 1 is the new entry's index; with the welcome entry present, the
                    // first message lands at index 1.
                    activity.talkList.smoothScrollToPosition(activity.talks.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    String content = (String) message.obj;
                    TalkEntity talkEntity = new TalkEntity(content, System
                            .currentTimeMillis(), 2);
                    activity.talks.add(talkEntity);
                    activity.talkAdapter.notifyDataSetChanged();
                    activity.talkList.smoothScrollToPosition(activity.talks.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

}
