/*
 * Holds the current and previous refresh state for a header view and turns each state change into
 * one of four abstract hooks that subclasses implement. Callers drive it only through setState,
 * and getPreState lets a hook react to the state it came from.
 */
package com.norvivia.tools.libs.adsbase.ui.refresh;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class LoadingLayout extends RelativeLayout implements RefreshHeader {

  public LoadingLayout( Context context ) {
    super( context );
  }

  private void onStateChanged( RefreshState curState, RefreshState oldState ) {

    switch ( curState ) {
      case RESET:
        onReset();
        break;
      case RELEASE_TO_REFRESH:
        onRelease();
        break;
      case PULL_TO_REFRESH:
        onPull();
        break;
      case REFRESHING:
        onRefreshing();
        break;
    }
  }

  protected abstract void onReset();

  protected abstract void onPull();

  protected abstract void onRelease();

  protected abstract void onRefreshing();

  protected RefreshState getPreState() {
    return preState;
  }

  private RefreshState state = RefreshState.RESET;
  private RefreshState preState = RefreshState.RESET;

  public RefreshState getState() {
    return state;
  }

  /**
   * Setting the state it already has is ignored, so each hook runs once per real transition and,
   * after any change, preState differs from state.
   */
  public void setState( RefreshState state ) {
    if ( this.state != state ) {
      preState = this.state;
      this.state = state;
      onStateChanged( state, preState );
    }
  }
}
