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
    public static String buildRequest(Context paramContext, String paramString1, JSONObject paramJSONObject, int paramInt1, String paramString2, String paramString3, int paramInt2, String paramString4) {
        return buildPayload(paramContext, paramString1, paramJSONObject, 1, paramInt1, 0, paramString2, paramString3, paramInt2, paramString4);
    }

    static String buildPayload(Context paramContext, String paramString1, JSONObject paramJSONObject, int paramInt1, int paramInt2, int paramInt3, String paramString2, String paramString3, int paramInt4, String paramString4) {
        String str = null;
        try {
            StringBuilder stringBuilder = new StringBuilder(1024);
            stringBuilder.append(paramString1).append("");
            stringBuilder.append(paramInt1).append(",");
            stringBuilder.append(3).append(",");
            stringBuilder.append(DeviceIdManager.getDeviceId(paramContext)).append(",");
            paramString1 = sanitizeId(paramString2);
            stringBuilder.append(paramString1).append(",");
            stringBuilder.append(paramInt4).append(",");
            stringBuilder.append(encodeUrlSafe(paramContext, PayloadFactory.create(paramContext, paramJSONObject, paramInt2, paramInt3, paramString4), paramInt4, paramString1)).append(",");
            stringBuilder.append(StringUtils.sanitize(paramString3));
            return stringBuilder.toString();
        } catch (Throwable ignored) {}
        return str;
    }

    public static String postRequest(Context paramContext, String paramString1, JSONObject paramJSONObject, int paramInt1, String paramString2, String paramString3, int paramInt2, String paramString4, RequestConfig paramRequestConfig) {
        return postPayload(paramContext, paramString1, paramJSONObject, 1, paramInt1, 0, paramString2, paramString3, paramInt2, paramString4, paramRequestConfig);
    }

    static String postPayload(Context paramContext, String paramString1, JSONObject paramJSONObject, int paramInt1, int paramInt2, int paramInt3, String paramString2, String paramString3, int paramInt4, String paramString4, RequestConfig paramRequestConfig) {
        String str = null;
        try {
            str = buildPayload(paramContext, paramString1, paramJSONObject, paramInt1, paramInt2, paramInt3, paramString2, paramString3, paramInt4, paramString4);
            if (StringUtils.isEmpty(str))
                return null;
            str = HttpSender.get(paramContext, str, false, paramRequestConfig);
        } catch (Throwable ignored) {
            str = null;
        }
        return str;
    }

    private static String encodeUrlSafe(Context paramContext, JSONObject paramJSONObject, int paramInt, String paramString) {
        String str = "";
        byte[] arrayOfByte = PayloadEncryptor.encrypt(paramContext, paramJSONObject, paramInt, paramString);
        if (arrayOfByte != null) {
            str = new String(Base64Encoder.encode(arrayOfByte));
            if (str.indexOf('+') > -1)
                str = str.replace('+', '-');
            if (str.indexOf('=') > -1)
                str = str.replace('=', '_');
            if (str.indexOf('/') > -1)
                str = str.replace('/', '.');
        }
        return str;
    }

    private static String sanitizeId(String paramString) {
        Object object = paramString;
        if (StringUtils.isEmpty(paramString) || paramString.trim().length() != 10) {
            paramString = RandomUtils.randomString(10);
            String str = paramString;
            try {
                paramString = URLEncoder.encode(paramString, "UTF-8");
                str = paramString;
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
            }
            object = str;
            if (StringUtils.isEmpty(str) || str.trim().length() != 10)
                object = "abcdefghij";
        }
        return (String) object;
    }

    //=============================================================================
    // Binary Request
    //=============================================================================

    public static String buildPaddedRequest(Context paramContext, String paramString1, JSONObject paramJSONObject, int paramInt1, String paramString2, String paramString3, int paramInt2, String paramString4, RequestConfig paramRequestConfig) {
        return sendBinaryPacket(paramContext, paramString1, paramJSONObject, "                ", paramInt1, 0, paramString2, paramString3, paramInt2, paramString4, paramRequestConfig);
    }

    static String sendBinaryPacket(Context paramContext, String paramString1, JSONObject paramJSONObject, String paramString2, int paramInt1, int paramInt2, String paramString3, String paramString4, int paramInt3, String paramString5, RequestConfig paramRequestConfig) {
        Header[] arrayOfHeader = { createHeader("Content-Type", "application/octet-stream") };
        paramJSONObject = PayloadFactory.create(paramContext, paramJSONObject, paramInt1, paramInt2, paramString5);
        paramString3 = padToTenChars(paramString3);
        byte[] arrayOfByte1 = PayloadEncryptor.encrypt(paramContext, paramJSONObject, paramInt3, paramString3);
        if (arrayOfByte1 == null)
            return null;
        if (arrayOfByte1 != null)
            paramInt1 = arrayOfByte1.length;
        else
            paramInt1 = 0;
        if (!StringUtils.isEmpty(paramString4))
            paramInt2 = paramString4.length();
        else
            paramInt2 = 0;
        arrayOfByte1 = appendSuffix(paramContext, arrayOfByte1, paramString4);
        byte[] arrayOfByte2 = buildBinaryBody(paramContext, paramString3, paramString2, paramInt3, paramInt1, paramInt2);
        paramInt1 = arrayOfByte2.length;
        arrayOfByte2 = ByteUtils.concat(packShorts(1, paramInt1 + 6 + arrayOfByte1.length, paramInt1), arrayOfByte2, arrayOfByte1);
        return HttpSender.post(paramContext, paramString1, arrayOfByte2, arrayOfHeader, paramRequestConfig);
    }

    protected static Header createHeader(String paramString1, String paramString2) {
        return new RequestHeader(paramString1, paramString2);
    }

    private static byte[] packShorts(int paramInt1, int paramInt2, int paramInt3) {
        byte[] shortBytes1 = ByteUtils.toBytes((short)paramInt1);
        byte[] shortBytes2 = ByteUtils.toBytes((short)paramInt2);
        byte[] shortBytes3 = ByteUtils.toBytes((short)paramInt3);
        return ByteUtils.concat(shortBytes1, shortBytes2, shortBytes3);
    }

    private static byte[] buildBinaryBody(Context paramContext, String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3) {
        byte[] arrayOfByte1 = { 3 };
        String str = DeviceIdManager.getDeviceId(paramContext);
        if (StringUtils.isEmpty(str))
            str = "                ";
        byte[] arrayOfByte2 = str.getBytes();
        byte[] arrayOfByte3 = RandomUtils.randomString(4).getBytes();
        paramString1 = padToTenChars(paramString1);
        byte[] arrayOfByte4 = paramString1.getBytes();
        byte[] arrayOfByte5 = paramString2.getBytes();
        byte[] arrayOfByte6 = { (byte)paramInt1 };
        byte[] arrayOfByte7 = ByteUtils.toBytes((short)paramInt2);
        byte[] arrayOfByte8 = ByteUtils.toBytes((short)paramInt3);
        return ByteUtils.concat(arrayOfByte1, arrayOfByte2, arrayOfByte3, arrayOfByte4, arrayOfByte5, arrayOfByte6, arrayOfByte7, arrayOfByte8);
    }

    private static byte[] appendSuffix(Context paramContext, byte[] paramArrayOfByte, String paramString) {
        if (!StringUtils.isEmpty(paramString)) {
            paramArrayOfByte = ByteUtils.concat(paramArrayOfByte, paramString.getBytes());
        }
        return paramArrayOfByte;
    }

    private static String padToTenChars(String paramString) {
        if (StringUtils.isEmpty(paramString)) {
            paramString = "          ";
        }
        if (paramString.length() < 10) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(paramString);
            for (int i = paramString.length(); i < 10; i++) {
                stringBuilder.append(" ");
            }
            paramString = stringBuilder.toString();
        } else if (paramString.length() > 10) {
            paramString = paramString.substring(0, 10);
        }
        return paramString;
    }
}
