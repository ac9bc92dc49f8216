/*
 * Posts a padded binary request to a local server, then reads the recorded body back to check its
 * header fields and where the id and suffix land.
 */
package com.norvivia.tools.libs.adsbase.network.request;

import static org.junit.Assert.assertEquals;

import com.norvivia.tools.LocalServer;
import com.norvivia.tools.libs.common.http.request.RequestConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {

    /** The binary request is posted as application/octet-stream: a header of version, packet and body lengths, then body, payload and suffix. */
    @Test
    public void paddedRequestIsPostedWithItsHeader() throws Exception {
        LocalServer server = new LocalServer("ok");
        assertEquals("ok", RequestBuilder.buildPaddedRequest(RuntimeEnvironment.getApplication(), server.url("/p"),
                new JSONObject().put("k", 1), 2, "abcdefghij", "sfx", 1, "511", new RequestConfig()));
        server.stop();
        assertEquals("application/octet-stream", server.types.get(0));
        byte[] packet = server.bodies.get(0);
        ByteBuffer header = ByteBuffer.wrap(packet);
        // The header is read as big-endian shorts: version 1 at bytes 0 and 1, the whole packet
        // length at 2 and 3, and the body length B at 4 and 5. After the 6-byte header the body
        // ends at 6 + B, and the ten-character id starts 31 bytes before that end.
        assertEquals(1, header.getShort());
        assertEquals(packet.length, header.getShort());
        assertEquals(3, packet[6]);
        int body = header.getShort();
        assertEquals("abcdefghij", new String(packet, 6 + body - 31, 10));
        assertEquals("sfx", new String(packet, packet.length - 3, 3));
    }
}
