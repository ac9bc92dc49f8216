/*
 * Declares an empty final class with no members or behaviour.
 */
package com.seltavan.wanbei;

public final class AppUtils {
}
