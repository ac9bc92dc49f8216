/*
 * Sends a ShareRequest to WeChat as a webpage, an image or text, depending on the request's type,
 * and passes shareType through as the WeChat scene. share first checks that WeChat is present, and
 * for shareType 1 that its API level is high enough. It then uses a cached bitmap if one exists;
 * otherwise it parks the request in ShareManager and starts an image load, and ShareManager calls
 * shareWebpage or shareImage when the image arrives. A send that does not throw
 * IllegalArgumentException ends in reportShareSuccess.
 */
package com.norvivia.tools.libs.adsbase.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.norvivia.tools.libs.adsbase.image.ImageLoader;
import com.norvivia.tools.libs.adsbase.network.queue.TaskScheduler;
import com.norvivia.tools.libs.adsbase.share.wechat.WeChatApi;
import com.norvivia.tools.libs.adsbase.imaging.BitmapCompressor;

public class ShareDispatcher {

    static void shareLink(Context context, int shareType, ShareRequest shareRequest) {
        try {
            WeChatApi.sendMediaObject(
                    context,
                    shareRequest.requestKey,
                    shareRequest.owner,
                    shareRequest.link,
                    shareType);
            // Skipped when the SDK's checkArgs rejects the message, since WeChatApi raises
            // IllegalArgumentException then; the reflection exceptions that WeChatApi catches
            // itself do not stop this call.
            reportShareSuccess(context, shareRequest);
        } catch (IllegalArgumentException ignored) {
        }
    }

    static void shareWebpage(Context context, int shareType,
                             ShareRequest shareRequest, Bitmap bitmap) {
        try {
            // the share type is appended to the link as a query parameter
            WeChatApi.sendWebpageMessage(
                    context,
                    shareRequest.requestKey,
                    shareRequest.owner,
                    shareRequest.title,
                    shareRequest.description,
                    shareRequest.link + "&sh".trim() + "cn=" + shareType,
                    BitmapCompressor.toPngThumbnail(bitmap),
                    shareType);
            reportShareSuccess(context, shareRequest);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Posts the request's report URL and schedules a task with the config cached under the request
     * key, which is null if absent or expired; catching Throwable keeps a reporting failure from
     * reaching the share caller.
     */
    private static void reportShareSuccess(Context context, ShareRequest shareRequest) {
        try {
            ShareUtil.sendReport(context, shareRequest.reportUrl);
            TaskScheduler.scheduleTask(
                    context,
                    ShareConfigStore.loadShareConfig(context, shareRequest.requestKey),
                    90);
        } catch (Throwable ignore) {
        }
    }

    public static boolean share(Activity activity, int shareType,
                                ShareRequest shareRequest) {

        final Context context = activity.getApplicationContext();
        // shareType 1 needs an installed WeChat and a supported API level, 2 needs only an
        // installed WeChat, and any other value skips both checks.
        switch (shareType) {
            case 1:
                if (!WeChatApi.isWeChatInstalled(context)) {
                    ShareUtil.showToast(context, "还没有安装微信哦～");
                    return false;
                }
                if (!WeChatApi.isApiSupported(context)) {
                    ShareUtil.showToast(
                            context,
                            "当前微信版本过低，不支持分享到朋友圈");
                    return false;
                }
                break;
            case 2:
                if (!WeChatApi.isWeChatInstalled(context)) {
                    ShareUtil.showToast(context, "还没有安装微信哦～");
                    return false;
                }
                break;
        }

        switch (shareRequest.type) {
            case 0:
                // Type 0 is a webpage share whose thumbnail is looked up by thumbnailKey; a
                // missing or recycled bitmap defers the share until the load finishes.
                Bitmap bitmap = ImageLoader.getInstance(context).getCachedBitmap(shareRequest.thumbnailKey);
                if (null == bitmap || bitmap.isRecycled()) {
                    // The order matters: init gives ShareManager a context for its callback; the
                    // request is stored under the image key because the loader reports that key;
                    // the share type is stored under requestKey because handleShareResult reads it
                    // from the request; and the listener is set before load so the result reaches
                    // ShareManager.
                    ShareManager.getInstance().init(context);
                    ShareManager.getInstance().putRequest(shareRequest.thumbnailKey, shareRequest);
                    ShareManager.getInstance().setShareType(shareRequest.requestKey, shareType);
                    ShareManager.getInstance().showProgress(activity,
                            shareRequest.thumbnailKey,
                            shareRequest.requestKey);
                    ImageLoader.getInstance(context).setListener(ShareManager.getInstance());
                    ImageLoader.getInstance(context).load(shareRequest.thumbnailKey);
                    return false;
                } else {
                    shareWebpage(context, shareType, shareRequest, bitmap);
                    break;
                }
            case 1:
                // Type 1 shares the image at link itself, so link is both the cache key and the
                // load key.
                bitmap = ImageLoader.getInstance(context).getCachedBitmap(shareRequest.link);
                if (null == bitmap || bitmap.isRecycled()) {
                    ShareManager.getInstance().init(context);
                    ShareManager.getInstance().putRequest(shareRequest.link, shareRequest);
                    ShareManager.getInstance().setShareType(shareRequest.requestKey, shareType);
                    ShareManager.getInstance().showProgress(activity,
                            shareRequest.link,
                            shareRequest.requestKey);
                    ImageLoader.getInstance(context).setListener(ShareManager.getInstance());
                    ImageLoader.getInstance(context).load(shareRequest.link);
                    return false;
                } else {
                    shareImage(context, shareType, shareRequest, bitmap);
                    break;
                }
            case 2:
                // Type 2 needs no bitmap and sends link as a text message.
                shareLink(context, shareType, shareRequest);
                break;
        }

        return false;
    }

    static void shareImage(Context context, int shareType,
                           ShareRequest shareRequest, Bitmap bitmap) {
        try {
            // The image goes in as JPEG bytes with a null URL, path and thumbnail, so
            // sendImageMessage takes its imageData branch.
            WeChatApi.sendImageMessage(
                    context,
                    shareRequest.requestKey,
                    shareRequest.owner,
                    shareRequest.title,
                    shareRequest.description,
                    null,
                    BitmapCompressor.toJpegBytes(bitmap),
                    null,
                    null,
                    shareType);
            reportShareSuccess(context, shareRequest);
        } catch (IllegalArgumentException ignored) {
        }
    }

}
