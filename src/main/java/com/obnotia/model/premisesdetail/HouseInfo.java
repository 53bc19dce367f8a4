/*
 * Parcelable model for one rentable house that bundles its counts and prices, descriptive text,
 * image and device lists, products and four cancellation rules, so the whole record can be passed
 * between Android components in one Parcel. The Parcel constructor and writeToParcel walk the
 * fields in one fixed order: a byte flag, ten ints, a double, eight Strings, nine typed lists,
 * then four OnlineCancel parcelables. Each nested type is read with its own CREATOR or class
 * loader, so those types must be Parcelable themselves.
 */
package com.obnotia.model.premisesdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnotia.model.premisesdetail.ProductInfo.OnlineCancel;

import java.util.List;

/**
 * @function 租房信息
 */

public class HouseInfo implements Parcelable {

    /**
     * Leaves every list and cancellation rule null and every number zero until setters run.
     */
    public HouseInfo() {
    }

    /**
     * Rebuilds the object in the exact order writeToParcel used; a Parcel holds no field names, so
     * reading one field out of order shifts every value after it and corrupts the rest of the
     * record.
     */
    protected HouseInfo(Parcel in) {
        // The flag travels as one byte; any nonzero value reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        preferential = in.readByte() != 0;
        houseId = in.readInt();
        premisesId = in.readInt();
        peopleNumber = in.readInt();
        house = in.readInt();
        hall = in.readInt();
        toilet = in.readInt();
        bedCount = in.readInt();
        extraBed = in.readInt();
        bedPrice = in.readInt();
        monthCashPledge = in.readInt();
        // minPrice is the only double, so it needs readDouble here and writeDouble on the writing
        // side.
        minPrice = in.readDouble();
        // Strings may be null; readString returns null for a null written by writeString.
        houseIntro = in.readString();
        bedTyep = in.readString();
        singleBed = in.readString();
        doubleBed = in.readString();
        placeStorey = in.readString();
        coveredAreaChar = in.readString();
        mainImage = in.readString();
        video = in.readString();
        // createTypedArrayList needs the element type's CREATOR because writeTypedList stores no
        // class names; a null list written on the other side comes back null, not empty.
        tagList = in.createTypedArrayList(TagInfo.CREATOR);
        policyInfoList = in.createTypedArrayList(PolicyInfo.CREATOR);
        // All four image lists use the same CREATOR and are told apart only by position, so their
        // order here must match writeToParcel.
        roomImageList = in.createTypedArrayList(HouseImgInfo.CREATOR);
        bedroomImageList = in.createTypedArrayList(HouseImgInfo.CREATOR);
        toiletImageList = in.createTypedArrayList(HouseImgInfo.CREATOR);
        kitchenImageList = in.createTypedArrayList(HouseImgInfo.CREATOR);
        // Living and daily device lists share LivingDeviceInfo.CREATOR and likewise rely on
        // position alone.
        livingDeviceList = in.createTypedArrayList(LivingDeviceInfo.CREATOR);
        dailyDeviceList = in.createTypedArrayList(LivingDeviceInfo.CREATOR);
        // productList is read with ProductInfo.CREATOR, after all image and device lists.
        productList = in.createTypedArrayList(ProductInfo.CREATOR);
        // readParcelable needs a class loader that can see the stored class; OnlineCancel's own
        // loader is used for all four rules, read as long online, long offline, short online,
        // short offline, and each may be null.
        longOnlineCancel = in.readParcelable(OnlineCancel.class.getClassLoader());
        longOfflineCancel = in.readParcelable(OnlineCancel.class.getClassLoader());
        shortOnlineCancel = in.readParcelable(OnlineCancel.class.getClassLoader());
        shortOfflineCancel = in.readParcelable(OnlineCancel.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild a HouseInfo, for example from an Intent extra;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<HouseInfo> CREATOR = new Creator<HouseInfo>() {
        @Override
        public HouseInfo createFromParcel(Parcel in) {
            return new HouseInfo(in);
        }

        @Override
        public HouseInfo[] newArray(int size) {
            return new HouseInfo[size];
        }
    };

    /**
     * house_id : 平台房ID
     * <p>
     * premises_id : 平台楼盘ID
     * <p>
     * people_number : 可住人数
     * <p>
     * house : 房间数
     * <p>
     * hall : 客厅数
     * <p>
     * toilet : 厕所数
     * <p>
     * bed_count : 床位数
     * <p>
     * extra_bed : 折叠床位
     * <p>
     * bed_price : 床位费
     * <p>
     * month_cash_pledge : 押金
     * <p>
     * min_price : 最低月租
     * <p>
     * house_intro : 房屋介绍
     * <p>
     * bed_tyep : 床型
     * <p>
     * single_bed : 单人床数量
     * <p>
     * double_bed : 双人床数量
     * <p>
     * place_storey : 楼层
     * <p>
     * covered_area_char : 建筑面积
     * <p>
     * main_image : 房源首页展示图片
     * <p>
     * video : 视频路径
     */

    private boolean preferential;//是否是特色公寓

    /**
     * houseId is an int here, while HouseImgInfo keeps its houseId as a long.
     */
    private int houseId;
    private int premisesId;
    private int peopleNumber;
    private int house;//房间数
    private int hall;//客厅数
    private int toilet;//卫生间数
    private int bedCount;//床位总数
    private int extraBed;//折叠床
    /**
     * Money fields are whole ints, except minPrice, which is a double.
     */
    private int bedPrice;//床位费
    private int monthCashPledge;//押金
    private double minPrice;//最低月租
    private String houseIntro;
    private String bedTyep;//床型：S:单人床， D :双人床，‘,’分隔开
    /**
     * These counts are Strings, so parse them before any arithmetic.
     */
    private String singleBed;//S:单人床数量
    private String doubleBed;//D :双人床数量
    /**
     * Kept as text; parse before comparing it as a number.
     */
    private String placeStorey;
    private String coveredAreaChar;//建筑面积
    private String mainImage;
    private String video;//视频路径
    //公寓的优惠政策
    private List<TagInfo> tagList;//床位类型标签数组
    private List<PolicyInfo> policyInfoList;//优惠政策

    //房间配套，设施图片等信息
    private List<HouseImgInfo> roomImageList;
    private List<HouseImgInfo> bedroomImageList;//卧室图片
    private List<HouseImgInfo> toiletImageList;//卫生间图片
    private List<HouseImgInfo> kitchenImageList;//厨房图片
    private List<LivingDeviceInfo> livingDeviceList;//生活设备设施
    private List<LivingDeviceInfo> dailyDeviceList;//日常配套设备设施

    //来自平台的产品
    private List<ProductInfo> productList;
    /**
     * All four cancellation rules share the OnlineCancel type nested in ProductInfo, the offline
     * ones included.
     */
    private OnlineCancel longOnlineCancel;//长线线上退订规则
    private OnlineCancel longOfflineCancel;//长线线下退订规则
    private OnlineCancel shortOnlineCancel;//短线线上退订规则
    private OnlineCancel shortOfflineCancel;//短线线下退订规则

    public boolean isPreferential() {
        return preferential;
    }

    public void setPreferential(boolean preferential) {
        this.preferential = preferential;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public int getHall() {
        return hall;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public int getBedCount() {
        return bedCount;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
    }

    public int getExtraBed() {
        return extraBed;
    }

    public void setExtraBed(int extraBed) {
        this.extraBed = extraBed;
    }

    public int getBedPrice() {
        return bedPrice;
    }

    public void setBedPrice(int bedPrice) {
        this.bedPrice = bedPrice;
    }

    public int getMonthCashPledge() {
        return monthCashPledge;
    }

    public void setMonthCashPledge(int monthCashPledge) {
        this.monthCashPledge = monthCashPledge;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public String getHouseIntro() {
        return houseIntro;
    }

    public void setHouseIntro(String houseIntro) {
        this.houseIntro = houseIntro;
    }

    public String getBedTyep() {
        return bedTyep;
    }

    public void setBedTyep(String bedTyep) {
        this.bedTyep = bedTyep;
    }

    public String getSingleBed() {
        return singleBed;
    }

    public void setSingleBed(String singleBed) {
        this.singleBed = singleBed;
    }

    public String getDoubleBed() {
        return doubleBed;
    }

    public void setDoubleBed(String doubleBed) {
        this.doubleBed = doubleBed;
    }

    public String getPlaceStorey() {
        return placeStorey;
    }

    public void setPlaceStorey(String placeStorey) {
        this.placeStorey = placeStorey;
    }

    public String getCoveredAreaChar() {
        return coveredAreaChar;
    }

    public void setCoveredAreaChar(String coveredAreaChar) {
        this.coveredAreaChar = coveredAreaChar;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Getters return the stored list itself, not a copy, so changes a caller makes show up in this
     * object.
     */
    public List<TagInfo> getTagList() {
        return tagList;
    }

    /**
     * Setters keep the given reference; a null list is allowed and is parcelled as null.
     */
    public void setTagList(List<TagInfo> tagList) {
        this.tagList = tagList;
    }

    public List<PolicyInfo> getPolicyInfoList() {
        return policyInfoList;
    }

    public void setPolicyInfoList(List<PolicyInfo> policyInfoList) {
        this.policyInfoList = policyInfoList;
    }

    public List<HouseImgInfo> getRoomImageList() {
        return roomImageList;
    }

    public void setRoomImageList(List<HouseImgInfo> roomImageList) {
        this.roomImageList = roomImageList;
    }

    public List<HouseImgInfo> getBedroomImageList() {
        return bedroomImageList;
    }

    public void setBedroomImageList(List<HouseImgInfo> bedroomImageList) {
        this.bedroomImageList = bedroomImageList;
    }

    public List<HouseImgInfo> getToiletImageList() {
        return toiletImageList;
    }

    public void setToiletImageList(List<HouseImgInfo> toiletImageList) {
        this.toiletImageList = toiletImageList;
    }

    public List<HouseImgInfo> getKitchenImageList() {
        return kitchenImageList;
    }

    public void setKitchenImageList(List<HouseImgInfo> kitchenImageList) {
        this.kitchenImageList = kitchenImageList;
    }

    public List<LivingDeviceInfo> getLivingDeviceList() {
        return livingDeviceList;
    }

    public void setLivingDeviceList(List<LivingDeviceInfo> livingDeviceList) {
        this.livingDeviceList = livingDeviceList;
    }

    public List<LivingDeviceInfo> getDailyDeviceList() {
        return dailyDeviceList;
    }

    public void setDailyDeviceList(List<LivingDeviceInfo> dailyDeviceList) {
        this.dailyDeviceList = dailyDeviceList;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }

    /**
     * May return null when the record was built without this rule or parcelled with it null.
     */
    public OnlineCancel getLongOnlineCancel() {
        return longOnlineCancel;
    }

    public void setLongOnlineCancel(OnlineCancel longOnlineCancel) {
        this.longOnlineCancel = longOnlineCancel;
    }

    public OnlineCancel getLongOfflineCancel() {
        return longOfflineCancel;
    }

    public void setLongOfflineCancel(OnlineCancel longOfflineCancel) {
        this.longOfflineCancel = longOfflineCancel;
    }

    public OnlineCancel getShortOnlineCancel() {
        return shortOnlineCancel;
    }

    public void setShortOnlineCancel(OnlineCancel shortOnlineCancel) {
        this.shortOnlineCancel = shortOnlineCancel;
    }

    public OnlineCancel getShortOfflineCancel() {
        return shortOfflineCancel;
    }

    public void setShortOfflineCancel(OnlineCancel shortOfflineCancel) {
        this.shortOfflineCancel = shortOfflineCancel;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; adding a field means adding it
     * at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as the byte 1 or 0, which the constructor turns back into a boolean.
        dest.writeByte((byte) (preferential ? 1 : 0));
        dest.writeInt(houseId);
        dest.writeInt(premisesId);
        dest.writeInt(peopleNumber);
        dest.writeInt(house);
        dest.writeInt(hall);
        dest.writeInt(toilet);
        dest.writeInt(bedCount);
        dest.writeInt(extraBed);
        dest.writeInt(bedPrice);
        dest.writeInt(monthCashPledge);
        dest.writeDouble(minPrice);
        dest.writeString(houseIntro);
        dest.writeString(bedTyep);
        dest.writeString(singleBed);
        dest.writeString(doubleBed);
        dest.writeString(placeStorey);
        dest.writeString(coveredAreaChar);
        dest.writeString(mainImage);
        dest.writeString(video);
        // writeTypedList writes each element through its own writeToParcel without its class name,
        // which is why the reader must name each CREATOR.
        dest.writeTypedList(tagList);
        dest.writeTypedList(policyInfoList);
        dest.writeTypedList(roomImageList);
        dest.writeTypedList(bedroomImageList);
        dest.writeTypedList(toiletImageList);
        dest.writeTypedList(kitchenImageList);
        dest.writeTypedList(livingDeviceList);
        dest.writeTypedList(dailyDeviceList);
        dest.writeTypedList(productList);
        // writeParcelable records the class name before the content and passes flags on to each
        // rule's writeToParcel; a null rule is written as a null marker.
        dest.writeParcelable(longOnlineCancel, flags);
        dest.writeParcelable(longOfflineCancel, flags);
        dest.writeParcelable(shortOnlineCancel, flags);
        dest.writeParcelable(shortOfflineCancel, flags);
    }

    /**
     * Zero tells Android none of the contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
