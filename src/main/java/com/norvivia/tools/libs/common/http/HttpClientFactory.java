/*
 * Builds an Apache DefaultHttpClient whose connection and socket timeouts are both 20000 ms.
 */
package com.norvivia.tools.libs.common.http;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class HttpClientFactory {

	/**
	 * A client with 20 s connect and read timeouts.
	 */
	public static DefaultHttpClient createClient(Context context) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
		// The socket timeout bounds each wait for incoming data, not the whole response.
		HttpConnectionParams.setSoTimeout(client.getParams(), 20000);
		return client;
	}
}
