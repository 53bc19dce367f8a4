/*
 * Holds one station's id, name and coordinates as doubles. It is the innermost level under
 * OriginalLineInfo and is read only through getters.
 */
package com.obnotia.bean;

public class OriginalStation {
  private int station_id;
  private String station_name;
  private double longitude;
  private double latitude;

  public int getStationId() {
    return station_id;
  }

  public String getStationName() {
    return station_name;
  }

  public double getLongitude() {
    return longitude;
  }

  public double getLatitude() {
    return latitude;
  }
}
