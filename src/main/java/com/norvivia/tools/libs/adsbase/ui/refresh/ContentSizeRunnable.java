package com.norvivia.tools.libs.adsbase.ui.refresh;

class ContentSizeRunnable implements Runnable {
  final PullToRefreshBase pullToRefresh;

  ContentSizeRunnable( PullToRefreshBase pullToRefresh ) {
    this.pullToRefresh = pullToRefresh;
  }

  /**
   * Lays the view out again with the content height set in onSizeChanged.
   */
  @Override
  public void run() {
    pullToRefresh.requestLayout();
  }
}
