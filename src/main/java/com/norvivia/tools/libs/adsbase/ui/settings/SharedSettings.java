/*
 * Keeps one lazily created SharedSettings; getInstance is synchronized, so concurrent first calls
 * create a single instance.
 */
package com.norvivia.tools.libs.adsbase.ui.settings;

import com.norvivia.tools.libs.core.base.BaseLoader;

public class SharedSettings extends BaseLoader {
  private static SharedSettings instance;

  public static synchronized SharedSettings getInstance() {
    if ( instance == null ) {
      instance = new SharedSettings();
    }
    return instance;
  }

}
