package com.norvivia.tools.libs.adsbase.share;

import android.graphics.Bitmap;

import com.norvivia.tools.libs.adsbase.g.TextFacade;
import com.norvivia.tools.libs.core.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

class ShareItem {

    String title;

    int shareType;

    Bitmap icon;

    ShareItem(String title, int shareType, Bitmap icon) {
        this.title = title;
        this.shareType = shareType;
        this.icon = icon;
    }

    /**
     * Returns null rather than an empty list if anything throws, so callers must handle null. The
     * share type 1 given here is later passed to ShareDispatcher.share.
     */
    static List buildShareItems(ShareRequest shareRequest) {
        List list = null;
        try {
            list = new ArrayList();
            // bit 0 of the flags enables sharing to the WeChat timeline
            if ((shareRequest.flags & 1) == 1) {
                list.add(new ShareItem("朋友圈", 1,
                        BitmapUtils.decode(TextFacade.getHeader())));
            }
        } catch (Throwable ignore) {
            list = null;
        }

        return list;
    }
}
