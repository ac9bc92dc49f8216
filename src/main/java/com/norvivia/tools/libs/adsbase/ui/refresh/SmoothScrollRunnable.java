/*
 * Each frame places the view according to the time elapsed since the first frame, so a dropped
 * frame does not lengthen the scroll.
 */
package com.norvivia.tools.libs.adsbase.ui.refresh;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Scrolls the view from fromY to toY over the given time, one frame per post, until it arrives or
 * is cancelled.
 */
class SmoothScrollRunnable implements Runnable {
  final PullToRefreshBase pullToRefresh;
  final int fromY;
  final int toY;
  final long duration;
  private final Interpolator interpolator = new DecelerateInterpolator();
  private long startTime = -1;
  private boolean running = true;

  SmoothScrollRunnable( PullToRefreshBase pullToRefresh, int fromY, int toY, long duration ) {
    this.pullToRefresh = pullToRefresh;
    this.fromY = fromY;
    this.toY = toY;
    this.duration = duration;
  }

  @Override
  public void run() {
    // The start time is taken on the first frame rather than in the constructor, so time spent
    // waiting in the queue is not counted.
    if ( startTime == -1 ) {
      startTime = System.currentTimeMillis();
    }
    // For a duration of 300 and 150 ms elapsed, t is 0.5 and the decelerate curve gives 0.75, so a
    // scroll from 0 to -200 lands at -150.
    float t = Math.min( 1f, ( System.currentTimeMillis() - startTime ) / (float) duration );
    pullToRefresh.scrollTo( 0, fromY + Math.round( ( toY - fromY ) * interpolator.getInterpolation( t ) ) );
    // The last frame has t at 1, so it lands exactly on toY and stops posting.
    if ( running && t < 1f ) {
      pullToRefresh.postDelayed( this, 16 );
    }
  }

  /**
   * Clearing running also stops a frame that is already mid-run from posting again.
   */
  void cancel() {
    running = false;
    pullToRefresh.removeCallbacks( this );
  }
}
