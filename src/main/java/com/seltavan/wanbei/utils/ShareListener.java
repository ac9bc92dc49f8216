/*
 * Listens for share events started by ShareHelper.shareApp. onStart shows a "share starting" toast
 * only while ShareHelper.shareInProgress is false and then sets it to true, so later starts stay
 * silent until shareApp clears the flag again. onComplete only logs the result code.
 */
package com.seltavan.wanbei.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.seltavan.wanbei.R;
import com.seltavan.wanbei.widget.CustomToast;

final class ShareListener implements SnsPostListener {
    /**
     * Application context from ShareHelper.shareApp, used for the toast and its string resource.
     */
    final Context context;
    
    ShareListener(Context context) {
        this.context = context;
    }
    
    
    @Override
    public void onStart () {
        LogUtils.d("share onStart");
        if (ShareHelper.shareInProgress == false) {
            CustomToast.show(
                    context,
                    context.getString(R.string.common_share_start_share));
        }
        
        ShareHelper.shareInProgress = true;
    }
    
    
    @Override
    public void onComplete (SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        LogUtils.d("share onComplete eCode = " + eCode);
    }
}
