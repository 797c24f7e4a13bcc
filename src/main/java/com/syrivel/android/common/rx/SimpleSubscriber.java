/*
 * Base for subscribers that only implement onNext: completion is ignored, and errors are logged
 * under the subclass's name instead of being rethrown.
 */
package com.syrivel.android.common.rx;

import android.util.Log;

import rx.Subscriber;

public abstract class SimpleSubscriber<T> extends Subscriber<T> {

  @Override
  public void onCompleted() {
    // nothing to do
  }

  @Override
  public void onError(Throwable e) {
    Log.e(getClass().getName(), "Stream failed", e);
  }
}
