/*
 * Holds the display data for a shortcut: name, icon and logo URLs, package name, category, target
 * URL and description. Every setter passes its text through StringUtils.normalize. The name starts
 * with a built-in default and keeps it when the new value normalizes to null, while the other
 * setters store null in that case.
 */
package com.norvivia.tools.libs.adsbase.adconfig;

import com.norvivia.tools.libs.util.text.StringUtils;

/**
 * 快捷方式信息
 */
public class AdShortcutInfo {
    /**
     * Used until setShortcutName receives a value that normalizes to non-null.
     */
    private String shortcutName = "网页快捷方式";
    // 快捷方式的图标
    private String iconUrl;
    // 快捷方式的logo
    private String logoUrl;
    // 快捷方式的包名
    private String packageName;
    private String category;
    // 快捷方式的Uri
    private String shortcutUrl;

    private String description;

    public String getShortcutName() {
        return shortcutName;
    }

    public void setShortcutName(String shortcutName) {
        // A null result leaves the current name in place. If normalize throws, the raw argument is
        // stored, because the assignment after the try still runs.
        try {
            shortcutName = StringUtils.normalize(shortcutName);
            if(shortcutName == null) {
                return;
            }
        } catch (Throwable t) {
        }
        this.shortcutName = shortcutName;
    }
    /**
     * 获取图标地址
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 设置图标地址
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = StringUtils.normalize(iconUrl);
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = StringUtils.normalize(logoUrl);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = StringUtils.normalize(packageName);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = StringUtils.normalize(category);
    }

    public String getShortcutUrl() {
        return shortcutUrl;
    }

    public void setShortcutUrl(String shortcutUrl) {
        this.shortcutUrl = StringUtils.normalize(shortcutUrl);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String Description) {
        this.description = StringUtils.normalize(Description);
    }
    /**
     * True only for a non-null, non-empty icon URL; since setIconUrl has already normalized it,
     * any value that normalize maps to null reads as absent.
     */
    public boolean hasIconUrl() {
        return iconUrl!=null&&iconUrl.length()>0;
    }
}
