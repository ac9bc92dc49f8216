/*
 * Full-screen activity that shows an ad page. onCreate reads an AdPlacement from the launching
 * intent and builds a RelativeLayout: an optional top bar, an optional bottom toolbar and the
 * AdWebContainer between them. It then overlays a close button and loads or POSTs the placement
 * URL. Toolbar, top-bar, refresh and controller callbacks all act on the same webView field,
 * null-checking it and swallowing Throwable. onResume and onPause forward to ActivityTracker and
 * the web view, and onDestroy reports the placement's total before destroying the web view.
 * Without a placement the activity finishes and onCreate builds nothing.
 */
package com.norvivia.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norvivia.tools.libs.adsbase.click.handler.AdActionHandler;
import com.norvivia.tools.libs.adsbase.k.callback.SingleCallback;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacement;
import com.norvivia.tools.libs.adsbase.service.tracking.ActivityTracker;
import com.norvivia.tools.libs.adsbase.webview.AdWebContainer;
import com.norvivia.tools.libs.adsbase.web.container.callback.AdController;
import com.norvivia.tools.libs.adsbase.browser.webview.base.WebPageListener;
import com.norvivia.tools.libs.adsbase.widget.BottomToolbar;
import com.norvivia.tools.cache.CloseImageView;
import com.norvivia.tools.libs.adsbase.widget.ToolbarCallback;
import com.norvivia.tools.libs.adsbase.widget.TopBar;
import com.norvivia.tools.libs.adsbase.widget.TopBarCallback;
import com.norvivia.tools.libs.adsbase.ui.refresh.RefreshListener;
import com.norvivia.tools.libs.adsbase.ui.refresh.PullToRefreshBase;
import com.norvivia.tools.libs.adsbase.ui.settings.SharedSettings;
import com.norvivia.tools.libs.core.util.DisplayHelper;
import com.norvivia.tools.libs.constants.ThreadRunner;
import com.norvivia.tools.report.ReportManager;

import org.apache.http.util.EncodingUtils;

public class AdBrowser extends Activity implements AdController, WebPageListener, RefreshListener, TopBarCallback,
        ToolbarCallback, SingleCallback {
    /**
     * Placement read from the intent; while it is null, onCreate builds no views, and every later
     * callback must tolerate missing views.
     */
    protected AdPlacement adInfo;
    /**
     * 广告容器
     */
    protected AdWebContainer webView;
    /**
     * 广告关闭按钮
     */
    protected CloseImageView closeButton;

    /**
     * 根布局
     */
    private RelativeLayout rootLayout;
    /**
     * 广告操作者
     */
    private AdActionHandler adController;
    /**
     * 浏览器顶部工具
     */
    private TopBar topBar;
    /**
     * 底部工具
     */
    private BottomToolbar toolbar;

    /**
     * 获取广告信息
     */
    private void readAdExtra() {
        try {
            // If the cast throws, the catch skips finish(), but adInfo stays null, so onCreate
            // still stops early.
            adInfo = (AdPlacement) getIntent().getSerializableExtra(AdPlacement.DEFAULT_SOURCE);

            if (adInfo == null) {
                finish();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * 刷新网页视图
     */
    private void refreshWebView() {

        try {
            if (webView != null) {
                // When the container has a pull view, the refresh is posted to it rather than
                // reloading the page directly.
                if (webView.getPullView() != null) {
                    webView.getPullView().postScrollToRefresh();
                } else {
                    webView.reload();
                }
            }
        } catch (Throwable e) {

        }

    }

    /**
     * 构造关闭按钮
     */
    void setupCloseButton() {
        // 构造关闭按钮
        DisplayHelper conversions = DisplayHelper.from(this);
        // The close button is a fixed 34dp square whatever corner it ends up in.
        int width = conversions.dpToPixels(34);
        int height = conversions.dpToPixels(34);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);

        this.closeButton = new CloseImageView(this);
        closeButton.setOnClickListener(new BrowserCloseListener(this));

        // 设置位置
        if (this.adInfo != null) {
            // getState picks the button's corner: 1 top-left, 2 bottom-left, 3 top-right, 4
            // bottom-right. Any other value leaves gravity unset and hides the button, though it
            // is still added below.
            switch (this.adInfo.getState()) {
                case 1: // 左上角
                    lp.gravity = Gravity.TOP | Gravity.LEFT;
                    break;
                case 2: // 底边居左
                    lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    break;
                case 3: // 右上角
                    lp.gravity = Gravity.TOP | Gravity.RIGHT;
                    break;
                case 4: // 底边居右
                    lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    break;
                default: // 隐藏按钮
                    closeButton.setVisibility(View.GONE);
                    break;
            }
        }

        // 添加按钮
        addContentView(closeButton, lp);
        // bringToFront raises the button within its parent so it stays drawn above the content
        // added earlier.
        closeButton.bringToFront();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    //
    // WebView 相关回调：浏览器处理
    //
    // //////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Page start, finish and error each resync the bottom toolbar's back and forward buttons
        // with the web view's history; toolbar stays null when its flag bit was not set in
        // onCreate.
        try {
            if (toolbar != null && null != webView) {
                toolbar.setBackEnable(webView.canGoBack());
                toolbar.setForwardEnable(webView.canGoForward());
            }
        } catch (Throwable e) {

        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            if (toolbar != null && null != webView) {
                toolbar.setBackEnable(webView.canGoBack());
                toolbar.setForwardEnable(webView.canGoForward());
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            if (toolbar != null && null != webView) {
                toolbar.setBackEnable(webView.canGoBack());
                toolbar.setForwardEnable(webView.canGoForward());
            }
        } catch (Throwable e) {

        }
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    //
    // 下拉刷新回调：浏览器处理
    //
    // //////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // 处理下拉刷新
        try {
            if (webView != null) {
                // Pull-to-refresh always reloads the current page directly.
                webView.reload();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onCloseClicked() {
        finish();
    }

    @Override
    public void onRefreshClicked() {
        refreshWebView();
    }

    @Override
    public void onRetry() {
        refreshWebView();
    }

    @Override
    public boolean closePage() {
        // Returns true once finish() has returned without throwing.
        boolean closed = false;
        try {
            finish();
            closed = true;
        } catch (Throwable e) {

        }
        return closed;
    }

    @Override
    public boolean clearHistory() {
        // Returns false when there is no web view or clearing the history threw.
        try {
            if (webView != null) {
                webView.clearHistory();
                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }

    @Override
    public void deliver(String downloadUrl) {
    }

    @Override
    public boolean onSwipe(int dx, int dy, float velocity) {
        // Returning false leaves every swipe unhandled by this activity.
        return false;
    }

    @Override
    public boolean postUrl(String downloadUrl, byte[] postData) {
        // 以POST方式加载
        try {
            // Returns true only when both the URL and the web view exist and the POST call did not
            // throw; postData itself may be null.
            if (downloadUrl != null && webView != null) {
                webView.postUrl(downloadUrl, postData);
                return true;
            }
        } catch (Throwable e) {

        }

        return false;
    }

    @Override
    public boolean loadUrl(String url) {
        try {
            if (url != null && webView != null) {
                webView.loadUrl(url);
                return true;
            }
        } catch (Throwable e) {

        }

        return false;
    }

    @Override
    public void reloadPage() {
        refreshWebView();
    }

    @Override
    public void onMoreClicked() {
    }

    @Override
    public void onReturnClicked() {
        // 能后退则后退, 否则关闭
        try {
            // Unlike onBackClicked, this closes the activity when there is no page to go back to.
            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.stepBack();
            } else {
                this.finish();
            }
        } catch (Throwable e) {

        }

    }

    @Override
    public void onHomeClicked() {
    }

    @Override
    public void onBackClicked() {
        try {
            if (webView != null) {
                // Steps back without first checking canGoBack; what happens at the start of the
                // history is left to the container.
                webView.stepBack();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onForwardClicked() {
        try {
            if (webView != null) {
                webView.stepForward();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onShareClicked() {
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    //
    // 安卓接口： 系统回调：浏览器处理
    //
    // //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A total of zero is not reported; any non-zero total is reported once, when the activity
        // is destroyed.
        if (adInfo != null && adInfo.getTotal() != 0) {
            ReportManager.getInstance().report(this, adInfo.getTotal());
        }

        if (webView != null) {
            // The web view is destroyed last, after the report, so nothing else in this method
            // touches it afterwards.
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.stepBack()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {

        // The tracker is paused before super.onPause, and the web view is paused after it.
        ActivityTracker.getInstance(this).pause();

        super.onPause();

        webView.pauseWebView();
    }

    @Override
    protected void onResume() {

        // Resuming the ActivityTracker runs through BrowserResumeTask on ThreadRunner rather than
        // inline on the calling thread.
        ThreadRunner.execute(new BrowserResumeTask(this));

        super.onResume();

        webView.resumeWebView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 在onCreate中进行广告内容构造
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 读取参数
        this.readAdExtra();
        // readAdExtra has already requested finish; returning here skips building any layout.
        if (this.adInfo == null) {
            return;
        }

        // 根布局
        this.rootLayout = new RelativeLayout(this);
        this.rootLayout.setBackgroundColor(Color.WHITE);

        // 广告操作处理
        this.adController = new AdActionHandler(this, this, this.adInfo);

        // 构造广告视图
        RelativeLayout.LayoutParams webLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // 顶部工具条
        if ((this.adInfo.getFailCount() & 0x10) != 0) {
            // 构造工具栏

            try {
                // 顶部工具条
                boolean isfix = (this.adInfo.getFailCount() & 0x20) != 0;

                // Bit 0x10 of getFailCount enables this top bar, and bit 0x20 is passed as its fix
                // flag. For example, 0x38 sets 0x20, 0x10 and 0x08, so both bars are built with
                // the fix flag on.
                this.topBar = new TopBar(this, this.adInfo.getCallback(), this, isfix);
                // Id 0x02 is the id the web view's BELOW rule refers to below, so the two must
                // match. If construction throws before that rule, the web view extends to the top.
                this.topBar.setId(0x02);

                SharedSettings.getInstance().attach(this);

                // 构造顶部导航视图
                RelativeLayout.LayoutParams topBarLP = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Anchored to the parent's top edge; the web view is then placed below it by id.
                topBarLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // 添加到界面
                this.rootLayout.addView(this.topBar, topBarLP);

                // 修改广告容器约束
                webLP.addRule(RelativeLayout.BELOW, 0x2);
            } catch (Throwable e) {

            }

        }

        // Bit 0x08 adds the bottom toolbar with id 0x4, and the web view is then laid out above
        // it. If construction throws first, no ABOVE rule is added and the web view reaches the
        // bottom.
        if ((this.adInfo.getFailCount() & 0x08) != 0) {
            try {
                // 底部工具条
                this.toolbar = new BottomToolbar(this, this);
                this.toolbar.setId(0x4);

                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.rootLayout.addView(toolbar, rlp);

                webLP.addRule(RelativeLayout.ABOVE, 0x4);
            } catch (Throwable e) {

            }
        }

        // 广告容器
        this.webView = new AdWebContainer(this, this.adController, this.adInfo.getFailCount(), this,
                adInfo.getPlacement(), adInfo.getResolvedUrl(), 0, adInfo.getLoader(), this);
        // The container receives the whole getFailCount value as well as this activity as listener
        // and callbacks.
        webView.setListener(this);
        // Id 0x3 keeps the web view distinct from the bar ids 0x2 and 0x4 used in the relative
        // rules.
        webView.getCurrentView().setId(0x3);

        // 添加广告容器
        this.rootLayout.addView(this.webView.getCurrentView(), webLP);

        // 添加根布局
        setContentView(rootLayout);

        // 构造关闭按钮
        setupCloseButton();

        //
        // 访问网页
        //

        // 如果网址是POST类型的，则改为POST
        String postData = adInfo.getResolvedUrl();

        // Status 2 with a non-null resolved URL means the resolved URL string is sent as the POST
        // body to the placement URL. Every other case loads the placement URL with a plain GET.
        // For example, status 2 with resolved URL "a=1" posts the bytes of "a=1".
        if (adInfo.getStatus() == 2 && postData != null) {
            // The body bytes come from EncodingUtils using the charset name "BASE64".
            byte[] data = EncodingUtils.getBytes(postData, "BASE64");
            webView.postUrl(adInfo.getPlacement(), data);
        } else {
            webView.loadUrl(adInfo.getPlacement());
        }

    }

}
