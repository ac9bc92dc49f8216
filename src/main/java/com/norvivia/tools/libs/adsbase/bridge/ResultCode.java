package com.norvivia.tools.libs.adsbase.bridge;

/**
 * The outcome of a bridge action.
 */
public enum ResultCode {
    Success, UnSupport
}
