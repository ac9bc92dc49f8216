package com.norvivia.tools.libs.adsbase.click.spec;

/**
 * Marks the view that hosts a bridge web view; it declares no methods.
 */
public interface ClickMarker {

}
