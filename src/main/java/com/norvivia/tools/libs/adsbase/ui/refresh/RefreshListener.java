package com.norvivia.tools.libs.adsbase.ui.refresh;

/**
 * Told when a pull has started a refresh.
 */
public interface RefreshListener {

  void onRefresh( PullToRefreshBase refreshView );
}
