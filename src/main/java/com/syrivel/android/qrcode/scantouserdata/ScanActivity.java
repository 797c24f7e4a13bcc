/*
 * Sends each QR code it receives, whether from the launch intent or a later onNewIntent, to a
 * ScanInfoDataRequest and shows the listener's answer in a single TextView: one line per scan on
 * success, or the error text in place of everything on failure.
 */
package com.syrivel.android.qrcode.scantouserdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.android.qrcode.scantouserdata.model.ScanInfo;
import com.syrivel.android.qrcode.scantouserdata.service.ScanInfoDataRequest;
import com.syrivel.android.qrcode.scantouserdata.service.ScanUserDataRequestListener;

import java.util.List;

/**
 * The scanner hands it the QR code's text in EXTRA_QR_CODE; it shows the user's scan history.
 */
public class ScanActivity extends Activity implements ScanUserDataRequestListener {

  public static final String EXTRA_QR_CODE = "QR_CODE";

  private ScanInfoDataRequest scanRequest;
  private TextView historyView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    scanRequest = ScanInfoDataRequest.newInstance(this);
    historyView = new TextView(this);
    setContentView(historyView);
    // Routes the launch intent through the same path as later intents, so the first code is
    // requested too.
    onNewIntent(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    scanRequest.request(intent.getStringExtra(EXTRA_QR_CODE), this);
  }

  @Override
  public void onResponse(List<ScanInfo> history) {
    historyView.setText("");
    for (ScanInfo scan : history) {
      // Two spaces separate name and date, as in "Ada Lovelace  <date>".
      historyView.append(scan.getName() + "  " + scan.getDate() + "\n");
    }
  }

  @Override
  public void onError() {
    historyView.setText(R.string.scan_error);
  }
}
