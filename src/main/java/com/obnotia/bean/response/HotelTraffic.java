/*
 * Nearest transit station for a hotel: the station and line ids and names, a distance and the
 * station's hotel count. Fields are int or string with getters only, and are 0 or null when unset.
 */
package com.obnotia.bean.response;

public class HotelTraffic {
    private int station_id;  // 车站ID
    private int line_id;	 // 线路ID
    private String line_name; // 线路名称
    private String station_name; // 车站名称
    private int distance;  		 // 距离
    private int owner_hotels; 	 // 该车站Hotel数量

    public int getDistance() {
        return distance;
    }
    
    public int getLineId() {
        return line_id;
    }
    
    public int getOwnerHotels() {
        return owner_hotels;
    }
    
    public int getStationId() {
        return station_id;
    }
    
    public String getLineName() {
        return line_name;
    }
    
    public String getStationName() {
        return station_name;
    }
}
