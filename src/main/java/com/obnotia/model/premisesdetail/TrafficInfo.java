package com.obnotia.model.premisesdetail;

/**
 * One entry of PremisesInfo's trafficList, hospitalList and exhibitionList. No caller reads a field
 * of it.
 */
public class TrafficInfo {
}
