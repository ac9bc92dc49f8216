/*
 * Tells the pull view's refresh listener that a refresh has started; refreshListener must be
 * non-null when this runs.
 */
package com.norvivia.tools.libs.adsbase.ui.refresh;

class RefreshRunnable implements Runnable {
  final PullToRefreshBase pullToRefresh;

  RefreshRunnable( PullToRefreshBase pullToRefresh ) {
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  public void run() {
    pullToRefresh.refreshListener.onRefresh( pullToRefresh );
  }
}
