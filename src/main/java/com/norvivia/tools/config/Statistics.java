package com.norvivia.tools.config;

import org.json.JSONObject;

/**
 * Statistics to upload: the caller puts its values in this JSON object.
 */
public class Statistics extends JSONObject {
}
