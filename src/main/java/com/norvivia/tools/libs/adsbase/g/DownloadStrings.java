/*
 * Supplies localized text for download, install, loading and refresh screens, keyed by short
 * codes. Each public getter passes a per-string static field and a key to lookup, which hands both
 * to lookupOrDefault. When that field is null, the key is resolved against the table that
 * selectStrings picks from the current default locale. Each of the three tables is built lazily,
 * once, under the class lock, and some entries come from AdsBaseStrings rather than inline
 * literals. A failure anywhere on that path yields an empty string instead of an exception.
 */
package com.norvivia.tools.libs.adsbase.g;

import com.norvivia.tools.libs.adsbase.AdsBaseStrings;

import java.util.HashMap;
import java.util.Locale;

/**
 * Holds only static state, so the tables and cached slots are shared by every caller in the
 * process.
 */
public class DownloadStrings {
    /**
     * Per-string override slots: a non-null value here is returned as is and the locale tables are
     * not consulted for that getter at all.
     */
    private static String cachedLoading;
    private static String cachedPullRefresh;
    private static String cachedRelease;
    private static String cachedTipAa;
    private static String cachedTipAb;
    private static String cachedTipAc;

    private static String cachedTipAd;
    private static String cachedTipAf;
    private static String cachedTipAh;

    private static String cachedConnecting;

    private static String cachedDownloadStarting;
    private static String cachedStartDownload;
    private static String cachedStartDownloadApp;
    private static String cachedDownloading;
    private static String cachedDownloadingApp;
    private static String cachedDownloadFinished;
    private static String cachedDownloadSpeed;
    private static String cachedDownloadSuccessApp;
    private static String cachedDownloadFailed;
    private static String cachedDownloadAppFailed;
    private static String cachedConnectFailed;
    private static String cachedStorageFailed;
    private static String cachedNetworkFailed;
    private static String cachedTaskStopped;
    private static String cachedOpenWay;
    private static String cachedClickInstall;
    private static String cachedDownloadComplete;
    private static String cachedInstallSuccess;
    private static String cachedInstallStatusHint;
    private static String cachedDownloadHint;

    private static String cachedSetNetwork;
    private static String cachedReload;
    private static String cachedLoadFailed;
    private static String cachedServerFailed;

    /**
     * One lazily built table per language, mapping a short code to its text; each is filled by its
     * own builder and then reused for the life of the class.
     */
    private static HashMap simplifiedChineseStrings;
    private static HashMap traditionalChineseStrings;
    private static HashMap englishStrings;

    /**
     * Evaluates to "a1d"; this one constant is both the key stored by all three builders and the
     * key read by getTipAd, so they stay aligned, whereas a literal in only one place would make
     * getTipAd return an empty string.
     */
    public static final String adKey = "a1".trim() + "d";

    /**
     * Reads "ng", the release-to-refresh label that pairs with getPullToRefresh at the end of the
     * class.
     */
    public static String getReleaseToRefresh() {
        return lookup(cachedRelease, "ng");
    }

    /**
     * The aa to af tips resolve to AdsBaseStrings values in all three tables, each language using
     * a different getter, so the text itself is not visible in this class.
     */
    public static String getTipAa() {
        return lookup(cachedTipAa, "aa");
    }

    public static String getTipAb() {
        return lookup(cachedTipAb, "ab");
    }

    public static String getTipAc() {
        return lookup(cachedTipAc, "ac");
    }

    public static String getTipAd() {
        return lookup(cachedTipAd, adKey);
    }

    public static String getTipAf() {
        return lookup(cachedTipAf, "af");
    }

    /**
     * "ah" is a literal only in the English table and an AdsBaseStrings value in both Chinese
     * tables.
     */
    public static String getTipAh() {
        return lookup(cachedTipAh, "ah");
    }

    /**
     * Synchronized on the class, like the other two builders, so concurrent first calls build the
     * table only once; the null check inside the lock makes later calls return the existing map
     * without refilling it.
     */
    private synchronized static HashMap buildSimplifiedChinese() {
        try {
            if (simplifiedChineseStrings == null) {
                // The field is assigned before the puts, so if an AdsBaseStrings call throws
                // midway, the Throwable is swallowed and the partly filled map is kept; keys after
                // the failing one then resolve to an empty string for as long as the class stays
                // loaded.
                simplifiedChineseStrings = new HashMap();
                simplifiedChineseStrings.put("da", "连接服务器中...");
                simplifiedChineseStrings.put("db", "下载即将开始");
                simplifiedChineseStrings.put("dc", "开始下载");
                // dd, df, di and dk each hold one %s slot inside the title brackets, so the caller
                // fills in the name with a format call before display.
                simplifiedChineseStrings.put("dd", "开始为您下载应用《%s》");
                simplifiedChineseStrings.put("de", "正在下载 ");
                simplifiedChineseStrings.put("df", "正在下载《%s》");
                simplifiedChineseStrings.put("dg", "已完成: ");
                simplifiedChineseStrings.put("dh", "下载速度: ");
                simplifiedChineseStrings.put("di", "成功下载《%s》");
                simplifiedChineseStrings.put("dj", "下载失败");
                simplifiedChineseStrings.put("dk", "下载《%s》失败");
                simplifiedChineseStrings.put("dl", "下载失败，无法连接服务器");
                simplifiedChineseStrings.put("dm", "下载失败，请检查存储空间是否足够");
                simplifiedChineseStrings.put("dn", "下载失败，请检查网络设置");
                simplifiedChineseStrings.put("do", "下载任务停止");
                simplifiedChineseStrings.put("dp", "请检查网络设置并且重新下载!");
                simplifiedChineseStrings.put("dq", "存储空间不足，请确保存储卡有足够空间!");
                simplifiedChineseStrings.put("dr", "选择打开方式");
                simplifiedChineseStrings.put("ds", "确定");
                simplifiedChineseStrings.put("dt", "点击安装");
                simplifiedChineseStrings.put("du", "下载成功");
                simplifiedChineseStrings.put("dv", "安装成功");
                simplifiedChineseStrings.put("dw", "安装状态提示");
                // dx is the only d-series entry taken from AdsBaseStrings; the English table fills
                // it from a different getter.
                simplifiedChineseStrings.put("dx", AdsBaseStrings.getLookupString50());
                simplifiedChineseStrings.put("na", "设置网络");
                simplifiedChineseStrings.put("nb", "重新加载");
                simplifiedChineseStrings.put("nc", "加载失败，请选择以下操作：");
                simplifiedChineseStrings.put("nd", "连接服务器失败，请稍后重试");
                simplifiedChineseStrings.put("ne", "正在努力加载");
                simplifiedChineseStrings.put("nf", "下拉刷新");
                simplifiedChineseStrings.put("ng", "释放刷新");
                // The string and char literal are joined when the put runs, so the map holds one
                // ordinary string and lookups see the whole text.
                simplifiedChineseStrings.put("pb", "奖励积" + '分' + "失败");
                simplifiedChineseStrings.put("pa", "无法更新积" + '分');
                simplifiedChineseStrings.put("pc", "消费积" + '分' + "失败");
                simplifiedChineseStrings.put("pd", " 温馨提示");
                simplifiedChineseStrings.put("aa", AdsBaseStrings.getLookupString06());
                simplifiedChineseStrings.put("ab", AdsBaseStrings.getLookupString26());
                simplifiedChineseStrings.put("ac", AdsBaseStrings.getLookupString79());
                simplifiedChineseStrings.put(adKey, AdsBaseStrings.getLookupString80());
                simplifiedChineseStrings.put("ae", AdsBaseStrings.getLookupString81());
                simplifiedChineseStrings.put("af", AdsBaseStrings.getLookupString83());
                simplifiedChineseStrings.put("ag", "您已经达到今天的下载上限啦，不能继续下载了，明天再来吧");
                simplifiedChineseStrings.put("ah", AdsBaseStrings.getLookupString84());
                simplifiedChineseStrings.put("ai", AdsBaseStrings.getLookupString86());
                simplifiedChineseStrings.put("aj", "积" + '分');
                simplifiedChineseStrings.put("ak", "测试模式");
            }
        } catch (Throwable ignored) {
        }
        // Read while the lock is still held; null comes back only if the HashMap constructor
        // itself failed before the field was set.
        return simplifiedChineseStrings;
    }

    /**
     * Mirrors buildSimplifiedChinese key for key, with traditional characters and its own
     * AdsBaseStrings getters; a key added to one table must be added to the others or that
     * language falls back to an empty string.
     */
    private synchronized static HashMap buildTraditionalChinese() {
        try {
            if (traditionalChineseStrings == null) {
                traditionalChineseStrings = new HashMap();
                traditionalChineseStrings.put("da", "連接服務器中...");
                traditionalChineseStrings.put("db", "下載即將開始");
                traditionalChineseStrings.put("dc", "開始下載");
                traditionalChineseStrings.put("dd", "開始為您下載應用《%s》");
                traditionalChineseStrings.put("de", "正在下載 ");
                traditionalChineseStrings.put("df", "正在下載《%s》");
                traditionalChineseStrings.put("dg", "已完成： ");
                traditionalChineseStrings.put("dh", "下載速度： ");
                traditionalChineseStrings.put("di", "成功下載《%s》");
                traditionalChineseStrings.put("dj", "下載失敗");
                traditionalChineseStrings.put("dk", "下載《%s》失敗");
                traditionalChineseStrings.put("dl", "下載失敗，無法連接服務器");
                traditionalChineseStrings.put("dm", "下載失敗，請檢查存儲空間是否足夠");
                traditionalChineseStrings.put("dn", "下載失敗，請檢查網絡設置");
                traditionalChineseStrings.put("do", "下載任務停止");
                traditionalChineseStrings.put("dp", "請檢查網絡設置並且重新下載！");
                traditionalChineseStrings.put("dq", "存儲空間不足，請確保存儲卡有足夠空間！");
                traditionalChineseStrings.put("dr", "選擇打開方式");
                traditionalChineseStrings.put("ds", "確定");
                traditionalChineseStrings.put("dt", "點擊安裝");
                traditionalChineseStrings.put("du", "下載成功");
                traditionalChineseStrings.put("dv", "安裝成功");
                traditionalChineseStrings.put("dw", "安裝狀態提示");
                traditionalChineseStrings.put("dx", AdsBaseStrings.getLookupString50());
                traditionalChineseStrings.put("na", "設置網絡");
                traditionalChineseStrings.put("nb", "重新加載");
                traditionalChineseStrings.put("nc", "加載失敗,請選擇以下操作：");
                traditionalChineseStrings.put("nd", "連接伺服器失敗，請稍後重試");
                traditionalChineseStrings.put("ne", "正在努力加載");
                traditionalChineseStrings.put("nf", "下拉刷新");
                traditionalChineseStrings.put("ng", "釋放刷新");
                traditionalChineseStrings.put("pa", "無法更新積" + '分');
                traditionalChineseStrings.put("pb", "獎勵積" + '分' + "失敗");
                traditionalChineseStrings.put("pc", "消費積" + '分' + "失敗");
                traditionalChineseStrings.put("pd", " 溫馨提示");
                traditionalChineseStrings.put("aa", AdsBaseStrings.getLookupString27());
                traditionalChineseStrings.put("ab", AdsBaseStrings.getLookupString39());
                traditionalChineseStrings.put("ac", AdsBaseStrings.getLookupString38());
                traditionalChineseStrings.put(adKey, AdsBaseStrings.getLookupString37());
                traditionalChineseStrings.put("ae", AdsBaseStrings.getLookupString34());
                traditionalChineseStrings.put("af", AdsBaseStrings.getLookupString33());
                traditionalChineseStrings.put("ag", "已經達到今天的下載上限啦，不能繼續下載了，明天再來吧");
                traditionalChineseStrings.put("ah", AdsBaseStrings.getLookupString32());
                traditionalChineseStrings.put("ai", AdsBaseStrings.getLookupString31());
                traditionalChineseStrings.put("aj", "積" + '分');
                traditionalChineseStrings.put("ak", "測試模式");
            }
        } catch (Throwable ignored) {

        }
        return traditionalChineseStrings;
    }

    /**
     * English doubles as the fallback table, so it serves every locale other than zh_CN and zh_TW.
     */
    private synchronized static HashMap buildEnglish() {
        try {
            if (englishStrings == null) {
                englishStrings = new HashMap();
                englishStrings.put("da", "Connecting to server...");
                englishStrings.put("db", "Downloading about to begin");
                englishStrings.put("dc", "Start downloading");
                englishStrings.put("dd", "Start to download app 《%s》");
                englishStrings.put("de", "Downloading: ");
                englishStrings.put("df", "Downloading 《%s》");
                englishStrings.put("dg", "Finished: ");
                englishStrings.put("dh", "Download speed:");
                englishStrings.put("di", "Success to download 《%s》");
                englishStrings.put("dj", "Download failed");
                englishStrings.put("dk", "Fail to download 《%s》");
                englishStrings.put("dl", "Fail to download, couldn't connect to server");
                englishStrings.put("dm", "Fail to download, please check if there is enough storage space");
                englishStrings.put("dn", "Fail to download, please check network setting");
                englishStrings.put("do", "Download task stoped");
                englishStrings.put("dp", "Please check your network setting and download again!");
                englishStrings.put("dq", "Not enough storage space. Please make sure memory card has enough memory!");
                englishStrings.put("dr", "Select the open way");
                englishStrings.put("ds", "Confirm");
                englishStrings.put("dt", "Click to install");
                englishStrings.put("du", "Successfully download");
                englishStrings.put("dv", "Successfully install");
                englishStrings.put("dw", "Installation status hint");
                englishStrings.put("dx", AdsBaseStrings.getLookupString109());
                englishStrings.put("na", "Setting network");
                englishStrings.put("nb", "Reload");
                englishStrings.put("nc", "Fail to load, please select the below operations:");
                englishStrings.put("nd", "Fail to connect to server, please try later.");
                englishStrings.put("ne", "Loading");
                englishStrings.put("nf", "Pull to Refresh");
                englishStrings.put("ng", "Release to Refresh");
                englishStrings.put("pa", "Unable to update po" + 'i' + "nts");
                englishStrings.put("pb", "Fail to reward po" + 'i' + "nts");
                englishStrings.put("pc", "Fail to consume po" + 'i' + "nts");
                englishStrings.put("pd", " Gentle hint");
                englishStrings.put("aa", AdsBaseStrings.getLookupString106());
                englishStrings.put("ab", AdsBaseStrings.getLookupString73());
                englishStrings.put("ac", AdsBaseStrings.getLookupString72());
                englishStrings.put(adKey, AdsBaseStrings.getLookupString71());
                englishStrings.put("ae", AdsBaseStrings.getLookupString69());
                englishStrings.put("af", AdsBaseStrings.getLookupString76());
                // Here ag comes from AdsBaseStrings while ah is a literal, the reverse of both
                // Chinese tables.
                englishStrings.put("ag", AdsBaseStrings.getLookupString75());
                englishStrings.put("ah", "You still have some unfinished tasks");
                englishStrings.put("ai", AdsBaseStrings.getLookupString74());
                englishStrings.put("aj", "Po" + 'i' + "nts");
                englishStrings.put("ak", "Test Model");
            }
        } catch (Throwable ignored) {

        }
        return englishStrings;
    }

    // Chinese locales get their own table; everything else falls back to English.
    private static HashMap selectStrings() {
        try {
            // The default locale is read on every call rather than cached, so a locale change at
            // run time switches tables for later lookups, while each table, once built, stays in
            // memory.
            Locale loc = Locale.getDefault();
            if (loc != null) {
                // Locale.equals compares language, country, variant, script and extensions
                // exactly, so only zh_CN matches here and only zh_TW below; zh_SG, zh_HK or a bare
                // zh locale reach the English table.
                if (loc.equals(Locale.SIMPLIFIED_CHINESE)) {
                    return buildSimplifiedChinese();
                } else if (loc.equals(Locale.TRADITIONAL_CHINESE)) {
                    return buildTraditionalChinese();
                }
            }
        } catch (Throwable ignored) {
        }

        // Reached for non-Chinese locales, a null locale, or any Throwable while reading or
        // comparing it.
        return buildEnglish();
    }

    /**
     * "da" is looked up through the same path as the other d-series getters, so it too falls back
     * to "" when the key is missing.
     */
    public static String getConnecting() {
        return lookup(cachedConnecting, "da");
    }

    /**
     * Passes an empty string as the default, so every public getter returns "" rather than null
     * when a key is absent or resolution fails.
     */
    private static String lookup(String cached, String key) {
        return lookupOrDefault(cached, key, "");
    }

    /**
     * Resolution order: a non-null cached value, then the entry in the locale table, then
     * defaultValue.
     */
    private static String lookupOrDefault(String cached, String key, String defaultValue) {
        String value = cached;
        try {
            if (value == null) {
                // The tables are raw HashMaps, so the cast is unchecked at compile time; a
                // non-String value would raise ClassCastException, which the catch below turns
                // into defaultValue.
                value = (String)selectStrings().get(key);
            }
            return value != null ? value : defaultValue;
        } catch (Throwable t) {
            // Any Throwable, including a NullPointerException from a null table, ends here with
            // defaultValue.
            return defaultValue;
        }
    }

    public static String getDownloadStarting() {
        return lookup(cachedDownloadStarting, "db");
    }

    public static String getStartDownload() {
        return lookup(cachedStartDownload, "dc");
    }

    /**
     * Returns the template with its %s still in place; for example,
     * String.format(getStartDownloadApp(), "Foo") gives "Start to download app 《Foo》" under an
     * English locale.
     */
    public static String getStartDownloadApp() {
        return lookup(cachedStartDownloadApp, "dd");
    }

    /**
     * The text ends in a space (after the colon in English) so a progress value can be appended
     * directly.
     */
    public static String getDownloading() {
        return lookup(cachedDownloading, "de");
    }

    public static String getDownloadingApp() {
        return lookup(cachedDownloadingApp, "df");
    }

    /**
     * The English and simplified Chinese labels use an ASCII colon, the traditional one a
     * full-width colon, and each is followed by a space.
     */
    public static String getDownloadFinished() {
        return lookup(cachedDownloadFinished, "dg");
    }

    /**
     * Unlike the other label prefixes, the English speed label has no space after its colon while
     * both Chinese ones do, so appended values are spaced differently by language.
     */
    public static String getDownloadSpeed() {
        return lookup(cachedDownloadSpeed, "dh");
    }

    public static String getDownloadSuccessApp() {
        return lookup(cachedDownloadSuccessApp, "di");
    }

    public static String getDownloadFailed() {
        return lookup(cachedDownloadFailed, "dj");
    }

    /**
     * Like getDownloadingApp and getDownloadSuccessApp, this returns a template with one %s for
     * the name.
     */
    public static String getDownloadAppFailed() {
        return lookup(cachedDownloadAppFailed, "dk");
    }

    public static String getConnectFailed() {
        return lookup(cachedConnectFailed, "dl");
    }

    public static String getStorageFailed() {
        return lookup(cachedStorageFailed, "dm");
    }

    public static String getNetworkFailed() {
        return lookup(cachedNetworkFailed, "dn");
    }

    public static String getTaskStopped() {
        return lookup(cachedTaskStopped, "do");
    }

    public static String getOpenWay() {
        return lookup(cachedOpenWay, "dr");
    }

    public static String getClickInstall() {
        return lookup(cachedClickInstall, "dt");
    }

    public static String getDownloadComplete() {
        return lookup(cachedDownloadComplete, "du");
    }

    public static String getInstallSuccess() {
        return lookup(cachedInstallSuccess, "dv");
    }

    public static String getInstallStatusHint() {
        return lookup(cachedInstallStatusHint, "dw");
    }

    /**
     * dx is filled from AdsBaseStrings in every table, so its text and any format slots depend on
     * that class.
     */
    public static String getDownloadHint() {
        return lookup(cachedDownloadHint, "dx");
    }

    public static String getSetNetwork() {
        return lookup(cachedSetNetwork, "na");
    }

    public static String getReload() {
        return lookup(cachedReload, "nb");
    }

    public static String getLoadFailed() {
        return lookup(cachedLoadFailed, "nc");
    }

    public static String getServerFailed() {
        return lookup(cachedServerFailed, "nd");
    }

    /**
     * "ne" sits after the n-series failure keys; nf and ng back the pull and release refresh
     * labels.
     */
    public static String getLoading() {
        return lookup(cachedLoading, "ne");
    }

    public static String getPullToRefresh() {
        return lookup(cachedPullRefresh, "nf");
    }
}
