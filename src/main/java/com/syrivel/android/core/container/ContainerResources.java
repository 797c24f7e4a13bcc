/*
 * Looks up string resources by name at runtime; getIdentifier gives 0 for an unknown name, which
 * getString rejects with NotFoundException, while getLocalizedString returns the key itself, so
 * "scan_error" resolves and "foo" stays "foo".
 */
package com.syrivel.android.core.container;

import android.content.Context;

public final class ContainerResources {

  public static String getString(Context context, String name) {
    return context.getString(identifier(context, name));
  }

  public static String getLocalizedString(Context context, String key) {
    int id = identifier(context, key);
    return id == 0 ? key : context.getString(id);
  }

  private static int identifier(Context context, String name) {
    return context.getResources().getIdentifier(name, "string", context.getPackageName());
  }
}
