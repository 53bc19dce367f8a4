/*
 * Holds one transit line: its id, name, a place-type string and its stations. It sits between
 * CityTraffic and OriginalStation in the nesting, and getStations returns the stored list itself.
 */
package com.obnotia.bean;

import java.util.List;

public class OriginalLineInfo {
  private int line_id;
  private String line_name;
  private String hotel_place_type;
  private List<OriginalStation> traffic_station_info_dtos;

  public int getLineId() {
    return line_id;
  }

  public String getLineName() {
    return line_name;
  }

  public String getHotelPlaceType() {
    return hotel_place_type;
  }

  public List<OriginalStation> getStations() {
    return traffic_station_info_dtos;
  }
}
