/*
 * Process-wide holder for shares that are waiting on an image load. ShareDispatcher records the
 * request, its share type and a progress dialog here, and the image loader then calls back through
 * the ImageLoadListener methods. handleShareResult finishes the share with the bitmap or shows a
 * failure toast, then cancels the dialog, whose DialogCancelListener removes the request's
 * entries.
 */
package com.norvivia.tools.libs.adsbase.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.norvivia.tools.libs.adsbase.g.DownloadStrings;
import com.norvivia.tools.libs.common.image.load.ImageLoadListener;
import com.norvivia.tools.libs.util.text.StringUtils;

public class ShareManager implements ImageLoadListener {

    private static ShareManager instance;

    /**
     * Keyed by the hashCode of the image key, so two keys with equal hashes share one slot;
     * progressDialogs uses the same key, while shareTypes uses the hash of the request's
     * requestKey.
     */
    SparseArray requests = new SparseArray();

    SparseArray progressDialogs = new SparseArray();

    SparseIntArray shareTypes = new SparseIntArray();

    private Context context;

    private ShareManager() {
    }

    public synchronized static ShareManager getInstance() {
        if (null == instance) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void showProgress(Activity activity, String requestKey, String transactionKey) {
        if (activity == null || StringUtils.isEmpty(requestKey) || StringUtils.isEmpty(transactionKey)) {
            return;
        }
        try {
            int reqHash = requestKey.hashCode();
            int traHash = transactionKey.hashCode();

            // A dialog already stored for this image key is shown again instead of a second one
            // being created, so repeated attempts on the same image reuse one dialog.
            ProgressDialog progressDialog = (ProgressDialog) progressDialogs.get(reqHash);
            if (null != progressDialog) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                return;
            }

            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(DownloadStrings.getLoading());
            progressDialog.setIcon(android.R.drawable.progress_indeterminate_horizontal);
            progressDialog.setOnCancelListener(new DialogCancelListener(this, reqHash, traHash));
            progressDialog.show();
            progressDialogs.put(reqHash, progressDialog);
        } catch (Exception ignore) {

        }
    }

    /**
     * Must run before a load callback arrives, because handleShareResult uses this context for the
     * toast and the send; only the application context is kept.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void shareText(String key) {
        handleShareResult(key, null);
    }

    public void setShareType(String requestKey, int shareType) {
        if (!StringUtils.isEmpty(requestKey)) {
            shareTypes.put(requestKey.hashCode(), shareType);
        }
    }

    @Override
    public void handleShareResult(String key, Bitmap bitmap) {
        final int reqHash = key.hashCode();
        ShareRequest shareRequest = (ShareRequest) requests.get(reqHash);
        if (null == shareRequest) {
            return;
        }

        // -1 is the miss value: with no recorded share type, the method returns without sharing
        // and leaves the dialog open.
        final int shareType = shareTypes.get(shareRequest.requestKey.hashCode(), -1);
        if (-1 == shareType) {

            return;
        }

        // A null bitmap, which shareText and retryShareText always pass, is treated as a failed
        // load.
        if (null == bitmap || bitmap.isRecycled()) {
            ShareUtil.showToast(context, "当前分享失败，请稍后重试");
        } else {
            switch (shareRequest.type) {
                case 0:
                    ShareDispatcher.shareWebpage(context, shareType, shareRequest, bitmap);
                    break;
                case 1:
                    ShareDispatcher.shareImage(context, shareType, shareRequest, bitmap);
                    break;
            }
        }

        ProgressDialog progressDialog = (ProgressDialog) progressDialogs.get(reqHash);
        if (null != progressDialog) {
            // cancel() fires DialogCancelListener, which clears this request's stored entries.
            progressDialog.cancel();
        }
    }

    public void putRequest(String key, ShareRequest request) {
        if (!StringUtils.isEmpty(key) && null != request) {
            requests.put(key.hashCode(), request);
        }
    }

    @Override
    public void retryShareText(String requestKey) {
        handleShareResult(requestKey, null);
    }
}
