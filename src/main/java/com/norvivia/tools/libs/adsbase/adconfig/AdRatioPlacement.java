/*
 * Extends a placement with sizing rules that turn screen dimensions into an ad width and height.
 * When both ratios are positive, each side is the matching screen side scaled by its ratio.
 * Otherwise the minimum sizes are used, and they swap places on a landscape screen. The setters
 * clamp the ratios to 0 to 1. The max sizes and the autoFit flag are only stored and returned;
 * they do not enter the size calculation.
 */
package com.norvivia.tools.libs.adsbase.adconfig;

import android.content.Context;
import com.norvivia.tools.libs.util.device.ScreenInfo;

/**
 * 比例广告位
 */
public class AdRatioPlacement extends AdPlacement {
    /**
     * Starts at -9999; nothing in this class compares against that value.
     */
    private int maxWidth = -9999;//最大宽
    private int maxHeight = -9999;//最大高
    private int minWidth = 0;
    private int minHeight = 0;
    /**
     * setWidthRatio keeps this within 0.0 to 1.0. A value of 0 means no ratio, which sends both
     * size methods to the minimum-size branch.
     */
    private double widthRatio = 0.0;//宽百分比[0-1]
    private double heightRatio = 0.0;//高百分比
    private boolean autoFit = false;//是否自动适应
    private int width;
    private int height;
    private double startX;
    private double startY;
    private boolean alignedCenterHorizontal;

    public AdRatioPlacement(int layout, int adType) {
        super(layout, adType);
    }
    /**
     * Example: on a 1080x1920 portrait screen with widthRatio 0.5 and heightRatio 0.3, this
     * returns (int)(1080*0.5) = 540. If either ratio is 0, a landscape screen (width greater than
     * height) returns minHeight, and a portrait or square screen returns minWidth. Any failure
     * while reading the screen yields 0.
     */
    public int getAdWidth(Context context) {
        int result = 0;
        try {
            ScreenInfo screen = ScreenInfo.from(context);
            if (heightRatio > 0 && widthRatio > 0) {
                result = (int) (screen.getWidth() * widthRatio);
            } else if (screen.getWidth() > screen.getHeight()) {
                result = minHeight;
            } else {
                result = minWidth;
            }
        } catch (Throwable t) {
        }
        return result;
    }

    public void setWidthRatio(double widthRatio) {
        // Clamps the value, so 1.4 becomes 1.0 and -0.2 becomes 0.0. NaN fails both comparisons
        // and is stored as NaN, which then fails the > 0 check in the size methods as well.
        this.widthRatio = (widthRatio < 0.0?0.0:(widthRatio > 1.0?1.0:widthRatio));
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    /**
     * Mirrors getAdWidth. With both ratios positive, 1920*0.3 truncates to 576. Otherwise a
     * landscape screen returns minWidth and a portrait or square one returns minHeight, so the two
     * minimums trade places when the screen is wider than tall. Any failure yields 0.
     */
    public int getAdHeight(Context context) {
        int result = 0;
        try {
            ScreenInfo screen = ScreenInfo.from(context);
            if (heightRatio > 0 && widthRatio > 0) {
                result = (int) (screen.getHeight() * heightRatio);
            } else if (screen.getWidth() > screen.getHeight()) {
                result = minWidth;
            } else {
                result = minHeight;
            }
        } catch (Throwable t) {
        }
        return result;
    }

    public void setHeightRatio(double heightRatio) {
        // Uses the same clamp as setWidthRatio.
        this.heightRatio = (heightRatio < 0.0?0.0:(heightRatio > 1.0?1.0:heightRatio));
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public boolean isAutoFit() {
        return autoFit;
    }

    public double getWidthRatio() {
        return widthRatio;
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setStartX(double startX) {
        this.startX = startX;
    }

    public void setStartY(double startY) {
        this.startY = startY;
    }

    public void setAlignedCenterHorizontal(boolean alignedCenterHorizontal) {
        this.alignedCenterHorizontal = alignedCenterHorizontal;
    }
}
