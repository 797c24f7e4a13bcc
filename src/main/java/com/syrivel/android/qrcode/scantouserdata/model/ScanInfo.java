/*
 * Immutable pair of an attendee name and a date, both kept as unparsed strings.
 */
package com.syrivel.android.qrcode.scantouserdata.model;

public class ScanInfo {

  private final String name;
  private final String date;

  public ScanInfo(String name, String date) {
    this.name = name;
    this.date = date;
  }

  public String getName() {
    return name;
  }

  public String getDate() {
    return date;
  }
}
