/*
 * Declares no members; LoadingLayout implements it as a header marker.
 */
package com.norvivia.tools.libs.adsbase.ui.refresh;

public interface RefreshHeader {

}
