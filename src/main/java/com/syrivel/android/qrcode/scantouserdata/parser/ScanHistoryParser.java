/*
 * Turns a JSON array of objects with "name" and "date" into ScanInfo in array order; [] gives an
 * empty list, while a top-level object such as {"error": "unknown code"} or an entry lacking
 * either key throws JSONException.
 */
package com.syrivel.android.qrcode.scantouserdata.parser;

import com.syrivel.android.qrcode.scantouserdata.model.ScanInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ScanHistoryParser {

  public static List<ScanInfo> parse(String json) throws JSONException {
    JSONArray array = new JSONArray(json);
    List<ScanInfo> history = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject entry = array.getJSONObject(i);
      history.add(new ScanInfo(entry.getString("name"), entry.getString("date")));
    }
    return history;
  }
}
