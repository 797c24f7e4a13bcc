/*
 * Runs a blocking HTTP GET on the io scheduler and hands its body, or its IOException as onError,
 * to subscribers on the main looper.
 */
package com.syrivel.android.common.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class HttpUtil {

  /** One GET on an io thread; the body, or a non-2xx status as an error, on the main looper. */
  public static Observable<String> newAndroidAsyncHttpStream(final String url) {
    return Observable.fromCallable(() -> get(url))
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
  }

  private static String get(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    // Status codes 200–299 divide to 2, so a 204 passes while a 301 or 404 throws.
    if (connection.getResponseCode() / 100 != 2) {
      throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
    }
    try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8")) {
      // The \A delimiter makes the whole stream one token; an empty body has none, so hasNext
      // guards and an empty string comes back.
      return body.useDelimiter("\\A").hasNext() ? body.next() : "";
    }
  }
}
