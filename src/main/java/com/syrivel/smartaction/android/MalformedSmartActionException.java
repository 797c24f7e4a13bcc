/*
 * Unchecked error whose message embeds the offending intent's toString.
 */
package com.syrivel.smartaction.android;

import android.content.Intent;

public class MalformedSmartActionException extends RuntimeException {

  public MalformedSmartActionException(Intent intent) {
    super("No Smart Action in " + intent);
  }
}
