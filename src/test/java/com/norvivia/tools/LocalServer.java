package com.norvivia.tools;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: an HTTP server on 127.0.0.1 that answers the n-th request with the n-th reply (the
 * last one repeats; a String or byte[]) and keeps each request's URI, Content-Type and body.
 */
public class LocalServer {
    public final List<String> uris = new CopyOnWriteArrayList<>();
    public final List<String> types = new CopyOnWriteArrayList<>();
    public final List<byte[]> bodies = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalServer(Object... replies) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", (HttpExchange ex) -> {
            uris.add(ex.getRequestURI().toString());
            types.add(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            bodies.add(ex.getRequestBody().readAllBytes());
            Object r = replies[Math.min(uris.size(), replies.length) - 1];
            byte[] b = r instanceof String ? ((String) r).getBytes("UTF-8") : (byte[]) r;
            ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return condition.call();
    }
}
