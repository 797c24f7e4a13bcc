/*
 * A runnable command; the second form also receives a Bundle of custom values.
 */
package com.syrivel.atouch.domain.smartaction;

import android.content.Context;
import android.os.Bundle;

public interface SmartAction {

  void execute(Context context);

  void execute(Context context, Bundle customValues);
}
