package com.norvivia.tools.config;

/**
 * The ad configuration the ad server hands out.
 */
public class AdConfig {
}
