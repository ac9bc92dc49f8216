package com.norvivia.tools.config;

/**
 * The ad configuration the ad server hands out: its reply, as it came.
 */
public class AdConfig {
    private final String reply;

    public AdConfig(String reply) {
        this.reply = reply;
    }
}
