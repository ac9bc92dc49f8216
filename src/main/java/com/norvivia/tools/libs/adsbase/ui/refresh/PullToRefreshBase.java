/*
 * Places a content view, supplied by the subclass, below a header that negative top padding hides,
 * and reveals the header by scrolling this layout to negative Y as the finger drags down.
 * onInterceptTouchEvent decides when a downward drag is taken from the content; onTouchEvent then
 * moves the layout by half the finger distance through onPullScroll, which updates the state and
 * the header. On release, startRefreshing and settleScroll run; onRefreshComplete sets the state
 * back to RESET and scrolls back. Every scroll goes through smoothScrollTo, which cancels the
 * previous animation before posting a new one.
 */
package com.norvivia.tools.libs.adsbase.ui.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Base class for views that support Pull-to-Refresh. Subclasses must
 * implement {@link #createRefreshableView(Context, Object...)} to instantiate
 * their View implementation of choice.
 * <p />
 * To receive refresh notifications, you can call
 * {@link #setOnRefreshListener(RefreshListener)} with a valid
 * {@link RefreshListener} object.
 * <p />
 * You can change the look and labels used for when in the different scroll
 * states by calling {@link #getHeaderLoadingLayout()}.
 */

public abstract class PullToRefreshBase extends LinearLayout {

  /**
   * Whether Pull-to-Refresh is disabled
   */
  boolean disabled = false;
  /**
   * Pull distance in pixels needed before a release starts a refresh, and the offset kept while
   * refreshing; set from the header in updateHeaderHeight, or 0 without a header.
   */
  int headerHeight;
  LoadingLayout headerLayout;

  protected View refreshableView;
  RefreshListener refreshListener;
  /**
   * This layout's own copy of the state, read by the release and settle logic independently of the
   * header's state.
   */
  private RefreshState state = RefreshState.RESET;

  /**
   * Minimum finger travel in pixels before a move counts as a drag, taken from ViewConfiguration.
   */
  private int touchSlop;

  /**
   * Y of the last processed touch event; stays -1 until the first ACTION_DOWN.
   */
  private float lastY = -1;
  /**
   * isPulling is true once a drag has been claimed for the header; isTouching is true between a
   * DOWN and its matching UP or CANCEL.
   */
  private boolean isPulling = false;
  private boolean isTouching = false;

  private SmoothScrollRunnable scrollTask;

  /**
   * Simple Constructor for creating a PullToRefreshBase view.
   * 
   * @param context
   *          Context to create view with
   * @param args
   *          Arguments passed on to {@link #createRefreshableView(Context, Object...)}
   */
  public PullToRefreshBase( Context context, Object... args ) {
    super( context );
    initView( context, args );

  }

  static void smoothScrollToOffset( PullToRefreshBase view, int y ) {
    // Gives helper runnables in this package access to the private scroll
    view.scrollToOffset( y );
  }

  protected abstract boolean isReadyToPull();

  protected abstract View createRefreshableView( Context context, Object... args );

  /**
   * Lets code start a refresh without a gesture: the posted task scrolls the whole header into
   * view, then calls startRefreshing.
   */
  public void postScrollToRefresh() {
    post( new ResetScrollRunnable( this ) );
  }

  /**
   * With headerHeight 100: refreshing at scrollY -150 settles to -100, refreshing at -80 settles
   * to 0, and when not refreshing it always settles to 0.
   */
  protected void settleScroll() {
    int scrollY = Math.abs( getScrollY() );
    boolean isRefreshing = isRefreshing();
    if ( isRefreshing && scrollY <= headerHeight ) {
      scrollToOffset( 0 );
    }
    else if ( isRefreshing ) {
      scrollToOffset( -headerHeight );
    }
    else {
      scrollToOffset( 0 );
    }
  }

  /**
   * Does nothing while already refreshing, so repeated releases post no second task. The header
   * switches first so its spinner starts, and the task is posted 150 ms later, matching the
   * duration scrollToOffset animates over.
   */
  protected void startRefreshing() {
    if ( !isRefreshing() ) {
      if ( headerLayout != null ) {
        headerLayout.setState( RefreshState.REFRESHING );
      }
      state = RefreshState.REFRESHING;
      if ( refreshListener != null ) {
        postDelayed( new RefreshRunnable( this ), 150L );
      }
    }
  }

  protected boolean isRefreshing() {
    return state == RefreshState.REFRESHING;
  }

  /**
   * RESET is set before settleScroll so that it scrolls back to 0; ResetRunnable is posted whether
   * or not a listener is set.
   */
  public void onRefreshComplete() {
    if ( isRefreshing() ) {
      state = RefreshState.RESET;
      postDelayed( new ResetRunnable( this ), 150L );
      settleScroll();
    }
  }

  public LoadingLayout getHeaderLoadingLayout() {
    return headerLayout;
  }

  public View getRefreshableView() {
    return refreshableView;
  }

  @Override
  public final boolean onInterceptTouchEvent( MotionEvent event ) {

    // Starts true, but every path below reassigns it.
    boolean intercept = true;

    switch ( event.getAction() ) {
      default:
        if ( disabled ) {
          // While disabled, nothing is intercepted, so the content view gets every touch
          isTouching = false;
          intercept = false;
        }
        else {
          // UP and CANCEL end any pull and leave the event to the content; once a pull is claimed,
          // every later event goes straight to onTouchEvent.
          final int action = event.getAction();
          if ( action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP ) {
            isPulling = false;
            intercept = false;
            break;
          }
          if ( event.getAction() != MotionEvent.ACTION_DOWN && isPulling ) {
            intercept = true;
            break;
          }
          switch ( event.getAction() ) {
            case MotionEvent.ACTION_DOWN:
              lastY = event.getY();
              isPulling = false;
              isTouching = true;
              break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
              isTouching = false;
              break;
            case MotionEvent.ACTION_MOVE:
              // A move counts only past the touch slop, or at any size while refreshing. The pull
              // is then claimed only if the content is at its pull edge and either the header is
              // already partly shown or the finger moved down by more than half a pixel. Example
              // with slop 8: a 12 px downward move with the content at its top sets isPulling.
              if ( isTouching ) {
                float dy = event.getY() - lastY;
                if ( Math.abs( dy ) > touchSlop || isRefreshing() ) {
                  lastY = event.getY();
                  if ( isReadyToPull() ) {
                    isPulling = ( Math.abs( getScrollY() ) > 0 || dy > 0.5f );
                  }
                }
              }
          }
          intercept = isPulling;
        }
    }
    return intercept;
  }

  protected void onPullScroll( float dy ) {
    // Scrolling up is clamped at 0 so the header cannot overshoot into the content: at scrollY -10
    // with dy -20, -10 + 20 = 10 >= 0, so the layout snaps to 0. Otherwise dy 20 scrolls by -20
    // and shows more header.
    if ( dy < 0 && ( getScrollY() - dy ) >= 0 ) {
      scrollTo( 0, 0 );
    }
    else {
      this.scrollBy( 0, -(int) dy );
      int absScrollY = Math.abs( getScrollY() );
      if ( !isRefreshing() ) {
        if ( absScrollY >= headerHeight ) {
          state = RefreshState.RELEASE_TO_REFRESH;
        }
        else {
          state = RefreshState.PULL_TO_REFRESH;
        }
        // The header's hooks fire only on a change, so repeated moves within one band do not
        // restart its animations.
        headerLayout.setState( state );
      }
    }
  }

  /**
   * Makes the content exactly as tall as this layout, so it fills the visible area while the
   * header is hidden; layout is requested only when the height differs.
   */
  protected void updateContentHeight( int w, int h ) {
    if ( refreshableView != null ) {
      LayoutParams lp = (LayoutParams) refreshableView.getLayoutParams();
      if ( lp.height != h ) {
        lp.height = h;
        refreshableView.requestLayout();
      }
    }
  }

  private void scrollToOffset( int y ) {
    smoothScrollTo( y, 150L, 0 );
  }

  /**
   * Cancelling first keeps two tasks from fighting over the scroll; when the layout is already at
   * the target, nothing new is posted.
   */
  private void smoothScrollTo( int newScrollValue, long duration, long delayMillis ) {
    if ( null != scrollTask ) {
      scrollTask.cancel();
    }
    final int oldScrollValue = this.getScrollY();
    if ( oldScrollValue != newScrollValue ) {
      scrollTask = new SmoothScrollRunnable( this, oldScrollValue, newScrollValue, duration );
      postDelayed( scrollTask, delayMillis );
    }
  }

  /**
   * createRefreshableView runs during this constructor, so subclass field initializers have not
   * run yet when it is called. The header is added first so it sits above the content in the
   * vertical layout.
   */
  private void initView( Context context, Object... args ) {

    this.setOrientation( LinearLayout.VERTICAL );
    this.setBackgroundColor( Color.WHITE );
    ViewConfiguration conf = ViewConfiguration.get( context );
    touchSlop = conf.getScaledTouchSlop();

    headerLayout = new RefreshHeaderView( context );
    this.addView( headerLayout, new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );

    // Refreshable View
    refreshableView = createRefreshableView( context, args );
    this.addView( refreshableView, new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );

    getViewTreeObserver().addOnGlobalLayoutListener( new HeaderLayoutListener( this ) );

  }

  /**
   * A negative top padding equal to the header's measured height pushes the header above the
   * visible area, and pulling scrolls it back in. Example: a 120 px header gives top padding -120
   * and headerHeight 120.
   */
  final void updateHeaderHeight() {
    if ( null != headerLayout ) {
      headerHeight = headerLayout.getHeight();
      setPadding( getPaddingLeft(), -headerLayout.getMeasuredHeight(), getPaddingRight(), getPaddingBottom() );
    }
    else {
      headerHeight = 0;
    }
  }

  /**
   * Returns true for a move while the content can pull, and on release only when that release
   * started a refresh.
   */
  @Override
  public final boolean onTouchEvent( MotionEvent event ) {

    boolean handled = false;

    if ( disabled ) {
      // While disabled, the event is still reported as handled
      isTouching = false;
      handled = true;
    }
    else {
      switch ( event.getAction() ) {
        case MotionEvent.ACTION_DOWN:
          lastY = event.getY();
          isPulling = false;
          isTouching = true;
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          if ( isTouching ) {
            isTouching = false;
            if ( isPulling ) {
              isPulling = false;
              if ( isReadyToPull() ) {
                // A release past the threshold starts refreshing before settleScroll, so
                // settleScroll sees REFRESHING and keeps the header shown when pulled beyond
                // headerHeight; a shorter pull scrolls back to 0.
                boolean refresh = ( state == RefreshState.RELEASE_TO_REFRESH );
                if ( refresh ) {
                  startRefreshing();
                }
                settleScroll();
                handled = refresh;
                break;
              }
            }
          }
          break;
        case MotionEvent.ACTION_MOVE:
          if ( isTouching ) {
            float dy = event.getY() - lastY;
            lastY = event.getY();
            // Halving the finger distance gives the pull its resistance: a 40 px drag moves the
            // layout 20 px. If the content can no longer pull, the claim is dropped.
            if ( isReadyToPull() ) {
              onPullScroll( dy / 2 );
              handled = true;
            }
            else {
              isPulling = false;
            }
          }
          break;
      }
    }
    return handled;
  }

  @Override
  protected final void onSizeChanged( int w, int h, int oldw, int oldh ) {
    // Header height and content height are recomputed on each size change, and one more task is
    // posted to run after this layout pass.
    super.onSizeChanged( w, h, oldw, oldh );
    updateHeaderHeight();
    updateContentHeight( w, h );
    post( new ContentSizeRunnable( this ) );
  }

  /**
   * Set OnRefreshListener for the Pull-to-Refresh View.
   * 
   * @param refreshListener
   *          - Listener to be invoked when the a refresh is triggered
   */
  public void setOnRefreshListener( RefreshListener refreshListener ) {
    this.refreshListener = refreshListener;
  }

}
