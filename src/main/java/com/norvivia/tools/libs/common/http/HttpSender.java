/*
 * Funnels every public method into one private send. It opens an HttpURLConnection, applies the
 * timeout, headers and optional body, and reads the whole response. A request becomes a POST only
 * when its body is non-null; otherwise the connection's default GET is used. The overloads differ
 * only in the body, headers and caching flag they pass.
 */
package com.norvivia.tools.libs.common.http;

import android.content.Context;

import com.norvivia.tools.libs.common.http.request.RequestConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;

/**
 * Sends HTTP requests; each returns the response body, or null on any failure or a status other than 2xx.
 */
public class HttpSender {
	private static final int TIMEOUT = 20000;

	public static String get(Context context, String url, boolean useCaches, RequestConfig config) {
		// Only get can turn on response caching; every other path passes false.
		return send(url, null, null, useCaches, config);
	}

	public static String post(Context context, String url, byte[] body, Header[] headers, RequestConfig config) {
		return send(url, body, headers, false, config);
	}

	public static String fetch(Context context, String url, RequestConfig config) {
		return send(url, null, null, false, config);
	}

	public static String send(Context context, String url, RequestConfig config) {
		return fetch(context, url, config);
	}

	/**
	 * POSTs the config's params when there are any, otherwise GETs.
	 */
	public static String fetchWithConfig(Context context, String url, RequestConfig config) {
		String params = config == null ? null : config.getParams();
		// Params are sent as bytes in the platform's default charset, with no content-type header;
		// null or empty params send a bodiless GET.
		return send(url, params == null || params.length() == 0 ? null : params.getBytes(), null, false, config);
	}

	public static String fetch(Context context, String url) {
		return fetch(context, url, null);
	}

	private static String send(String url, byte[] body, Header[] headers, boolean useCaches, RequestConfig config) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// With no config, or a timeout of 0 or less, the timeout falls back to 20000 ms, used
			// for both connect and read.
			int timeout = config != null && config.getTimeout() > 0 ? config.getTimeout() : TIMEOUT;
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(useCaches);
			if (headers != null) {
				for (Header header : headers) {
					conn.setRequestProperty(header.getName(), header.getValue());
				}
			}
			if (body != null) {
				// Enabling output makes HttpURLConnection send the request as a POST instead of a
				// GET.
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			// Integer division keeps only the hundreds digit, so 200 to 299 pass, while, for
			// example, 304 or 404 return null.
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int size;
			while ((size = in.read(chunk)) != -1) {
				buf.write(chunk, 0, size);
			}
			in.close();
			// Decodes the collected bytes as UTF-8, whatever charset the server declares.
			return buf.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early returns and caught exceptions, so the
				// connection is always released.
				conn.disconnect();
			}
		}
	}
}
