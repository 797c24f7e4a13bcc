/*
 * Has no UI: it passes its launch intent to a broadcaster, logs and swallows malformed or unknown
 * actions, then finishes at once.
 */
package com.syrivel.smartaction.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class SmartActionActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      new SmartActionIntentBroadcaster().sendBroadCast(this, getIntent());
    } catch (MalformedSmartActionException | IllegalArgumentException e) {
      Log.w(getClass().getSimpleName(), e);
    }
    finish();
  }
}
