/*
 * Exposes twenty-one static lookups. Each returns the result of Base64Encoder.decode on its own
 * fixed literal. Nothing is cached, so every call runs the decoder again. Callers reach each value
 * only through its numbered method.
 */
package com.norvivia.tools.libs.constants;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

public class StringConstants {
    /**
     * Every numbered method below has this same shape: no arguments, no stored state, and a single
     * decode call whose result is returned directly.
     */
    public static String resolveKey01() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey02() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey03() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey04() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey05() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey06() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey07() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey08() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey09() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey10() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey11() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey12() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey13() {
        return Base64Encoder.decode("");
    }

    public static  String resolveKey14(){
        return Base64Encoder.decode("");
    }

    public static String resolveKey15() {
        return Base64Encoder.decode("");
    }
    public static String resolveKey16() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey17() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey18() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey19() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey20() {
        return Base64Encoder.decode("");
    }

    public static String resolveKey21() {
        return Base64Encoder.decode("");
    }
}
