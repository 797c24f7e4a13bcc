/*
 * Tracks the active edition: a code counts only if the editions string array lists it, the choice
 * persists under ACTIVE_EDITION in the "container" preferences, and a static field caches the last
 * edition set or read.
 */
package com.syrivel.android.core.container;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrivel.android.R;

import java.util.Arrays;

public final class ContainerCore {

  private static ContainerEdition activeEdition;

  public static ContainerEdition getEditionFromCode(Context context, String code) {
    String[] codes = context.getResources().getStringArray(R.array.editions);
    return Arrays.asList(codes).contains(code) ? new ContainerEdition(code) : null;
  }

  public static void switchEdition(Context context, ContainerEdition edition) {
    activeEdition = edition;
    // A null edition throws here; apply saves in the background, yet reads in this process see the
    // value at once.
    preferences(context).edit().putString("ACTIVE_EDITION", edition.getCode()).apply();
  }

  public static ContainerEdition getActiveEdition(Context context) {
    activeEdition = getEditionFromCode(context,
        preferences(context).getString("ACTIVE_EDITION", null));
    return activeEdition;
  }

  /**
   * Reads only the cache, so it is null until switchEdition or getActiveEdition has run in this
   * process.
   */
  public static String getEditionCode() {
    return activeEdition == null ? null : activeEdition.getCode();
  }

  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences("container", Context.MODE_PRIVATE);
  }
}
