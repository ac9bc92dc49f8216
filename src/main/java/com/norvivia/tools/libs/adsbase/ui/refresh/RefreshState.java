package com.norvivia.tools.libs.adsbase.ui.refresh;

/**
 * The states of a pull: at rest, pulled less than the header, pulled past it, refreshing.
 */
public enum RefreshState {
  RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
