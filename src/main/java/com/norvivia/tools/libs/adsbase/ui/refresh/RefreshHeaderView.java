/*
 * Builds the default pull header: an arrow image and a spinner image stacked in the same
 * top-centered 40 dp slot, with a status label beneath them. The LoadingLayout hooks switch
 * between them. Pulling shows the arrow, passing the threshold flips it 180 degrees, refreshing
 * hides it and spins the spinner, and reset restores the arrow. Animations are built before the
 * views in the constructor. Any failure during setup is swallowed and leaves fields null, which is
 * why every hook checks for null.
 */
package com.norvivia.tools.libs.adsbase.ui.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvivia.tools.libs.adsbase.g.DownloadStrings;
import com.norvivia.tools.libs.adsbase.g.TextFacade;
import com.norvivia.tools.libs.core.util.BitmapUtils;
import com.norvivia.tools.libs.core.util.DisplayHelper;

/**
 * Default header loading layout for {@link PullToRefreshBase}.
 */
public class RefreshHeaderView extends LoadingLayout {

  public RefreshHeaderView( Context context ) {
    super( context );
    initAnimations();
    initViews( context );
  }

  private ImageView pullImage;
  private ImageView loadingImage;

  private TextView statusText;

  /**
   * Padding is 5 dp at the top and 8 dp at the bottom; ids 2, 3 and 4 let the label's BELOW rules
   * refer to the icons.
   */
  private void initViews( Context context ) {
    try {
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
      setLayoutParams( lp );
      int padding5dp = DisplayHelper.from( context ).dpToPx( 5.0f );
      int padding8dp = DisplayHelper.from( context ).dpToPx( 8.0f );
      this.setPadding( 0, padding5dp, 0, padding8dp );
      LayoutParams iconLp;
      pullImage = new ImageView( context );
      pullImage.setId( 2 );
      pullImage.setScaleType( ScaleType.FIT_CENTER );
      pullImage.setImageBitmap( BitmapUtils.decode( TextFacade.getTip() ) );
      iconLp = new LayoutParams( DisplayHelper.from( context ).dpToPx( 40.0f ), DisplayHelper.from( context ).dpToPx( 40.0f ) );
      iconLp.addRule( RelativeLayout.CENTER_HORIZONTAL );
      iconLp.addRule( RelativeLayout.ALIGN_PARENT_TOP );
      addView( pullImage, iconLp );

      loadingImage = new ImageView( context );
      loadingImage.setId( 3 );
      // The spinner starts hidden, and only onRefreshing shows it.
      loadingImage.setVisibility( INVISIBLE );
      loadingImage.setScaleType( ScaleType.FIT_CENTER );
      loadingImage.setImageBitmap( BitmapUtils.decode( TextFacade.getFooter() ) );
      iconLp = new LayoutParams( DisplayHelper.from( context ).dpToPx( 40.0f ), DisplayHelper.from( context ).dpToPx( 40.0f ) );
      iconLp.addRule( RelativeLayout.CENTER_HORIZONTAL );
      iconLp.addRule( RelativeLayout.ALIGN_PARENT_TOP );
      addView( loadingImage, iconLp );

      statusText = new TextView( context );
      statusText.setId( 4 );
      statusText.setGravity( Gravity.CENTER );
      statusText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
      statusText.setTextColor( Color.parseColor( "#999999" ) );
      LayoutParams tlp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
      tlp.addRule( RelativeLayout.CENTER_HORIZONTAL );
      // In a RelativeLayout a second BELOW rule replaces the first, so the label is placed below
      // the spinner, which has the arrow's size and position.
      tlp.addRule( RelativeLayout.BELOW, 2 );
      tlp.addRule( RelativeLayout.BELOW, 3 );
      addView( statusText, tlp );

    }
    catch ( Throwable t ) {

    }

  }

  private void setStatusText( String text, boolean title ) {
    if ( statusText != null ) {
      statusText.setText( text );
    }
  }

  private Animation flipUpAnimation;
  private Animation flipDownAnimation;
  private Animation loadingAnimation;

  /**
   * flipUp turns the arrow from 0 to 180 degrees and, with fillAfter, leaves it there. flipDown
   * runs from -180, which looks the same as 180, back to 0, so the two undo each other. Both take
   * 150 ms and pivot on the image center.
   */
  private void initAnimations() {
    try {
      flipUpAnimation = new RotateAnimation( 0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f );
      flipUpAnimation.setDuration( 150 );
      flipUpAnimation.setFillAfter( true );

      flipDownAnimation = new RotateAnimation( -180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f );
      flipDownAnimation.setDuration( 150 );
      flipDownAnimation.setFillAfter( true );

      // One full turn every 1000 ms at constant speed, repeated Integer.MAX_VALUE times, so it
      // keeps spinning until another hook calls clearAnimation.
      loadingAnimation = new RotateAnimation( 0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f );
      loadingAnimation.setDuration( 1000 );
      loadingAnimation.setRepeatMode( RotateAnimation.RESTART );
      loadingAnimation.setRepeatCount( Integer.MAX_VALUE );
      loadingAnimation.setInterpolator( new LinearInterpolator() );
    }
    catch ( Throwable t ) {

    }
  }

  /**
   * Shows the arrow unrotated and hides the spinner. Because the initial state is already RESET
   * and setState ignores a repeat, this does not run before the first pull.
   */
  @Override
  protected void onReset() {
    try {
      if ( pullImage != null ) {
        pullImage.clearAnimation();
        pullImage.setVisibility( VISIBLE );
      }

      if ( loadingImage != null ) {
        loadingImage.clearAnimation();
        loadingImage.setVisibility( INVISIBLE );
      }
      setStatusText( DownloadStrings.getPullToRefresh(), false );
    }
    catch ( Throwable t ) {

    }
  }

  @Override
  protected void onPull() {
    try {
      if ( pullImage != null ) {
        pullImage.setVisibility( VISIBLE );
        pullImage.clearAnimation();
        // The arrow flips back only when the pull drops below the threshold from
        // RELEASE_TO_REFRESH; coming from RESET it stays upright with no animation.
        if ( RefreshState.RELEASE_TO_REFRESH == getPreState() ) {
          pullImage.startAnimation( flipDownAnimation );
        }
      }

      if ( loadingImage != null ) {
        loadingImage.clearAnimation();
        loadingImage.setVisibility( INVISIBLE );
      }

      setStatusText( DownloadStrings.getPullToRefresh(), false );
    }
    catch ( Throwable t ) {

    }
  }

  @Override
  protected void onRelease() {
    try {
      if ( pullImage != null ) {
        pullImage.clearAnimation();
        // fillAfter keeps the arrow turned after the 150 ms flip until the next clearAnimation.
        pullImage.startAnimation( flipUpAnimation );
      }

      if ( loadingImage != null ) {
        loadingImage.clearAnimation();
        loadingImage.setVisibility( INVISIBLE );
      }

      setStatusText( DownloadStrings.getReleaseToRefresh(), false );
    }
    catch ( Throwable t ) {

    }
  }

  /**
   * Replaces the arrow with the spinner; onReset, onPull or onRelease clears the spin again.
   */
  @Override
  protected void onRefreshing() {
    try {
      if ( pullImage != null ) {
        pullImage.clearAnimation();
        pullImage.setVisibility( INVISIBLE );
      }

      if ( loadingImage != null ) {
        loadingImage.setVisibility( VISIBLE );
        loadingImage.startAnimation( loadingAnimation );
      }

      setStatusText( DownloadStrings.getLoading(), true );
    }
    catch ( Throwable t ) {

    }
  }

}
