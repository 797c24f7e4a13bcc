/*
 * Passes each event to the wrapped Subscriber, and after forwarding onCompleted or onError it
 * unsubscribes this wrapper, so its upstream subscription is released once the stream ends.
 */
package com.syrivel.android.common.rx;

import rx.Subscriber;

public class AutoUnsubscribableSubscriber<T> extends Subscriber<T> {

  private final Subscriber<T> subscriber;

  public AutoUnsubscribableSubscriber(Subscriber<T> subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onNext(T value) {
    subscriber.onNext(value);
  }

  @Override
  public void onCompleted() {
    subscriber.onCompleted();
    unsubscribe();
  }

  @Override
  public void onError(Throwable e) {
    subscriber.onError(e);
    unsubscribe();
  }
}
