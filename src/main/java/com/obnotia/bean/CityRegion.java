/*
 * Holds one city's id, name and list of OriginalRegion entries, which getRegionList returns as the
 * stored list itself.
 */
package com.obnotia.bean;

import java.util.List;

public class CityRegion {
  private int city_id;
  private String city_name;
  private List<OriginalRegion> region_info_dtos;

  public int getCityId() {
    return city_id;
  }

  public String getCityName() {
    return city_name;
  }

  public List<OriginalRegion> getRegionList() {
    return region_info_dtos;
  }
}
