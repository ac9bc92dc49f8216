package com.umeng.socialize.weixin.b;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the share SDK's WeChat HTTP helper (weixin.b.a_2): a(url) GETs the url and gives
 * the body, or "" when the request fails.
 */
public class a_2 {
	public static String a(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch (IOException e) {
			return "";
		}
	}
}
