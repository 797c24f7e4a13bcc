/*
 * newInstance returns a new, stateless PermissionManager on each call.
 */
package com.syrivel.infrastructure.android.activity.permission;

import android.content.Context;

public class PermissionManager {

  public static PermissionManager newInstance(Context context) {
    return new PermissionManager();
  }
}
