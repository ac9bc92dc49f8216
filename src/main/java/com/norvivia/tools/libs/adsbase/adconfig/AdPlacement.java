/*
 * Describes an ad placement on top of AdBaseInfo. Layout and ad type are fixed at construction. It
 * also holds a state code, gravity, a failure count, a click loader, a callback and several
 * display strings. isActive derives activity from the state code, and setGravity maps 0 to
 * centered.
 */
package com.norvivia.tools.libs.adsbase.adconfig;

import android.view.Gravity;
import com.norvivia.tools.libs.adsbase.AdsBaseStrings;
import com.norvivia.tools.libs.adsbase.click.spec.ClickSpec;
import com.norvivia.tools.libs.adsbase.model.AdExtra;

/**
 * 广告位
 */
public class AdPlacement extends AdBaseInfo {
    /**
     * Resolved once from AdsBaseStrings when the class loads.
     */
    public final static String DEFAULT_SOURCE = AdsBaseStrings.defaultSource();

    private int total;
    /**
     * Plain int code: only values 1 to 4 count as active in isActive, so the default 0 is
     * inactive.
     */
    private int state;
    private String placement;

    private int adType = 100;//默认广告类型
    private int layout = 0;//默认为0
    private AdExtra callback;

    /**
     * Holds android.view.Gravity flags, CENTER by default.
     */
    private int gravity = Gravity.CENTER;//广告的位置，默认居中
    /**
     * Stored as given with no bounds check; this class neither increments nor resets it.
     */
    private int failCount = 0;//失败次数
    private ClickSpec loader;
    private String packageName;
    private String extend;
    private int padding;
    private String callbackUrl;

    /**
     * Layout and ad type are set only here; the class offers no setters for them.
     */
    public AdPlacement(int layout, int adType) {
        this.layout = layout;
        this.adType = adType;
    }

    public void setState(int state) {
        this.state = state;
    }


    public void setCallback(AdExtra callback) {
        this.callback = callback;
    }


    public void setLoader(ClickSpec loader) {
        this.loader = loader;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * For example, state 3 is active, while 0, 5 or any negative value is not.
     */
    public boolean isActive() { //状态为1到4时都算激活
        return state == 2 || state == 1
                || state == 4 || state == 3;
    }

    public String getPlacement() {
        return placement;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public int getState() {
        return state;
    }

    public void setGravity(int gravity) {
        // 0 carries no gravity flags, so it is mapped to CENTER to keep the ad positioned; any
        // other value, including combined flags, is stored unchanged.
        this.gravity = gravity == 0 ? Gravity.CENTER : gravity;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getAdType() {
        return adType;
    }

    public int getLayout() {
        return layout;
    }

    public int getGravity() {
        return gravity;
    }

    public ClickSpec getLoader() {
        return loader;
    }

    public int getTotal() {
        return total;
    }

    public AdExtra getCallback() {
        return callback;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }


}
