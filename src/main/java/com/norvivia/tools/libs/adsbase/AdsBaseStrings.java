/*
 * Groups static accessors that each return the result of passing a fixed string literal to
 * Base64Encoder.decode. The class has no fields or other state, so its methods share nothing, need
 * no instance and may be called in any order. No decoded value is stored here, so editing a
 * literal changes what the matching accessor returns from its next call on.
 */
package com.norvivia.tools.libs.adsbase;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

/**
 * Accessors for encoded string constants, each decoded on every call.
 */
public class AdsBaseStrings {

    /**
     * The numbered accessors 01 to 120 all follow one pattern: a single call to the decoder with
     * that method's own literal, whose result is returned as is. Whatever the decoder returns or
     * throws reaches the caller unchanged, since nothing here checks or catches it.
     */
    public static String getLookupString01() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString02() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString03() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString04() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString05() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString06() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString07() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString08() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString09() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString10() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString11() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString12() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString13() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString14() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString15() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString16() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString17() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString18() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString19() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString20() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString21() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString22() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString23() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString24() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString25() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString26() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString27() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString28() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString29() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString30() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString31() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString32() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString33() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString34() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString35() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString36() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString37() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString38() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString39() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString40() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString41() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString42() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString43() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString44() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString45() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString46() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString47() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString48() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString49() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString50() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString51() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString52() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString53() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString54() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString55() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString56() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString57() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString58() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString59() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString60() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString61() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString62() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString63() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString64() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString65() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString66() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString67() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString68() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString69() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString70() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString71() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString72() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString73() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString74() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString75() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString76() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString77() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString78() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString79() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString80() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString81() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString82() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString83() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString84() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString85() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString86() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString87() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString88() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString89() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString90() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString91() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString92() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString93() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString94() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString95() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString96() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString97() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString98() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString99() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString100() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString101() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString102() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString103() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString104() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString105() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString106() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString107() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString108() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString109() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString110() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString111() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString112() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString113() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString114() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString115() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString116() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString117() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString118() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString119() {
        return Base64Encoder.decode("");
    }

    public static String getLookupString120() {
        return Base64Encoder.decode("");
    }

    /**
     * defaultSource, cacheKeySeed and getFooterString use the same single-call pattern as the
     * numbered accessors, under descriptive names instead of numbers.
     */
    public static String defaultSource() {
        return Base64Encoder.decode("");
    }

    public static String cacheKeySeed() {
        return Base64Encoder.decode("");
    }

    public static String getFooterString() {
        return Base64Encoder.decode("");
    }

}
