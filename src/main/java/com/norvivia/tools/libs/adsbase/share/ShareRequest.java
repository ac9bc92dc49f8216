package com.norvivia.tools.libs.adsbase.share;

/**
 * What to share and where to report it.
 */
public class ShareRequest {
    /** The share's transaction id */
    public String requestKey;
    /** Registered with the transaction once sent */
    public Object owner;
    public String link;
    public String title;
    public String description;
    public String reportUrl;
    /** 0 webpage with the thumbnail, 1 the image at the link, 2 the link as text */
    public int type;
    public String thumbnailKey;
    /** Bit 0: offer the WeChat timeline */
    public int flags;
}
