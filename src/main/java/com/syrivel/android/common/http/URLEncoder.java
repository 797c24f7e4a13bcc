/*
 * Form-encodes text as UTF-8, turning a space into "+"; Java requires UTF-8 support, so the catch
 * never runs.
 */
package com.syrivel.android.common.http;

import java.io.UnsupportedEncodingException;

public final class URLEncoder {

  public static String utf8Encode(String value) {
    try {
      return java.net.URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
