/*
 * newInstance builds a new WebScanRequest on each call; request is void and takes a
 * ScanUserDataRequestListener.
 */
package com.syrivel.android.qrcode.scantouserdata.service;

import android.content.Context;

public interface ScanInfoDataRequest {

  static ScanInfoDataRequest newInstance(Context context) {
    return new WebScanRequest(context);
  }

  void request(String qrCode, ScanUserDataRequestListener listener);
}
