/*
 * Cancel callback for the progress dialog that ShareManager shows while a share image loads; it
 * clears that share's pending entries.
 */
package com.norvivia.tools.libs.adsbase.share;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ShareManager owner;

    final int requestKey;

    final int transactionKey;

    DialogCancelListener(ShareManager owner, int requestKey, int transactionKey) {
        this.owner = owner;
        this.requestKey = requestKey;
        this.transactionKey = transactionKey;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // requests and progressDialogs are keyed by the image-key hash, shareTypes by the
        // request-key hash, so each map is cleared with its own key.
        owner.requests.remove(requestKey);
        owner.progressDialogs.remove(requestKey);
        owner.shareTypes.delete(transactionKey);
    }
}
