/*
 * Holds one region of a city: an owner_hotels count, the region's id and name, and its streets.
 * getAreaList returns those streets as OriginalArea entries.
 */
package com.obnotia.bean;

import java.util.List;

public class OriginalRegion {
  private int owner_hotels;
  private int region_id;
  private String region_name;
  private List<OriginalArea> street_info_dtos;

  public int getOwnerHotels() {
    return owner_hotels;
  }

  public int getRegionId() {
    return region_id;
  }

  public String getRegionName() {
    return region_name;
  }

  public List<OriginalArea> getAreaList() {
    return street_info_dtos;
  }
}
