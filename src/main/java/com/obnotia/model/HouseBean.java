/*
 * Plain data holder with one private field plus a getter and setter for each key in the comment
 * below. Every key there has a matching field, in the same order, typed String where the sample
 * shows string and int where it shows 0. Nothing is validated or derived: fractional or
 * out-of-int-range numbers cannot be held. Values stay null or 0 until a setter runs.
 */
package com.obnotia.model;

public class HouseBean {


    /**
     * approvedTime : string
     * bedCount : 0
     * bedTyep : string
     * biotopeDescribe : string
     * breakfast : 0
     * brokerageRatio : 0
     * carCpst : 0
     * coveredArea : 0
     * coveredAreaChar : string
     * createTime : string
     * dayCashPledge : 0
     * fitmentTypeId : 0
     * flag : string
     * hall : 0
     * house : 0
     * houseId : 0
     * houseIntro : string
     * houseType : string
     * isEnterprise : 0
     * lastTime : 0
     * merchantId : 0
     * minPrice : 0
     * monthCashPledge : 0
     * monthCost : 0
     * monthCount : 0
     * orderByScore : 0
     * owner : string
     * payment : string
     * placeStorey : string
     * premisesId : 0
     * privilege : string
     * recommendOrderBy : 0
     * recommendType : string
     * rentPlanId : 0
     * repertory : 0
     * status : string
     * toilet : 0
     */

    private String approvedTime;
    /**
     * Counts such as bedCount, hall, house and toilet are plain ints with no lower bound, so a
     * setter stores negative values unchanged.
     */
    private int bedCount;
    /**
     * bedTyep is used as spelled, and its getter and setter repeat the same spelling. Renaming the
     * field means renaming both accessors and every caller.
     */
    private String bedTyep;
    private String biotopeDescribe;
    private int breakfast;
    private int brokerageRatio;
    private int carCpst;
    /**
     * coveredArea and coveredAreaChar are stored separately. Setting one never updates the other,
     * so they can disagree.
     */
    private int coveredArea;
    private String coveredAreaChar;
    /**
     * createTime and approvedTime are Strings but lastTime is an int. No conversion between them
     * happens in this class.
     */
    private String createTime;
    /**
     * Cash pledge and cost fields are ints, so only whole numbers can be held.
     */
    private int dayCashPledge;
    private int fitmentTypeId;
    private String flag;
    private int hall;
    private int house;
    /**
     * Ids are ints defaulting to 0, so a bean whose id was never set reads 0 rather than null.
     */
    private int houseId;
    private String houseIntro;
    private String houseType;
    /**
     * isEnterprise is an int read through getIsEnterprise, so callers test its numeric value.
     * Nothing restricts it to 0 or 1.
     */
    private int isEnterprise;
    private int lastTime;
    private int merchantId;
    /**
     * minPrice is an int here, whereas FavorInfoListBeam keeps its prices as Strings.
     */
    private int minPrice;
    private int monthCashPledge;
    private int monthCost;
    private int monthCount;
    /**
     * orderByScore and recommendOrderBy are only stored values; nothing in this class sorts by
     * them.
     */
    private int orderByScore;
    private String owner;
    private String payment;
    private String placeStorey;
    /**
     * The field is spelled premisesId here, while FavorInfoListBeam uses permisesId. They are
     * distinct names, so code moving ids between the two classes must map them by hand.
     */
    private int premisesId;
    private String privilege;
    private int recommendOrderBy;
    private String recommendType;
    private int rentPlanId;
    private int repertory;
    /**
     * status is a String here, while FavorInfoListBeam keeps an int status. The two are not
     * interchangeable.
     */
    private String status;
    private int toilet;

    /**
     * Each getter returns the stored field as it is, and each setter overwrites it without checks.
     * A null String is therefore stored and returned unchanged.
     */
    public String getApprovedTime() {
        return approvedTime;
    }

    public void setApprovedTime(String approvedTime) {
        this.approvedTime = approvedTime;
    }

    public int getBedCount() {
        return bedCount;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
    }

    public String getBedTyep() {
        return bedTyep;
    }

    public void setBedTyep(String bedTyep) {
        this.bedTyep = bedTyep;
    }

    public String getBiotopeDescribe() {
        return biotopeDescribe;
    }

    public void setBiotopeDescribe(String biotopeDescribe) {
        this.biotopeDescribe = biotopeDescribe;
    }

    public int getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(int breakfast) {
        this.breakfast = breakfast;
    }

    public int getBrokerageRatio() {
        return brokerageRatio;
    }

    public void setBrokerageRatio(int brokerageRatio) {
        this.brokerageRatio = brokerageRatio;
    }

    public int getCarCpst() {
        return carCpst;
    }

    public void setCarCpst(int carCpst) {
        this.carCpst = carCpst;
    }

    public int getCoveredArea() {
        return coveredArea;
    }

    public void setCoveredArea(int coveredArea) {
        this.coveredArea = coveredArea;
    }

    public String getCoveredAreaChar() {
        return coveredAreaChar;
    }

    public void setCoveredAreaChar(String coveredAreaChar) {
        this.coveredAreaChar = coveredAreaChar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDayCashPledge() {
        return dayCashPledge;
    }

    public void setDayCashPledge(int dayCashPledge) {
        this.dayCashPledge = dayCashPledge;
    }

    public int getFitmentTypeId() {
        return fitmentTypeId;
    }

    public void setFitmentTypeId(int fitmentTypeId) {
        this.fitmentTypeId = fitmentTypeId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getHall() {
        return hall;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseIntro() {
        return houseIntro;
    }

    public void setHouseIntro(String houseIntro) {
        this.houseIntro = houseIntro;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public int getIsEnterprise() {
        return isEnterprise;
    }

    public void setIsEnterprise(int isEnterprise) {
        this.isEnterprise = isEnterprise;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMonthCashPledge() {
        return monthCashPledge;
    }

    public void setMonthCashPledge(int monthCashPledge) {
        this.monthCashPledge = monthCashPledge;
    }

    public int getMonthCost() {
        return monthCost;
    }

    public void setMonthCost(int monthCost) {
        this.monthCost = monthCost;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public int getOrderByScore() {
        return orderByScore;
    }

    public void setOrderByScore(int orderByScore) {
        this.orderByScore = orderByScore;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPlaceStorey() {
        return placeStorey;
    }

    public void setPlaceStorey(String placeStorey) {
        this.placeStorey = placeStorey;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public int getRecommendOrderBy() {
        return recommendOrderBy;
    }

    public void setRecommendOrderBy(int recommendOrderBy) {
        this.recommendOrderBy = recommendOrderBy;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public int getRentPlanId() {
        return rentPlanId;
    }

    public void setRentPlanId(int rentPlanId) {
        this.rentPlanId = rentPlanId;
    }

    public int getRepertory() {
        return repertory;
    }

    public void setRepertory(int repertory) {
        this.repertory = repertory;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }
}
