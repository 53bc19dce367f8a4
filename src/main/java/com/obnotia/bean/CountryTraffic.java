/*
 * Top of the traffic nesting, country to CityTraffic to OriginalLineInfo to OriginalStation, with
 * a last-modify time held in a long.
 */
package com.obnotia.bean;

import java.util.List;

public class CountryTraffic {
  private long last_modify_time;
  private List<CityTraffic> city_traffic_info_dtos;

  public long getLastModifyTime() {
    return last_modify_time;
  }

  public List<CityTraffic> getCityTrafficInfoDtos() {
    return city_traffic_info_dtos;
  }
}
