/*
 * Serves a file from a local HttpServer and checks FileCache and FileDownloader against a chunked
 * reply, a server that ignores the resume offset, a 206 partial reply and a reply cut short. A
 * download into a file that already holds some bytes must still end with the whole ten-byte file,
 * and a broken download must leave nothing that a later lookup accepts.
 */
package com.norvivia.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

	@Test
	public void downloadTakesChunkedRepliesAndWholeFileRepliesToRange() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of 0 makes HttpServer send the body chunked, without a Content-Length.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("0123456789".getBytes());
			exchange.close();
		});
		// Answers a resumed request with only the seven bytes after offset 3.
		server.createContext("/rest", exchange -> {
			exchange.sendResponseHeaders(206, 7);
			exchange.getResponseBody().write("3456789".getBytes());
			exchange.close();
		});
		server.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic";
			File file = new File(context.getCacheDir(), "pic");
			assertSame(file, FileCache.downloadFile(context, url, file, null, null));
			Files.write(file.toPath(), "xyz".getBytes());
			// The root path ignores the offset and sends all ten bytes with 200, so the three
			// stale bytes must be replaced, not kept in front.
			assertEquals(0, new FileDownloader(context, url, file, 3).download(null));
			assertEquals("0123456789", new String(Files.readAllBytes(file.toPath())));
			Files.write(file.toPath(), "012".getBytes());
			Handler progress = new Handler(Looper.getMainLooper());
			// Here the 206 reply is appended to the three bytes already there, and progress is
			// posted to the handler as message 100.
			assertEquals(0, new FileDownloader(context, url.replace("/pic", "/rest"), file, 3).download(progress));
			assertEquals("0123456789", new String(Files.readAllBytes(file.toPath())));
			assertTrue(progress.hasMessages(100));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aBrokenDownloadLeavesNothingThatLaterPassesForTheFile() throws Exception {
		AtomicInteger requests = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Ten bytes are promised but the first reply writes only five, so that download
			// breaks; the second reply writes all ten.
			exchange.sendResponseHeaders(200, 10);
			exchange.getResponseBody().write((requests.incrementAndGet() == 1 ? "01234" : "0123456789").getBytes());
			exchange.close();
		});
		server.start();
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			Context context = RuntimeEnvironment.getApplication();
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic";
			assertNull(FileCache.getCachedFile(context, url));
			File file = FileCache.getCachedFile(context, url);
			assertEquals("0123456789", new String(Files.readAllBytes(file.toPath())));
		} finally {
			server.stop(0);
		}
	}
}
