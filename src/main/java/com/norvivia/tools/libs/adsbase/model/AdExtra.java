package com.norvivia.tools.libs.adsbase.model;

import java.io.Serializable;

/**
 * An ad's extended display: its kind and icon. It travels with its placement in an Intent.
 */
public class AdExtra implements Serializable {
    public String iconUrl;
    public int extendType;
}
