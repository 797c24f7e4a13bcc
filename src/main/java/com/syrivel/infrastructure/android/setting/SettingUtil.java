/*
 * Collects text for help and diagnostics: the app's label and versionName joined by a space, the
 * device as manufacturer then model, and the Android release string.
 */
package com.syrivel.infrastructure.android.setting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class SettingUtil {

  public static String getHelpApplicationText(Context context) {
    PackageManager packageManager = context.getPackageManager();
    try {
      return context.getApplicationInfo().loadLabel(packageManager) + " "
          + packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // Looking up the app's own package should not fail, so the checked exception becomes
      // unchecked.
      throw new IllegalStateException(e);
    }
  }

  public static String getDeviceName() {
    return Build.MANUFACTURER + " " + Build.MODEL;
  }

  public static String getAndroidVersion() {
    return Build.VERSION.RELEASE;
  }
}
