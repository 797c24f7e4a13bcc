/*
 * Callbacks for a scan request: the history on success, or onError, which carries no cause.
 */
package com.syrivel.android.qrcode.scantouserdata.service;

import com.syrivel.android.qrcode.scantouserdata.model.ScanInfo;

import java.util.List;

public interface ScanUserDataRequestListener {

  void onResponse(List<ScanInfo> history);

  void onError();
}
