/*
 * Looks up data for a scanned QR code over HTTP and passes the parsed result to a listener.
 * request stores the listener, builds the URL and subscribes this object through an
 * auto-unsubscribing wrapper. The response string then arrives in onNext, which parses it.
 */
package com.syrivel.android.qrcode.scantouserdata.service;

import android.content.Context;
import android.util.Log;

import com.syrivel.android.common.http.HttpUtil;
import com.syrivel.android.common.http.URLEncoder;
import com.syrivel.android.common.rx.AutoUnsubscribableSubscriber;
import com.syrivel.android.common.rx.SimpleSubscriber;
import com.syrivel.android.core.container.ContainerCore;
import com.syrivel.android.core.container.ContainerResources;
import com.syrivel.android.core.service.user.authentication.LoginService;
import com.syrivel.android.qrcode.scantouserdata.parser.ScanHistoryParser;

class WebScanRequest extends SimpleSubscriber<String> implements ScanInfoDataRequest {

    private Context context;
    /**
     * Set by each call to request and read in onNext, so request must run first, and the field
     * holds the listener of the latest request.
     */
    private ScanUserDataRequestListener listener;

    public WebScanRequest(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(String response) {
        // Any exception, from parsing or from the listener's onResponse, ends in onError plus a
        // log entry and is not passed on to the stream.
        try {
            listener.onResponse(ScanHistoryParser.parse(response));
        } catch (Exception e) {
            listener.onError();
            Log.e(getClass().getName(), e.getMessage());
        }
    }

    private String createUrlForQrCode(String qrCode) {
        String id = LoginService.getLoggedUserId(context);
        String editionCode = ContainerCore.getEditionCode();
        String webServiceUrl = ContainerResources.getString(context, "scan_webservice");
        // The configured service string is a format whose placeholders take, in this order, the
        // edition code, the logged user's id and the UTF-8 encoded QR code.
        return String
                .format(webServiceUrl, editionCode, id, URLEncoder.utf8Encode(qrCode));
    }

    @Override
    public void request(String qrCode, ScanUserDataRequestListener listener) {
        this.listener = listener;
        HttpUtil.newAndroidAsyncHttpStream(createUrlForQrCode(qrCode))
                .subscribe(new AutoUnsubscribableSubscriber<>(this));
    }

}
