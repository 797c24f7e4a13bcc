/*
 * Null-safe string checks; only isEmpty is tested, so whitespace counts as content.
 */
package com.syrivel.android.core.utils;

public final class StringUtils {

  public static boolean isNotNullAndNotEmpty(String value) {
    return value != null && !value.isEmpty();
  }

  public static String replaceNullWithEmptyString(String value) {
    return value == null ? "" : value;
  }
}
