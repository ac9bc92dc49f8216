/*
 * Builds the content view for a toast: a black RelativeLayout holding a centered, shadowed yellow
 * TextView with the system info icon at its left. A nine-patch background is created once, cached
 * in a static field and set over the black color when it is available. The icon and background
 * steps each swallow their failures, so a plain view is still returned without them.
 */
package com.norvivia.tools.libs.adsbase.ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvivia.tools.libs.adsbase.g.TextFacade;
import com.norvivia.tools.libs.core.util.BitmapUtils;
import com.norvivia.tools.libs.core.util.DisplayHelper;

class ToastView {

  /**
   * The nine-patch is built only on the first successful call. A null context with nothing cached
   * returns null, and a failed build leaves the cache null, so the next call tries again.
   */
  private static NinePatchDrawable loadBackground( Context context ) {
    if ( background == null ) {
      if ( context == null ) {
        return null;
      }
      try {
        background = BitmapUtils.createNinePatch( context, TextFacade.getOpenLabel(), TextFacade.getCloseLabel() );
      }
      catch ( Throwable t ) {
      }
    }
    return background;
  }

  private static NinePatchDrawable background;

  static RelativeLayout createToastView( Context context, String message, int width ) {
    DisplayHelper resHelper = DisplayHelper.from( context );
    RelativeLayout toastView = new RelativeLayout( context );
    toastView.setBackgroundColor( Color.BLACK );
    TextView textView = new TextView( context );

    textView.setTextColor( Color.parseColor( "#ffcc00" ) );
    // Shadow radius is 1 dp, offset 1 px right and down, in black.
    textView.setShadowLayer( resHelper.dpToPx( 1.0f ), 1, 1, Color.BLACK );
    textView.setText( message );
    textView.setTextSize( 16 );
    int dp10 = resHelper.dpToPixels( 10 );
    textView.setPadding( dp10, dp10, dp10, dp10 );
    textView.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL );
    try {
      textView.setCompoundDrawablesWithIntrinsicBounds( context.getResources().getDrawable( android.R.drawable.ic_dialog_info ), null, null, null );
      textView.setCompoundDrawablePadding( 18 );
    }
    catch ( Throwable t ) {

    }

    // A positive width fixes the text width in pixels; zero or less leaves it wrapping its
    // content.
    if ( width > 0 ) {
      textView.setWidth( width );
    }
    try {
      NinePatchDrawable background = loadBackground( context );
      if ( background != null ) {
        // When loaded, the nine-patch replaces the black background color set earlier.
        toastView.setBackgroundDrawable( background );
      }
    }
    catch ( Throwable t ) {

    }

    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
    textParams.addRule( RelativeLayout.CENTER_IN_PARENT );

    toastView.addView( textView, textParams );
    return toastView;
  }
}
