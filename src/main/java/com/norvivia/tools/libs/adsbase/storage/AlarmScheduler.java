/*
 * Each action string is decoded by Base64Encoder again on every call. stop looks up the pending
 * intent for the service action without creating one.
 */
package com.norvivia.tools.libs.adsbase.storage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norvivia.tools.AdActionService;
import com.norvivia.tools.libs.utils.codec.Base64Encoder;

/**
 * The actions AdActionService handles, and its alarm.
 */
public class AlarmScheduler {
    public static String getServiceAction() {
        return Base64Encoder.decode("");
    }

    public static String getAlarmAction() {
        return Base64Encoder.decode("");
    }

    public static String getStartAction() {
        return Base64Encoder.decode("");
    }

    /**
     * Cancels the alarm that sends the service action to AdActionService, if one is set.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, AdActionService.class).setAction(getServiceAction());
        // With FLAG_NO_CREATE, getService returns null instead of creating a PendingIntent when no
        // matching one exists. The lookup matches on the component and action, so stop does
        // nothing if no such intent was ever made.
        PendingIntent pending = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            // Cancelling only the alarm would leave the PendingIntent alive. Cancelling it as well
            // makes a later FLAG_NO_CREATE lookup return null.
            pending.cancel();
        }
    }
}
