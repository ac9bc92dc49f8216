package com.norvivia.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

	@Test
	public void downloadTakesChunkedRepliesAndWholeFileRepliesToRange() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("0123456789".getBytes());
			exchange.close();
		});
		server.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic";
			File file = new File(context.getCacheDir(), "pic");
			assertSame(file, FileCache.downloadFile(context, url, file, null, null));
			Files.write(file.toPath(), "xyz".getBytes());
			assertEquals(0, new FileDownloader(context, url, file, 3).download(null));
			assertEquals("0123456789", new String(Files.readAllBytes(file.toPath())));
		} finally {
			server.stop(0);
		}
	}
}
