/*
 * Detail data for one premises as a plain bean: location, names, check-in and check-out times,
 * numeric and boolean flags, prices, and nested lists of rooms, images, nearby places and
 * facilities, plus three cancellation settings. It extends ErrorBean, so it carries that class's
 * members as well. Every accessor reads or assigns a field directly; lists and nested objects are
 * stored and returned by reference, so changing a returned list changes this object's data.
 * Nothing here validates values, and unset fields stay null, 0, 0.0 or false.
 */
package com.obnotia.model.premisesdetail;

import com.obnotia.model.ErrorBean;

import java.util.List;

public class PremisesInfo extends ErrorBean{

    /**
     * Ids here are int, whereas PolicyInfo stores merchantId as long, so passing a merchantId
     * between the two needs a conversion.
     */
    private int premisesId;  //houseid
    /**
     * An unset location reads as 0.0 longitude and 0.0 latitude, which is also a valid coordinate,
     * so the pair alone does not show whether a location was supplied.
     */
    private double longitude;  //经度
    private double latitude;  //纬度
    /**
     * permisesName and permisesRemark keep this spelling in their accessors (getPermisesName,
     * setPermisesRemark), so any code that looks them up by name must use it too.
     */
    private String permisesName;  //title
    private String address;  //地址
    private String crowd;  //人群
    /**
     * tenancy, firstTime and lastTime are Strings, so no time parsing happens here and nothing
     * checks the order of firstTime against lastTime.
     */
    private String tenancy;
    private String firstTime;  //入住时间
    private String lastTime;  //退房时间
    private int cityId;  //城市ID
    private int areaId;   //区域ID
    private int sumStorey;  //总层数
    private int merchantId;  //商户ID
    private String cityName; //城市名
    private String areaName;  //区域名
    private int businessDistrictId; //商圈id

    /**
     * Yes/no values come in two forms: isPet, isRestaurant, isCharge and isWksq are ints
     * defaulting to 0, while isLong, isInvoice and the other flags below are booleans defaulting
     * to false.
     */
    private int isPet;  //是否允许宠物
    private int isRestaurant; //周边是否有饭店

    private String businessDistrictName;//商圈名
    private int parkType;  //停车类型
    /**
     * park is a String, so any price in it is text, not a number.
     */
    private String park;  //停车带价格；
    private String leaseTypeEnum; //租赁方式
    /**
     * tags is null until set; an empty list and a missing list are different states for callers.
     */
    private List<String> tags; //相关的标签
    /**
     * For boolean fields named with an is prefix, the accessors drop it: isLong()/setLong,
     * isInvoice()/setInvoice, isZhimaxinyong()/setZhimaxinyong. By JavaBeans rules their property
     * names are therefore long, invoice and zhimaxinyong rather than the field names.
     */
    private boolean isLong;  //是否可长租
    private int isCharge; //是否需要计费
    /**
     * minPrice is an int, so it cannot hold a fractional price, while chargePrice below is kept as
     * a String.
     */
    private int minPrice;  //低价
    private int isWksq; //是否可以预约看房

    private boolean isInvoice; //是否可开发票
    private boolean toFilm;
    private boolean speedBooking;
    private boolean doorLock;  //智能门锁
    private boolean isZhimaxinyong; //芝麻信用分
    private boolean preferential; //是否能优惠  false是不能优惠
    private boolean favorite;  //是否收藏

    private String discountSloganLogin;  //优惠语句，登陆状态
    private String discountSloganNologin; //优惠语句，未登陆状态
    private String permisesRemark;  //对房源的描述

    private String chargePrice;
    private String creditCard;

    /**
     * Each list is whatever was last passed to its setter, possibly null; no copy is made on set
     * or get.
     */
    private List<HouseInfo> houseList;  //房型列表
    /**
     * premisesImageList uses the Parcelable PremisesImage type, not the Serializable
     * PremisesImageNew.
     */
    private List<PremisesImage> premisesImageList;  //房源图片列表
    /**
     * hospitalList, exhibitionList and trafficList share the TrafficInfo element type; only the
     * field they sit in tells them apart.
     */
    private List<TrafficInfo> hospitalList; //附近医院
    private List<TrafficInfo> exhibitionList; //附近会展中心
    private List<TrafficInfo> trafficList; //地铁公交车站列表
    private List<LivingDeviceInfo> allPublicDeviceList;  //公共设施列表
    private List<LivingDeviceInfo> allServiceDeviceList;  //服务设施列表
    private List<LivingDeviceInfo> specialServiceList;  //特色服务List

    /**
     * The three cancellation settings share the nested ProductInfo.OnlineCancel type, and each is
     * null unless set.
     */
    private ProductInfo.OnlineCancel freeCancel;
    private ProductInfo.OnlineCancel noCancel;
    private ProductInfo.OnlineCancel timeCancel;

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getSumStorey() {
        return sumStorey;
    }

    public void setSumStorey(int sumStorey) {
        this.sumStorey = sumStorey;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getBusinessDistrictId() {
        return businessDistrictId;
    }

    public void setBusinessDistrictId(int businessDistrictId) {
        this.businessDistrictId = businessDistrictId;
    }

    public int getIsPet() {
        return isPet;
    }

    public void setIsPet(int isPet) {
        this.isPet = isPet;
    }

    public int getIsRestaurant() {
        return isRestaurant;
    }

    public void setIsRestaurant(int isRestaurant) {
        this.isRestaurant = isRestaurant;
    }

    public int getParkType() {
        return parkType;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    /**
     * getIsCharge returns the raw int; no check limits it to 0 or 1.
     */
    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getIsWksq() {
        return isWksq;
    }

    public void setIsWksq(int isWksq) {
        this.isWksq = isWksq;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    /**
     * The parameter is named invoice, so the field isInvoice can be assigned without this.
     */
    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }

    public boolean isToFilm() {
        return toFilm;
    }

    public void setToFilm(boolean toFilm) {
        this.toFilm = toFilm;
    }

    public boolean isSpeedBooking() {
        return speedBooking;
    }

    public void setSpeedBooking(boolean speedBooking) {
        this.speedBooking = speedBooking;
    }

    public boolean isDoorLock() {
        return doorLock;
    }

    public void setDoorLock(boolean doorLock) {
        this.doorLock = doorLock;
    }

    public boolean isZhimaxinyong() {
        return isZhimaxinyong;
    }

    public void setZhimaxinyong(boolean zhimaxinyong) {
        isZhimaxinyong = zhimaxinyong;
    }

    public boolean isLong() {
        return isLong;
    }

    public void setLong(boolean aLong) {
        isLong = aLong;
    }

    public boolean isPreferential() {
        return preferential;
    }

    public void setPreferential(boolean preferential) {
        this.preferential = preferential;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPermisesName() {
        return permisesName;
    }

    public void setPermisesName(String permisesName) {
        this.permisesName = permisesName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The two slogan getters return their Strings unchanged; choosing between the logged-in and
     * logged-out text is not done here.
     */
    public String getDiscountSloganLogin() {
        return discountSloganLogin;
    }

    public void setDiscountSloganLogin(String discountSloganLogin) {
        this.discountSloganLogin = discountSloganLogin;
    }

    public String getDiscountSloganNologin() {
        return discountSloganNologin;
    }

    public void setDiscountSloganNologin(String discountSloganNologin) {
        this.discountSloganNologin = discountSloganNologin;
    }

    public String getPermisesRemark() {
        return permisesRemark;
    }

    public void setPermisesRemark(String permisesRemark) {
        this.permisesRemark = permisesRemark;
    }

    public String getChargePrice() {
        return chargePrice;
    }

    public void setChargePrice(String chargePrice) {
        this.chargePrice = chargePrice;
    }

    public String getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getTenancy() {
        return tenancy;
    }

    public void setTenancy(String tenancy) {
        this.tenancy = tenancy;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBusinessDistrictName() {
        return businessDistrictName;
    }

    public void setBusinessDistrictName(String businessDistrictName) {
        this.businessDistrictName = businessDistrictName;
    }

    public String getPark() {
        return park;
    }

    public void setPark(String park) {
        this.park = park;
    }

    public String getLeaseTypeEnum() {
        return leaseTypeEnum;
    }

    public void setLeaseTypeEnum(String leaseTypeEnum) {
        this.leaseTypeEnum = leaseTypeEnum;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<HouseInfo> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseInfo> houseList) {
        this.houseList = houseList;
    }

    /**
     * Returns the stored list itself, possibly null, not a copy.
     */
    public List<PremisesImage> getPremisesImageList() {
        return premisesImageList;
    }

    public void setPremisesImageList(List<PremisesImage> premisesImageList) {
        this.premisesImageList = premisesImageList;
    }

    public List<TrafficInfo> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<TrafficInfo> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public List<TrafficInfo> getExhibitionList() {
        return exhibitionList;
    }

    public void setExhibitionList(List<TrafficInfo> exhibitionList) {
        this.exhibitionList = exhibitionList;
    }

    public List<TrafficInfo> getTrafficList() {
        return trafficList;
    }

    public void setTrafficList(List<TrafficInfo> trafficList) {
        this.trafficList = trafficList;
    }

    public List<LivingDeviceInfo> getAllPublicDeviceList() {
        return allPublicDeviceList;
    }

    public void setAllPublicDeviceList(List<LivingDeviceInfo> allPublicDeviceList) {
        this.allPublicDeviceList = allPublicDeviceList;
    }

    public List<LivingDeviceInfo> getAllServiceDeviceList() {
        return allServiceDeviceList;
    }

    public void setAllServiceDeviceList(List<LivingDeviceInfo> allServiceDeviceList) {
        this.allServiceDeviceList = allServiceDeviceList;
    }

    public List<LivingDeviceInfo> getSpecialServiceList() {
        return specialServiceList;
    }

    public void setSpecialServiceList(List<LivingDeviceInfo> specialServiceList) {
        this.specialServiceList = specialServiceList;
    }

    /**
     * Returns null if setFreeCancel was never called.
     */
    public ProductInfo.OnlineCancel getFreeCancel() {
        return freeCancel;
    }

    public void setFreeCancel(ProductInfo.OnlineCancel freeCancel) {
        this.freeCancel = freeCancel;
    }

    public ProductInfo.OnlineCancel getNoCancel() {
        return noCancel;
    }

    public void setNoCancel(ProductInfo.OnlineCancel noCancel) {
        this.noCancel = noCancel;
    }

    public ProductInfo.OnlineCancel getTimeCancel() {
        return timeCancel;
    }

    public void setTimeCancel(ProductInfo.OnlineCancel timeCancel) {
        this.timeCancel = timeCancel;
    }
}
