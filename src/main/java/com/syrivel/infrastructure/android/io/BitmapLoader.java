/*
 * Decodes a bitmap from the app's assets, in a folder named after the active edition's code, and
 * returns null when the asset cannot be opened.
 */
package com.syrivel.infrastructure.android.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syrivel.android.core.container.ContainerCore;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {

  public static Bitmap loadFromReleaseDirectory(Context context, String path) {
    String code = ContainerCore.getActiveEdition(context).getCode();
    // For edition code "X" and path "img/logo.png", the asset opened is "X/img/logo.png". The
    // stream is closed after decoding.
    try (InputStream in = context.getAssets().open(code + "/" + path)) {
      return BitmapFactory.decodeStream(in);
    } catch (IOException e) {
      return null;
    }
  }
}
