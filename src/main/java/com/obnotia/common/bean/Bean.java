package com.obnotia.common.bean;

/**
 * Common parent of the base-data beans (Cars, SubwayInfos, HotDevices, EnterpriseInfo). It adds no
 * field of its own, so their toString ends with Object's text.
 */
public class Bean {
}
