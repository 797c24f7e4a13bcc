/*
 * Reads the signed-in user from the active edition's preferences: a stored USER_ID means logged
 * in, so switching edition changes who counts as logged in, and both getters give null when
 * nothing is stored.
 */
package com.syrivel.android.core.service.user.authentication;

import android.content.Context;

import com.syrivel.android.core.container.ContainerPreferencesKt;

public final class LoginService {

  public static boolean isUserLogged(Context context) {
    return getLoggedUserId(context) != null;
  }

  public static String getLoggedUserId(Context context) {
    return ContainerPreferencesKt.editionPreference(context).getString("USER_ID", null);
  }

  public static String getLoggedUserLogin(Context context) {
    return ContainerPreferencesKt.editionPreference(context).getString("USER_LOGIN", null);
  }
}
