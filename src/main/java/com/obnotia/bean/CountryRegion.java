/*
 * Top of the region nesting, country to CityRegion to OriginalRegion to OriginalArea, with a
 * last-modify time held in a long.
 */
package com.obnotia.bean;

import java.util.List;

public class CountryRegion {
  private long last_modify_time;
  //带区域信息的城市列表
  private List<CityRegion> region_info_dtos;

  public long getLastModifyTime() {
    return last_modify_time;
  }

  public List<CityRegion> getCityAreaList() {
    return region_info_dtos;
  }
}
