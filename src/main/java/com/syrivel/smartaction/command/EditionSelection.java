/*
 * Opens the edition list; FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
 * Activity, and setFlags replaces any other flags; the Bundle form behaves the same way.
 */
package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syrivel.android.core.container.EditionSelectionActivity;
import com.syrivel.atouch.domain.smartaction.SmartAction;

public class EditionSelection implements SmartAction {

  @Override
  public void execute(Context context) {
    context.startActivity(new Intent(context, EditionSelectionActivity.class)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  @Override
  public void execute(Context context, Bundle customValues) {
    execute(context);
  }
}
