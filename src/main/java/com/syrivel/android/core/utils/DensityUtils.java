/*
 * Builds a screen-density image path by inserting an @2x or @3x suffix before the file extension.
 */
package com.syrivel.android.core.utils;

import android.content.Context;

public final class DensityUtils {

  public static String resolveImageUrlAccordingScreenDensity(Context context, String path) {
    int density = Math.round(context.getResources().getDisplayMetrics().density);
    if (density < 2) {
      return path;
    }
    int dot = path.lastIndexOf('.');
    return path.substring(0, dot) + "@" + Math.min(density, 3) + "x" + path.substring(dot);
  }
}
