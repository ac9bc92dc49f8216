/*
 * Pull-to-refresh wrapper whose refreshable view is an AdWebView. Both constructors hand config,
 * click spec and marker to the base class, and createRefreshableView receives parameters that
 * initView sorts by type to build the web view. Pulling is allowed only when the web view is
 * scrolled to its top.
 */
package com.norvivia.tools.libs.adsbase.webview;

import android.content.Context;
import android.view.View;

import com.norvivia.tools.libs.adsbase.browser.webview.config.WebConfig;
import com.norvivia.tools.libs.adsbase.click.spec.ClickMarker;
import com.norvivia.tools.libs.adsbase.click.spec.ClickSpec;
import com.norvivia.tools.libs.adsbase.ui.refresh.PullToRefreshBase;

public class PullRefreshWebView extends PullToRefreshBase {

    public PullRefreshWebView(Context context, WebConfig config, ClickSpec clickSpec) {
        this(context, config, clickSpec, null);
    }

    public PullRefreshWebView(Context context, WebConfig config, ClickSpec clickSpec, ClickMarker marker) {
        super(context, config, clickSpec, marker);
    }

    protected AdWebView initView(Context context,
                                                     Object... params) {
        WebConfig config = null;
        ClickSpec clickSpec = null;
        ClickMarker marker = null;
        // Each parameter is matched by type and the last one of each type wins; a missing type
        // stays null, and null entries match nothing.
        for (Object o : params) {
            config = o instanceof WebConfig ? (WebConfig) o : config;
            clickSpec = o instanceof ClickSpec ? (ClickSpec) o : clickSpec;
            marker = o instanceof ClickMarker ? (ClickMarker) o : marker;
        }
        return new AdWebView(context, config, clickSpec, marker);
    }

    @Override
    protected boolean isReadyToPull() {
        // Ready only at scroll offset 0; any downward scroll, for example 1 px, blocks the pull.
        return ((AdWebView) refreshableView).getScrollY() == 0;
    }

    @Override
    protected View createRefreshableView(Context context, Object[] params) {
        return initView(context, params);
    }

}
