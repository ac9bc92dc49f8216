/*
 * Carries an ad's extra fields (image, source name, app id, click URL, priority and a JSON object
 * of extras) and converts them to and from a JSON string. Setters pass text through
 * StringUtils.normalize, while fromJson assigns parsed values directly. toJson writes extras as a
 * nested string, and fromJson reads it back with JsonUtils.parse.
 */
package com.norvivia.tools.libs.adsbase.adconfig;

import com.norvivia.tools.libs.base.data.JsonUtils;
import com.norvivia.tools.libs.util.text.StringUtils;
import org.json.JSONObject;

/**
 *  广告的额外信息
 */
public class AdPayload {
    private int priority;
    private String appId;
    private String sourceName;
    private JSONObject extras;
    private String clickUrl;
    // 广告图片
    private String imageUrl;

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void setAppId(String appId) {
        this.appId = StringUtils.normalize(appId);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Looks up extras under the decimal string of key, so 5 becomes "5". Returns null when extras
     * is unset or the lookup throws; otherwise returns whatever JsonUtils.getString yields, with
     * an empty default.
     */
    public String getExtraValue(int key) {
        try {
            return null != extras
                    ? JsonUtils.getString(extras, key + "", "")
                    : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = StringUtils.normalize(clickUrl);
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = StringUtils.normalize(sourceName);
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = StringUtils.normalize(imageUrl);
    }

    public String getImageUrl() {
        // Never returns null: an unset or empty image URL comes back as an empty string.
        return StringUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    /**
     * Any parse or lookup failure is swallowed. Fields assigned before the failing step keep their
     * new values, and later fields keep their old ones.
     */
    public void fromJson(String extra) {
        try {
            JSONObject json = new JSONObject(extra);
            imageUrl = json.getString("");
            sourceName = json.getString("");
            appId = json.getString("");
            clickUrl = json.getString("");
            priority = json.getInt("");
            extras = JsonUtils.parse(json.getString(""));
        } catch (Throwable t) {
        }
    }

    public int getPriority() {
        return priority;
    }
    /**
     * Checks only appId, sourceName and clickUrl; imageUrl, priority and extras may still be
     * unset.
     */
    public boolean isComplete() {//粗略判断一下不是空
        return appId != null && sourceName != null && clickUrl != null;
    }

    public String toJson() {
        // Stays null if building the JSON throws, so callers get null instead of an exception.
        String result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("", imageUrl);
            json.put("", sourceName);
            json.put("", appId);
            json.put("", clickUrl);
            json.put("", priority);
            // Omits extras when it is null; otherwise stores its string form rather than a nested
            // object.
            if(extras != null) {
                json.put("", extras.toString());
            }
            result = json.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        // Uses Object's default text, so the output shows only the class name and identity hash,
        // not the payload.
        return super.toString();
    }
}
