/*
 * Shows messages through one reused Toast whose view ToastView rebuilds on every call. showAtTop
 * and showCentered only fix the gravity, and showAtTop also the duration, before delegating to
 * showWithGravity; cancel hides whatever is showing.
 */
package com.norvivia.tools.libs.adsbase.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {

  private Context appContext;
  private Toast toast;

  /**
   * Keeping the application context instead of the caller's avoids holding an activity for the
   * helper's lifetime.
   */
  public ToastHelper( Context base ) {
    appContext = base.getApplicationContext();
    toast = new Toast( appContext );
  }

  public void cancel() {
    if ( toast != null ) {
      toast.cancel();
    }
  }

  public void showAtTop( String message, int width ) {
    this.showWithGravity( message, Toast.LENGTH_LONG, width, Gravity.TOP );
  }

  public void showCentered( String message, int length, int width ) {
    this.showWithGravity( message, length, width, Gravity.CENTER );

  }

  /**
   * A null message shows nothing. Each call reconfigures the same Toast object, replacing its
   * gravity, duration and view, and any exception from the toast calls is ignored.
   */
  public void showWithGravity( String message, int length, int width, int gravity ) {
    if ( message != null ) {
      try {
        toast.setGravity( gravity, 0, 0 );
        toast.setDuration( length );
        toast.setView( ToastView.createToastView( appContext, message, width ) );
        toast.show();
      }
      catch ( Throwable t ) {
      }
    }
  }

}
