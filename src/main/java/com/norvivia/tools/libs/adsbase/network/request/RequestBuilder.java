/*
 * Builds and sends requests that carry an encrypted JSON payload in one of two forms. The text
 * form is the base URL followed by comma-separated fields: request type, the constant 3, the
 * device id, a 10-character key, the encryption version, the encrypted payload in URL-safe Base64,
 * and the sanitized source. It is sent with HttpSender.get. The binary form is a three-short
 * header, a fixed-layout body, then the encrypted bytes plus a suffix, posted as an octet stream.
 */
package com.norvivia.tools.libs.adsbase.network.request;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.deviceid.DeviceIdManager;
import com.norvivia.tools.libs.common.http.HttpSender;
import com.norvivia.tools.libs.common.codec.Base64Encoder;
import com.norvivia.tools.libs.util.codec.RandomUtils;
import com.norvivia.tools.libs.common.http.request.RequestConfig;
import com.norvivia.tools.libs.util.text.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONObject;

public class RequestBuilder {
    public static String buildRequest(Context context, String baseUrl, JSONObject json, int priority, String id, String source, int encryptVersion, String sdkVersion) {
        return buildPayload(context, baseUrl, json, 1, priority, 0, id, source, encryptVersion, sdkVersion);
    }

    /**
     * Any Throwable while building turns into a null result.
     */
    static String buildPayload(Context context, String baseUrl, JSONObject json, int requestType, int priority, int flags, String id, String source, int encryptVersion, String sdkVersion) {
        try {
            StringBuilder stringBuilder = new StringBuilder(1024);
            stringBuilder.append(baseUrl).append("");
            stringBuilder.append(requestType).append(",");
            stringBuilder.append(3).append(",");
            stringBuilder.append(DeviceIdManager.getDeviceId(context)).append(",");
            // The same sanitized key is written into the URL and passed to the encryptor, so both
            // carry one value.
            String key = sanitizeId(id);
            stringBuilder.append(key).append(",");
            stringBuilder.append(encryptVersion).append(",");
            stringBuilder.append(encodeUrlSafe(context, PayloadFactory.create(context, json, priority, flags, sdkVersion), encryptVersion, key)).append(",");
            stringBuilder.append(StringUtils.sanitize(source));
            return stringBuilder.toString();
        } catch (Throwable ignored) {}
        return null;
    }

    public static String postRequest(Context context, String baseUrl, JSONObject json, int priority, String id, String source, int encryptVersion, String sdkVersion, RequestConfig config) {
        return postPayload(context, baseUrl, json, 1, priority, 0, id, source, encryptVersion, sdkVersion, config);
    }

    static String postPayload(Context context, String baseUrl, JSONObject json, int requestType, int priority, int flags, String id, String source, int encryptVersion, String sdkVersion, RequestConfig config) {
        String reply = null;
        try {
            String url = buildPayload(context, baseUrl, json, requestType, priority, flags, id, source, encryptVersion, sdkVersion);
            if (StringUtils.isEmpty(url))
                return null;
            // An empty built URL skips the send and returns null.
            reply = HttpSender.get(context, url, false, config);
        } catch (Throwable ignored) {
            reply = null;
        }
        return reply;
    }

    /**
     * Maps '+' to '-', '=' to '_' and '/' to '.' so the Base64 text fits in a URL. If encryption
     * returns null, this returns an empty string, leaving that field blank.
     */
    private static String encodeUrlSafe(Context context, JSONObject json, int encryptVersion, String key) {
        String encoded = "";
        byte[] encrypted = PayloadEncryptor.encrypt(context, json, encryptVersion, key);
        if (encrypted != null) {
            encoded = new String(Base64Encoder.encode(encrypted));
            if (encoded.indexOf('+') > -1)
                encoded = encoded.replace('+', '-');
            if (encoded.indexOf('=') > -1)
                encoded = encoded.replace('=', '_');
            if (encoded.indexOf('/') > -1)
                encoded = encoded.replace('/', '.');
        }
        return encoded;
    }

    /**
     * Keeps id only when its trimmed length is exactly 10. Otherwise it draws 10 random characters
     * and URL-encodes them; if encoding changes the length, it falls back to a fixed 10-letter
     * string. Example: "abc" is replaced, while "1234567890 " is kept with its trailing space.
     */
    private static String sanitizeId(String id) {
        String result = id;
        if (StringUtils.isEmpty(id) || id.trim().length() != 10) {
            String random = RandomUtils.randomString(10);
            String encoded = random;
            try {
                encoded = URLEncoder.encode(random, "UTF-8");
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
            }
            result = encoded;
            if (StringUtils.isEmpty(encoded) || encoded.trim().length() != 10)
                result = "abcdefghij";
        }
        return result;
    }

    //=============================================================================
    // Binary Request
    //=============================================================================

    public static String buildPaddedRequest(Context context, String url, JSONObject json, int priority, String id, String suffix, int encryptVersion, String sdkVersion, RequestConfig config) {
        // Sends the binary form with a run of spaces as padding and flags set to 0.
        return sendBinaryPacket(context, url, json, "                ", priority, 0, id, suffix, encryptVersion, sdkVersion, config);
    }

    /**
     * The three header shorts are the version, the total length (body plus 6 plus encrypted bytes
     * with suffix) and the body length. The body records the encrypted length before the suffix
     * and the suffix length separately. Example: a 40-byte body, 100 encrypted bytes and an
     * 8-character suffix give a total of 154. The short casts keep only the low 16 bits, so
     * lengths above 32767 wrap.
     */
    static String sendBinaryPacket(Context context, String url, JSONObject json, String padding, int priority, int flags, String id, String suffix, int encryptVersion, String sdkVersion, RequestConfig config) {
        Header[] headers = { createHeader("Content-Type", "application/octet-stream") };
        json = PayloadFactory.create(context, json, priority, flags, sdkVersion);
        id = padToTenChars(id);
        byte[] encrypted = PayloadEncryptor.encrypt(context, json, encryptVersion, id);
        // A failed encryption returns null before anything is sent.
        if (encrypted == null)
            return null;
        int encryptedLength;
        if (encrypted != null)
            encryptedLength = encrypted.length;
        else
            encryptedLength = 0;
        int suffixLength;
        if (!StringUtils.isEmpty(suffix))
            suffixLength = suffix.length();
        else
            suffixLength = 0;
        encrypted = appendSuffix(context, encrypted, suffix);
        byte[] body = buildBinaryBody(context, id, padding, encryptVersion, encryptedLength, suffixLength);
        int bodyLength = body.length;
        byte[] packet = ByteUtils.concat(packShorts(1, bodyLength + 6 + encrypted.length, bodyLength), body, encrypted);
        return HttpSender.post(context, url, packet, headers, config);
    }

    protected static Header createHeader(String name, String value) {
        return new RequestHeader(name, value);
    }

    private static byte[] packShorts(int version, int packetLength, int bodyLength) {
        byte[] versionBytes = ByteUtils.toBytes((short)version);
        byte[] packetLengthBytes = ByteUtils.toBytes((short)packetLength);
        byte[] bodyLengthBytes = ByteUtils.toBytes((short)bodyLength);
        return ByteUtils.concat(versionBytes, packetLengthBytes, bodyLengthBytes);
    }

    private static byte[] buildBinaryBody(Context context, String id, String padding, int encryptVersion, int encryptedLength, int suffixLength) {
        byte[] marker = { 3 };
        String deviceId = DeviceIdManager.getDeviceId(context);
        // An empty device id is replaced with spaces so the field is never empty.
        if (StringUtils.isEmpty(deviceId))
            deviceId = "                ";
        byte[] deviceIdBytes = deviceId.getBytes();
        // Four fresh random characters go into each packet.
        byte[] nonce = RandomUtils.randomString(4).getBytes();
        id = padToTenChars(id);
        byte[] idBytes = id.getBytes();
        byte[] paddingBytes = padding.getBytes();
        byte[] versionBytes = { (byte)encryptVersion };
        byte[] encryptedLengthBytes = ByteUtils.toBytes((short)encryptedLength);
        byte[] suffixLengthBytes = ByteUtils.toBytes((short)suffixLength);
        return ByteUtils.concat(marker, deviceIdBytes, nonce, idBytes, paddingBytes, versionBytes, encryptedLengthBytes, suffixLengthBytes);
    }

    private static byte[] appendSuffix(Context context, byte[] data, String suffix) {
        if (!StringUtils.isEmpty(suffix)) {
            data = ByteUtils.concat(data, suffix.getBytes());
        }
        return data;
    }

    /**
     * Pads with spaces or cuts to exactly 10 characters; empty input becomes ten spaces. Example:
     * "abc" gains seven spaces, and "abcdefghijkl" becomes "abcdefghij".
     */
    private static String padToTenChars(String text) {
        if (StringUtils.isEmpty(text)) {
            text = "          ";
        }
        if (text.length() < 10) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(text);
            for (int i = text.length(); i < 10; i++) {
                stringBuilder.append(" ");
            }
            text = stringBuilder.toString();
        } else if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        return text;
    }
}
