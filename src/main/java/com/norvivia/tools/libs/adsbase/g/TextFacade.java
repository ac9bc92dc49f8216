/*
 * Gives readable accessors to a fixed set of AdsBaseStrings getters, so UI code can ask for a
 * title, button label or hint without knowing which numbered lookup backs it. Each method is a
 * one-line delegate with no caching, locale check or fallback of its own.
 */
package com.norvivia.tools.libs.adsbase.g;

import com.norvivia.tools.libs.adsbase.AdsBaseStrings;

public class TextFacade {
    public static String getTitle() {
        return AdsBaseStrings.getLookupString100();
    }

    public static String getSubtitle() {
        return AdsBaseStrings.getLookupString45();
    }

    public static String getButtonLabel() {
        return AdsBaseStrings.getLookupString117();
    }

    public static String getMessage() {
        return AdsBaseStrings.getLookupString97();
    }

    public static String getCancelLabel() {
        return AdsBaseStrings.getLookupString43();
    }

    public static String getHint() {
        return AdsBaseStrings.getLookupString01();
    }

    public static String getConfirmLabel() {
        return AdsBaseStrings.getLookupString19();
    }

    public static String getRetryLabel() {
        return AdsBaseStrings.getLookupString22();
    }

    public static String getOpenLabel() {
        return AdsBaseStrings.getLookupString08();
    }

    public static String getCloseLabel() {
        return AdsBaseStrings.getLookupString93();
    }

    public static String getWarning() {
        return AdsBaseStrings.getLookupString52();
    }

    public static String getTip() {
        return AdsBaseStrings.getLookupString23();
    }

    /**
     * The only delegate that calls a named rather than numbered getter; whatever it returns,
     * including null or an exception, passes straight to the caller.
     */
    public static String getFooter() {
        return AdsBaseStrings.getFooterString();
    }

    public static String getHeader() {
        return AdsBaseStrings.getLookupString44();
    }
}
