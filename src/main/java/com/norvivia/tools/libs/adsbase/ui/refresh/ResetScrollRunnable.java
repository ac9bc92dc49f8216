/*
 * Posted by postScrollToRefresh: scrolls the layout to show the whole header when one exists, then
 * starts refreshing.
 */
package com.norvivia.tools.libs.adsbase.ui.refresh;

class ResetScrollRunnable implements Runnable {
  final PullToRefreshBase pullToRefresh;

  ResetScrollRunnable( PullToRefreshBase pullToRefresh ) {
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  public void run() {
    if ( null != pullToRefresh.headerLayout ) {
      PullToRefreshBase.smoothScrollToOffset( pullToRefresh, -pullToRefresh.headerHeight );
    }
    pullToRefresh.startRefreshing();
  }
}
