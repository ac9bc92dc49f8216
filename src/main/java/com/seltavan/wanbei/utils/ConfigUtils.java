/*
 * Typed getters and setters over one private SharedPreferences file holding the app version
 * string, voice type and voice speed. Each setter commits synchronously through a single shared
 * editor, and each getter supplies a default: an empty string, 0 and 50.
 */
package com.seltavan.wanbei.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltavan.wanbei.app.YCYApp;

public class ConfigUtils {
    private static String prefsName = "ycy_config";
    /**
     * Both fields are set when the class is first used, so YCYApp.getInstance() must already
     * return the application by then.
     */
    private static final SharedPreferences prefs = YCYApp.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    private static final SharedPreferences.Editor editor = prefs.edit();

    public static String getVersion() {
        return prefs.getString("key_version", "");
    }

    public static void setVoiceType(int voiceType) {
        editor.putInt(
                "key_voice_type", voiceType);
        editor.commit();
    }

    public static void setVersion(String version) {
        editor.putString("key_version", version);
        editor.commit();
    }

    public static int getVoiceType() {
        return prefs.getInt("key_voice_type", 0);
    }

    public static void setVoiceSpeed(int voiceSpeed) {
        editor.putInt(
                "key_voice_speed", voiceSpeed);
        editor.commit();
    }

    public static int getVoiceSpeed() {
        return prefs.getInt("key_voice_speed", 50);
    }
}
