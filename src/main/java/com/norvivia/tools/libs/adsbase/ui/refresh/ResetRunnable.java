package com.norvivia.tools.libs.adsbase.ui.refresh;

class ResetRunnable implements Runnable {
  final PullToRefreshBase pullToRefresh;

  ResetRunnable( PullToRefreshBase pullToRefresh ) {
    this.pullToRefresh = pullToRefresh;
  }

  /**
   * Returns the header to its resting state once the settle scroll is done.
   */
  @Override
  public void run() {
    pullToRefresh.headerLayout.setState( RefreshState.RESET );
  }
}
