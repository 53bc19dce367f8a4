/*
 * Holds one city's id, name and transit lines. getLineInfoList returns the stored list object, so
 * changes made through it change this instance.
 */
package com.obnotia.bean;

import java.util.List;

public class CityTraffic {
  private int city_id;
  private String city_name;
  private List<OriginalLineInfo> traffic_line_info_dtos;

  public int getCityId() {
    return city_id;
  }

  public String getCityName() {
    return city_name;
  }

  public List<OriginalLineInfo> getLineInfoList() {
    return traffic_line_info_dtos;
  }
}
