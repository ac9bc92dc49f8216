/*
 * Sets up the social share SDK and opens its share panel. shareApp first calls configureSso, which
 * registers two WeChat handlers with the same credentials, marking one for the circle, and then
 * two handlers from the SDK's sso package built with the QQ credentials, all against YCYApp's
 * current activity. shareApp then clears the static flags, registers a ShareListener and opens a
 * panel limited to four platforms. setShareContents separately fills in the title, text, image and
 * target URL for those platforms on a given service; shareApp does not call it. shareInProgress is
 * shared with ShareListener.
 */
package com.seltavan.wanbei.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.seltavan.wanbei.R;
import com.seltavan.wanbei.app.YCYApp;

public class ShareHelper {
    
    /**
     * shareApp resets this to false and ShareListener.onStart sets it to true. onStart shows its
     * start toast only while the flag is still false, so the toast appears once per shareApp call.
     */
    static boolean         shareInProgress;
    
    private static boolean initialized = false;
    
    
    /**
     * 配置QQ和微信登陆
     */
    public static void configureSso () {
        // Every handler below is built on whichever activity YCYApp reports as current when this
        // method runs.
        Activity activity = YCYApp.getInstance().getCurrentActivity();
        
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(
                activity,
                appId,
                appSecret);
        wxHandler.addToSocialSDK();
        
        // This handler gets the same WeChat id and secret as the first one; setToCircle(true) then
        // marks this second handler for the circle platform.
        UMWXHandler wxCircleHandler = new UMWXHandler(
                activity,
                appId,
                appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        
        // The two locals are reused for the QQ credentials. The WeChat handlers above have already
        // received the earlier values.
        appId = "YOUR_QQ_APP_ID";
        appSecret = "YOUR_QQ_APP_KEY";
        com.umeng.socialize.sso.j qqZoneSsoHandler = new com.umeng.socialize.sso.j(
                activity,
                appId,
                appSecret);
        qqZoneSsoHandler
                .d("http://android.myapp.com/myapp/detail.htm?apkName=com.seltavan.wanbei");
        qqZoneSsoHandler.i();
        
        // Both of these handlers are given the same QQ id and key.
        com.umeng.socialize.sso.c qqSsoHandler = new com.umeng.socialize.sso.c(
                activity,
                appId,
                appSecret);
        qqSsoHandler.i();
    }
    
    
    /**
     * 设置各个平台的分享内容
     */
    public static void setShareContents (UMSocialService service) {
        // All four share contents use the launcher icon as their image and the same target URL.
        // Their text comes from the common_share_app_name and summary string resources.
        Activity activity = YCYApp.getInstance().getCurrentActivity();
        UMImage image = new UMImage(activity, R.drawable.ic_launcher);
        String appName = activity.getResources().getString(
                R.string.common_share_app_name);
        String summary = activity.getResources().getString(R.string.summary);
        
        // 腾讯qq空间分享内容
        String appId = "YOUR_QQ_APP_ID";
        String appSecret = "YOUR_QQ_APP_KEY";
        com.umeng.socialize.sso.c qqSsoHandler = new com.umeng.socialize.sso.c(
                activity,
                appId,
                appSecret);
        qqSsoHandler.i();
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(summary);
        qzone
                .setTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.seltavan.wanbei");
        qzone.setTitle(appName);
        qzone.setShareImage(image);
        service.setShareMedia(qzone);
        
        // 分享到qq
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(summary);
        qqShareContent.setTitle(appName);
        qqShareContent.setShareImage(image);
        qqShareContent
                .setTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.seltavan.wanbei");
        service.setShareMedia(qqShareContent);
        
        // 微信分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(summary);
        weixinContent.setTitle(appName);
        weixinContent
                .setTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.seltavan.wanbei");
        weixinContent.setShareImage(image);
        service.setShareMedia(weixinContent);
        
        // 微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        // Unlike the other three platforms, the circle content uses the summary as its title
        // instead of the app name.
        circleMedia.setTitle(summary);
        circleMedia.setShareContent(summary);
        circleMedia.setShareImage(image);
        circleMedia
                .setTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.seltavan.wanbei");
        service.setShareMedia(circleMedia);
    }
    
    
    /**
     * configureSso runs first, so the platform handlers are registered before openShare shows the
     * panel on YCYApp's current activity.
     */
    public static void shareApp (UMSocialService service) {
        configureSso();
        // The listener gets the application context, not the activity, for its toasts and string
        // lookups.
        final Context context = YCYApp.getInstance().getApplicationContext();
        // Clearing the flag lets ShareListener show its start toast again for this share.
        shareInProgress = false;
        initialized = false;
        
        // 分享监听
        service.registerListener(new ShareListener(context));
        
        // The panel lists exactly these four platforms, in this order.
        service.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE);
        service.openShare(
                YCYApp.getInstance()
                        .getCurrentActivity(), false);
    }
}
