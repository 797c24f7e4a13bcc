/*
 * Gives the first configured locale in Locale.toString form, such as "en_US"; getLocales needs API
 * 24.
 */
package com.syrivel.atouch.infrastructure.android.locale;

import android.content.Context;

public final class LocaleService {

  public static String getUserCurrentLocaleAsString(Context context) {
    return context.getResources().getConfiguration().getLocales().get(0).toString();
  }
}
