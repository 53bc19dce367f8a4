/*
 * Carries a set of search parameters as a serializable bean. Its numeric fields are boxed Integer
 * and Double, so each stays null until a setter assigns it, and callers can tell an unset value
 * from zero. Getters and setters pass values through unchanged. toString builds a bracketed
 * name=value list of most fields. Only activeFilter is a primitive boolean and therefore defaults
 * to false.
 */
package com.obnotia.model;

import java.io.Serializable;

/**
 * Every field type here (String, Integer, Double, boolean) is itself serializable, so default Java
 * serialization covers the whole object.
 */
public class SearchModel implements Serializable {
	private Integer areaId;
	private boolean activeFilter;
	private String productRemark;
	/**
	 * bedCount and the other Integer getters return null when unset, so assigning one to an int,
	 * e.g. int n = getBedCount(), throws NullPointerException on unboxing; check for null first.
	 */
	private Integer bedCount;
	private Integer peopleNumber;
	/**
	 * toFilm, speedBooking, doorLock and isZhimaxinyong are Integers here, whereas
	 * PremisesInfoBean stores the same names as booleans, so moving a value between the two needs
	 * an explicit conversion.
	 */
	private Integer toFilm;
	private Integer speedBooking;
	private Integer doorLock;
	private Integer isZhimaxinyong;
	private Integer subwaySiteId;
	/**
	 * brandInfoId is a String rather than an Integer, so it can hold any text, including a value
	 * that is not a number.
	 */
	private String brandInfoId;
	private Integer businessDistrictId;
	private Integer cityId;
	private Integer distance;
	private Integer eiaid;
	private Integer endTime;
	private String hotDeviceName;
	private Integer house;
	private Integer maxBedCount;
	private Integer maxHouse;
	private Integer maxPrice;
	private Integer minPrice;
	private Integer orderBy;
	private Integer page;
	private Integer pageSize;
	private Integer startTime;
	private Integer subwayNum;
	private String searchContent;
	/**
	 * These Double coordinates stay null until set, unlike the primitive doubles in
	 * PremisesInfoBean, which default to 0.0.
	 */
	private Double longitude;
	private Double latitude;

	public boolean isActiveFilter() {
		return activeFilter;
	}

	public void setActiveFilter(boolean activeFilter) {
		this.activeFilter = activeFilter;
	}

	public String getProductRemark() {
		return productRemark;
	}

	public void setProductRemark(String productRemark) {
		this.productRemark = productRemark;
	}

	public Integer getPeopleNumber() {
		return peopleNumber;
	}

	public void setPeopleNumber(Integer peopleNumber) {
		this.peopleNumber = peopleNumber;
	}

	public Integer getToFilm() {
		return toFilm;
	}

	public void setToFilm(Integer toFilm) {
		this.toFilm = toFilm;
	}

	public Integer getSpeedBooking() {
		return speedBooking;
	}

	public void setSpeedBooking(Integer speedBooking) {
		this.speedBooking = speedBooking;
	}

	public Integer getDoorLock() {
		return doorLock;
	}

	public void setDoorLock(Integer doorLock) {
		this.doorLock = doorLock;
	}

	public Integer getIsZhimaxinyong() {
		return isZhimaxinyong;
	}

	public void setIsZhimaxinyong(Integer isZhimaxinyong) {
		this.isZhimaxinyong = isZhimaxinyong;
	}

	public Integer getSubwaySiteId() {
		return subwaySiteId;
	}

	public void setSubwaySiteId(Integer subwaySiteId) {
		this.subwaySiteId = subwaySiteId;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getBedCount() {
		return bedCount;
	}

	public void setBedCount(Integer bedCount) {
		this.bedCount = bedCount;
	}

	public String getBrandInfoId() {
		return brandInfoId;
	}

	public void setBrandInfoId(String brandInfoId) {
		this.brandInfoId = brandInfoId;
	}

	public Integer getBusinessDistrictId() {
		return businessDistrictId;
	}

	public void setBusinessDistrictId(Integer businessDistrictId) {
		this.businessDistrictId = businessDistrictId;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public Integer getEiaid() {
		return eiaid;
	}

	public void setEiaid(Integer eiaid) {
		this.eiaid = eiaid;
	}

	public Integer getEndTime() {
		return endTime;
	}

	public void setEndTime(Integer endTime) {
		this.endTime = endTime;
	}

	public String getHotDeviceName() {
		return hotDeviceName;
	}

	public void setHotDeviceName(String hotDeviceName) {
		this.hotDeviceName = hotDeviceName;
	}

	public Integer getHouse() {
		return house;
	}

	public void setHouse(Integer house) {
		this.house = house;
	}

	public Integer getMaxBedCount() {
		return maxBedCount;
	}

	public void setMaxBedCount(Integer maxBedCount) {
		this.maxBedCount = maxBedCount;
	}

	public Integer getMaxHouse() {
		return maxHouse;
	}

	public void setMaxHouse(Integer maxHouse) {
		this.maxHouse = maxHouse;
	}

	public Integer getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(Integer maxPrice) {
		this.maxPrice = maxPrice;
	}

	public Integer getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(Integer minPrice) {
		this.minPrice = minPrice;
	}

	public Integer getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(Integer orderBy) {
		this.orderBy = orderBy;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	/**
	 * page and pageSize are stored as given; no default, lower bound or relation between them is
	 * enforced here.
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getStartTime() {
		return startTime;
	}

	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}

	public Integer getSubwayNum() {
		return subwayNum;
	}

	public void setSubwayNum(Integer subwayNum) {
		this.subwayNum = subwayNum;
	}

	public String getSearchContent() {
		return searchContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Lists fields in a fixed order from areaId to latitude. activeFilter, productRemark,
	 * peopleNumber, toFilm, speedBooking, doorLock, isZhimaxinyong and subwaySiteId are not part
	 * of the output. Null fields print as the text null, so a fresh instance gives areaId=null,
	 * bedCount=null and so on.
	 */
	@Override
	public String toString() {
		return "SearchModel [areaId=" + areaId + ", bedCount=" + bedCount
				+ ", brandInfoId=" + brandInfoId + ", businessDistrictId="
				+ businessDistrictId + ", cityId=" + cityId + ", distance="
				+ distance + ", eiaid=" + eiaid + ", endTime=" + endTime
				+ ", hotDeviceName=" + hotDeviceName + ", house=" + house
				+ ", maxBedCount=" + maxBedCount + ", maxHouse=" + maxHouse
				+ ", maxPrice=" + maxPrice + ", minPrice=" + minPrice
				+ ", orderBy=" + orderBy + ", page=" + page + ", pageSize="
				+ pageSize + ", startTime=" + startTime + ", subwayNum="
				+ subwayNum + ", searchContent=" + searchContent
				+ ", longitude=" + longitude + ", latitude=" + latitude + "]";
	}

}
