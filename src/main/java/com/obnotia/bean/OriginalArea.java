/*
 * Holds one street entry exposed through area-named getters. Its coordinates stay Strings, unlike
 * the doubles in OriginalStation.
 */
package com.obnotia.bean;

public class OriginalArea {
  private int street_id;
  private String street_name;
  private String longitude;
  private String latitude;

  public int getAreaId() {
    return street_id;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getAreaName() {
    return street_name;
  }
}
