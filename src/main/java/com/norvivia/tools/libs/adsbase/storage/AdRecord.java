package com.norvivia.tools.libs.adsbase.storage;

import java.io.Serializable;

/**
 * An operation record handed to AdActionService: a key and its value, as AdManager.recordEvent
 * takes them.
 */
public class AdRecord implements Serializable {
    public String key;
    public String value;
}
