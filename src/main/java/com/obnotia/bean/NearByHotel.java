package com.obnotia.bean;

/**
 * Public-field record for a nearby hotel; rental is a String paired with its currency, while
 * distance and flags are ints.
 */
public class NearByHotel {
  public long hotel_id;
  public String hotel_name;
  public String image_url;
  public String monthly_rental;
  public String monthly_rental_currency;
  public int distance;
  public int is_wish;
  public int is_new_label;
}
