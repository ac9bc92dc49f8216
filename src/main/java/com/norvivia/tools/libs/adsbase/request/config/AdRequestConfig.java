package com.norvivia.tools.libs.adsbase.request.config;

/**
 * An ad slot's request settings; the SDK uses it only as a type.
 */
public class AdRequestConfig {

}
