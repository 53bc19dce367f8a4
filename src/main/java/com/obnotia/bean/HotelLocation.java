/*
 * Holds one longitude and latitude pair as doubles, readable only through its getters.
 */
package com.obnotia.bean;

public class HotelLocation {
  private double longitude;
  private double latitude;

  public double getLongitude() {
    return longitude;
  }

  public double getLatitude() {
    return latitude;
  }
}
