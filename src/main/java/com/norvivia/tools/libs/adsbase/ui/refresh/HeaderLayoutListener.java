/*
 * On every global layout pass of the tree it is registered with, it makes the pull view update its
 * header height.
 */
package com.norvivia.tools.libs.adsbase.ui.refresh;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final PullToRefreshBase pullToRefresh;

  HeaderLayoutListener( PullToRefreshBase pullToRefresh ) {
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  public void onGlobalLayout() {
    pullToRefresh.updateHeaderHeight();
  }
}
