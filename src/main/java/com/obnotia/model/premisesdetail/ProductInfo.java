/*
 * Holds one rental product's ids, counts, prices, texts and nested records so they can be passed
 * between Android components as a Parcel. writeToParcel writes every field in a fixed sequence,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. The nested ShortPrice, ShortPriceInfo, ProvideService, OnlineCancel and ReceiptInfo
 * classes follow the same write/read/CREATOR pattern and are written inside the outer parcel as
 * typed lists or nested parcelables. No shown method computes or checks a value: getters and
 * setters only store and return fields, so any agreement among the prices is left to the caller.
 */
package com.obnotia.model.premisesdetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 产品模型
 */
public class ProductInfo implements Parcelable {

    //是否删除；true：有效，false：无效
    private boolean valid;
    //商户产品ID
    private int merchantsProductId;
    //商户ID
    private int merchantsId;
    //房源ID
    private int houseId;
    //可住人数
    private int conditions;
    /**
     * Has no descriptive comment of its own. It is parceled as the fifth int, after conditions and
     * before whole, in both writeToParcel and the Parcel constructor.
     */
    private int payment;
    //配备房间数
    private int whole;
    //支付月份
    private int paymentMonth;
    //质押月数
    private int pledgeMonth;
    //平均价格
    private double avgPrice;
    //月租
    private double monthPrice;
    //总租金
    private double totolMoney;
    //支付比例
    private double proportion;
    //渠道商平均价格
    private double channelAvgPrice;
    //渠道商月租
    private double channelMonthPrice;
    //渠道商总租金
    private double channelTotolMoney;
    //商户获得租金
    private double enterpriseMoney;
    //租期
    private String lease;
    //创建时间
    private String createTime;
    //修改时间
    private String updateTime;
    //产品名称（如 整租2500元）
    private String productName;
    //是否合作；1.1期，2.2期，3.盟约，4.炒房
    private String cooperation;
    //定价失效原因
    private String productInvalidEnum;
    //楼盘名称
    private String permisesName;
    //房源介绍
    private String houseIntro;
    //商户产品介绍
    private String productRemark;
    //政策标签
    private String cancelPolicyTag;
    //首页图片
    private String mainImage;
    //短租房价
    private List<ShortPrice> shortPriceList;
    //提供服务
    private ProvideService service;
    //在线取消政策信息
    private OnlineCancel cancelPolicy;
    //发票信息
    private ReceiptInfo receiptInfo;
    //短租房源一天两天数据（未开放接口）
    private List<ShortPriceInfo> longPriceList;

    /**
     * Returns the raw flag. In the parcel it travels as a single byte, 1 for true and 0 for false.
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getMerchantsProductId() {
        return merchantsProductId;
    }

    public void setMerchantsProductId(int merchantsProductId) {
        this.merchantsProductId = merchantsProductId;
    }

    public int getMerchantsId() {
        return merchantsId;
    }

    public void setMerchantsId(int merchantsId) {
        this.merchantsId = merchantsId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getConditions() {
        return conditions;
    }

    public void setConditions(int conditions) {
        this.conditions = conditions;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getWhole() {
        return whole;
    }

    public void setWhole(int whole) {
        this.whole = whole;
    }

    public int getPaymentMonth() {
        return paymentMonth;
    }

    public void setPaymentMonth(int paymentMonth) {
        this.paymentMonth = paymentMonth;
    }

    public int getPledgeMonth() {
        return pledgeMonth;
    }

    public void setPledgeMonth(int pledgeMonth) {
        this.pledgeMonth = pledgeMonth;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    /**
     * None of the price fields is derived from another here, so monthPrice, avgPrice and
     * totolMoney can disagree if a caller sets them inconsistently.
     */
    public double getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(double monthPrice) {
        this.monthPrice = monthPrice;
    }

    public double getTotolMoney() {
        return totolMoney;
    }

    public void setTotolMoney(double totolMoney) {
        this.totolMoney = totolMoney;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public double getChannelAvgPrice() {
        return channelAvgPrice;
    }

    public void setChannelAvgPrice(double channelAvgPrice) {
        this.channelAvgPrice = channelAvgPrice;
    }

    public double getChannelMonthPrice() {
        return channelMonthPrice;
    }

    public void setChannelMonthPrice(double channelMonthPrice) {
        this.channelMonthPrice = channelMonthPrice;
    }

    public double getChannelTotolMoney() {
        return channelTotolMoney;
    }

    public void setChannelTotolMoney(double channelTotolMoney) {
        this.channelTotolMoney = channelTotolMoney;
    }

    /**
     * Stored and parceled as given, like the other doubles, and never recomputed from totolMoney
     * or proportion.
     */
    public double getEnterpriseMoney() {
        return enterpriseMoney;
    }

    public void setEnterpriseMoney(double enterpriseMoney) {
        this.enterpriseMoney = enterpriseMoney;
    }

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Kept as a String rather than an int, so whatever text the source sends is passed through
     * unparsed.
     */
    public String getCooperation() {
        return cooperation;
    }

    public void setCooperation(String cooperation) {
        this.cooperation = cooperation;
    }

    public String getProductInvalidEnum() {
        return productInvalidEnum;
    }

    public void setProductInvalidEnum(String productInvalidEnum) {
        this.productInvalidEnum = productInvalidEnum;
    }

    public String getPermisesName() {
        return permisesName;
    }

    public void setPermisesName(String permisesName) {
        this.permisesName = permisesName;
    }

    public String getHouseIntro() {
        return houseIntro;
    }

    public void setHouseIntro(String houseIntro) {
        this.houseIntro = houseIntro;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    public String getCancelPolicyTag() {
        return cancelPolicyTag;
    }

    public void setCancelPolicyTag(String cancelPolicyTag) {
        this.cancelPolicyTag = cancelPolicyTag;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    /**
     * Returns the field itself rather than a copy, so changes the caller makes to the list are
     * seen by this object and by any later writeToParcel.
     */
    public List<ShortPrice> getShortPriceList() {
        return shortPriceList;
    }

    /**
     * Keeps the reference as passed. A null list is allowed, because writeTypedList records null
     * and createTypedArrayList then returns null.
     */
    public void setShortPriceList(List<ShortPrice> shortPriceList) {
        this.shortPriceList = shortPriceList;
    }

    /**
     * May return null. A null service is written by writeParcelable as a null marker, and
     * readParcelable gives null back.
     */
    public ProvideService getService() {
        return service;
    }

    public void setService(ProvideService service) {
        this.service = service;
    }

    public OnlineCancel getCancelPolicy() {
        return cancelPolicy;
    }

    public void setCancelPolicy(OnlineCancel cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public ReceiptInfo getReceiptInfo() {
        return receiptInfo;
    }

    public void setReceiptInfo(ReceiptInfo receiptInfo) {
        this.receiptInfo = receiptInfo;
    }

    /**
     * Despite the list's name, its elements are ShortPriceInfo, and the Parcel constructor
     * rebuilds them with ShortPriceInfo.CREATOR.
     */
    public List<ShortPriceInfo> getLongPriceList() {
        return longPriceList;
    }

    public void setLongPriceList(List<ShortPriceInfo> longPriceList) {
        this.longPriceList = longPriceList;
    }

    /**
     * Returns 0 because none of the fields, nested ones included, is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write here, so the flag is packed into one byte. The constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        // The eight ints are written in declaration order. Inserting a field anywhere in this
        // method means inserting a read at the same position in the constructor, or every later
        // read shifts.
        dest.writeInt(this.merchantsProductId);
        dest.writeInt(this.merchantsId);
        dest.writeInt(this.houseId);
        dest.writeInt(this.conditions);
        dest.writeInt(this.payment);
        dest.writeInt(this.whole);
        dest.writeInt(this.paymentMonth);
        dest.writeInt(this.pledgeMonth);
        // Written with writeDouble, so the full double value survives the round trip. The
        // constructor reads exactly eight doubles after the eight ints.
        dest.writeDouble(this.avgPrice);
        dest.writeDouble(this.monthPrice);
        dest.writeDouble(this.totolMoney);
        dest.writeDouble(this.proportion);
        dest.writeDouble(this.channelAvgPrice);
        dest.writeDouble(this.channelMonthPrice);
        dest.writeDouble(this.channelTotolMoney);
        dest.writeDouble(this.enterpriseMoney);
        // writeString accepts null, and readString returns null for it, so unset text fields stay
        // null after unparceling.
        dest.writeString(this.lease);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.productName);
        dest.writeString(this.cooperation);
        dest.writeString(this.productInvalidEnum);
        dest.writeString(this.permisesName);
        dest.writeString(this.houseIntro);
        dest.writeString(this.productRemark);
        dest.writeString(this.cancelPolicyTag);
        dest.writeString(this.mainImage);
        // writeTypedList writes the element count and then each ShortPrice through its own
        // writeToParcel. The element itself carries no class name, so the reader must know the
        // type.
        dest.writeTypedList(this.shortPriceList);
        // writeParcelable writes the concrete class name before the object's fields. That is why
        // the constructor passes a class loader when reading service, cancelPolicy and
        // receiptInfo.
        dest.writeParcelable(this.service, flags);
        dest.writeParcelable(this.cancelPolicy, flags);
        dest.writeParcelable(this.receiptInfo, flags);
        // Written last, so it must also be read last. Its elements are ShortPriceInfo, not
        // ShortPrice.
        dest.writeTypedList(this.longPriceList);
    }

    /**
     * Leaves numbers at 0, valid at false and every reference null. Callers fill the object
     * through the setters.
     */
    public ProductInfo() {
    }

    /**
     * Must mirror writeToParcel exactly in order and type. For example, reading a double where an
     * int was written misaligns every field after it.
     */
    protected ProductInfo(Parcel in) {
        // Any nonzero byte means true, so both 1 and other values decode as valid.
        this.valid = in.readByte() != 0;
        this.merchantsProductId = in.readInt();
        this.merchantsId = in.readInt();
        this.houseId = in.readInt();
        this.conditions = in.readInt();
        this.payment = in.readInt();
        this.whole = in.readInt();
        this.paymentMonth = in.readInt();
        this.pledgeMonth = in.readInt();
        this.avgPrice = in.readDouble();
        this.monthPrice = in.readDouble();
        this.totolMoney = in.readDouble();
        this.proportion = in.readDouble();
        this.channelAvgPrice = in.readDouble();
        this.channelMonthPrice = in.readDouble();
        this.channelTotolMoney = in.readDouble();
        this.enterpriseMoney = in.readDouble();
        this.lease = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.productName = in.readString();
        this.cooperation = in.readString();
        this.productInvalidEnum = in.readString();
        this.permisesName = in.readString();
        this.houseIntro = in.readString();
        this.productRemark = in.readString();
        this.cancelPolicyTag = in.readString();
        this.mainImage = in.readString();
        // Builds a new ArrayList of ShortPrice from the count written by writeTypedList, or
        // returns null if a null list was written.
        this.shortPriceList = in.createTypedArrayList(ShortPrice.CREATOR);
        // The class loader lets readParcelable resolve the class name written by writeParcelable
        // and find that class's CREATOR.
        this.service = in.readParcelable(ProvideService.class.getClassLoader());
        this.cancelPolicy = in.readParcelable(OnlineCancel.class.getClassLoader());
        this.receiptInfo = in.readParcelable(ReceiptInfo.class.getClassLoader());
        // Uses ShortPriceInfo.CREATOR to match the element type of longPriceList as written.
        this.longPriceList = in.createTypedArrayList(ShortPriceInfo.CREATOR);
    }

    /**
     * The Parcelable machinery looks up this public static field by the name CREATOR to rebuild
     * instances. Renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            // Allocates an array of nulls of the requested size, for callers that read arrays of
            // ProductInfo from a parcel.
            return new ProductInfo[size];
        }
    };

    /**
     * 短租房价接口的模型
     * {
     * "createTime": "2016-09-06 08:19:54",//  日期时间字符串	创建时间
     * "effectiveTime": 20160921,//  int  有效期, 有效期有两种：精确到天：20160921;  精确到月：201609
     * "inventory": 10,//  int  库存
     * "updateTime": "2016-09-06 08:19:54",//  日期时间字符串	操作时间
     * "merchantsProductId": 116//  int	商户房源产品ID
     * "price": 160,//  int  价格
     * },
     */
    public static class ShortPrice implements Parcelable {

        private String createTime;// 12
        /**
         * A plain int. Nothing in this class tells the day-precision form from the month-precision
         * form described in the class comment.
         */
        private int effectiveTime;// 1
        private int inventory;// 1
        private int merchantsProductId;// 116
        /**
         * An int here, whereas ShortPriceInfo keeps its price as a float.
         */
        private int price;// 157
        private String updateTime;// 14

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(int effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public int getMerchantsProductId() {
            return merchantsProductId;
        }

        public void setMerchantsProductId(int merchantsProductId) {
            this.merchantsProductId = merchantsProductId;
        }

        public int getPrice() {
            return price;
        }

        /**
         * Stores the price as an int, so fractional prices cannot be held in this class.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order differs from declaration order: the four ints go first, then createTime
            // and updateTime. The Parcel constructor follows that same order.
            dest.writeInt(this.effectiveTime);
            dest.writeInt(this.inventory);
            dest.writeInt(this.merchantsProductId);
            dest.writeInt(this.price);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
        }

        public ShortPrice() {
        }

        /**
         * Reads four ints, then two strings, matching writeToParcel rather than the field
         * declarations.
         */
        protected ShortPrice(Parcel in) {
            this.effectiveTime = in.readInt();
            this.inventory = in.readInt();
            this.merchantsProductId = in.readInt();
            this.price = in.readInt();
            this.createTime = in.readString();
            this.updateTime = in.readString();
        }

        /**
         * ProductInfo passes this CREATOR to createTypedArrayList to rebuild shortPriceList.
         */
        public static final Parcelable.Creator<ShortPrice> CREATOR = new Parcelable.Creator<ShortPrice>() {
            @Override
            public ShortPrice createFromParcel(Parcel source) {
                return new ShortPrice(source);
            }

            @Override
            public ShortPrice[] newArray(int size) {
                return new ShortPrice[size];
            }
        };
    }

    /**
     * 发票信息
     * {
     * "receiptTitle",//nullable(否)=false发票抬头
     * "updateTime",//operationUpdateTime
     * "receiptContent",//nullable(否)=false发票内容
     * "receiptInfoId",//nullable(否)=false发票信息ID
     * "receiptType",//nullable(否)=false发票类型；0.及时，1.离店
     * "receiver",//nullable(否)=false收件人
     * "userTypeId",//nullable(否)=false用户类型ID
     * "mobile",//nullable(否)=false电话
     * "isDefault",//nullable(否)=false是否默认地址；1默认，0，非默认
     * "address",//nullable(否)=false收件地址
     * "userId",//nullable(否)=false用户ID
     * "createTime",//operationCreateTime
     * "addressDetail",//
     * }
     */
    public static class ReceiptInfo implements Parcelable, Serializable {

        /**
         * Besides Parcelable, this class implements Serializable, so it can also go through Java
         * serialization. All its fields are strings and primitives.
         */
        private String receiptTitle;// ""
        private String updateTime;// 2016-09-05 13:15:07
        private String receiptContent;// 增值税普通发票
        /**
         * Kept as a long and parceled with writeLong, as is userId.
         */
        private long receiptInfoId;// 4
        /**
         * One of three short codes, alongside userTypeId and isDefault. Each is widened to an int
         * in the parcel and narrowed back when read.
         */
        private short receiptType;// 1
        private String receiver;
        private short userTypeId;// 1
        private String mobile;
        /**
         * A short, not a boolean. No shown code checks that it holds 0 or 1.
         */
        private short isDefault;// 0
        private String address;
        private long userId;
        private String createTime;// 2016-08-08 13:57:57
        private String addressDetail;

        public long getReceiptInfoId() {
            return receiptInfoId;
        }

        public void setReceiptInfoId(long receiptInfoId) {
            this.receiptInfoId = receiptInfoId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public short getReceiptType() {
            return receiptType;
        }

        /**
         * Stores any short value. The receipt type codes listed in the class comment are not
         * enforced here.
         */
        public void setReceiptType(short receiptType) {
            this.receiptType = receiptType;
        }

        public short getUserTypeId() {
            return userTypeId;
        }

        public void setUserTypeId(short userTypeId) {
            this.userTypeId = userTypeId;
        }

        public String getReceiptTitle() {
            return receiptTitle;
        }

        public void setReceiptTitle(String receiptTitle) {
            this.receiptTitle = receiptTitle;
        }

        public String getReceiptContent() {
            return receiptContent;
        }

        public void setReceiptContent(String receiptContent) {
            this.receiptContent = receiptContent;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public short getIsDefault() {
            return isDefault;
        }

        /**
         * Takes a short, so a caller passing an int literal needs a cast, for example
         * setIsDefault((short) 1).
         */
        public void setIsDefault(short isDefault) {
            this.isDefault = isDefault;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two longs go first, the eight strings follow in this order, then the three
            // short codes as ints. ReceiptInfo(Parcel) must read them back in the same sequence.
            dest.writeLong(this.receiptInfoId);
            dest.writeLong(this.userId);
            dest.writeString(this.receiptTitle);
            dest.writeString(this.receiptContent);
            dest.writeString(this.receiver);
            dest.writeString(this.mobile);
            dest.writeString(this.address);
            dest.writeString(this.addressDetail);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            // writeInt widens the short. For example, receiptType 1 is written as int 1, and
            // (short) in.readInt() restores 1 with no loss, because the value started as a short.
            dest.writeInt(this.receiptType);
            dest.writeInt(this.userTypeId);
            dest.writeInt(this.isDefault);
        }

        public ReceiptInfo() {
        }

        /**
         * Reads the two longs, then the eight strings, then the three ints, matching the sequence
         * written by writeToParcel.
         */
        protected ReceiptInfo(Parcel in) {

            this.receiptInfoId = in.readLong();
            this.userId = in.readLong();
            this.receiptTitle = in.readString();
            this.receiptContent = in.readString();
            this.receiver = in.readString();
            this.mobile = in.readString();
            this.address = in.readString();
            this.addressDetail = in.readString();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            // The narrowing casts mirror the widening writeInt calls. They must stay in the order
            // receiptType, userTypeId, isDefault.
            this.receiptType = (short) in.readInt();
            this.userTypeId = (short) in.readInt();
            this.isDefault = (short) in.readInt();
        }

        /**
         * When nested in ProductInfo, this CREATOR is found through writeParcelable's class name
         * and the class loader passed to readParcelable.
         */
        public static final Parcelable.Creator<ReceiptInfo> CREATOR = new Parcelable.Creator<ReceiptInfo>() {
            @Override
            public ReceiptInfo createFromParcel(Parcel source) {
                return new ReceiptInfo(source);
            }

            @Override
            public ReceiptInfo[] newArray(int size) {
                return new ReceiptInfo[size];
            }
        };
    }

    /**
     * 在线取消政策信息
     * {
     * "title",//
     * "content",//
     * }
     */
    public static class OnlineCancel implements Parcelable {

        /**
         * Both fields may be null. They are written and read as strings in the order title, then
         * content.
         */
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // title must come before content here and in the Parcel constructor, since both are
            // untyped strings and a swap would go unnoticed.
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        public OnlineCancel() {
        }

        /**
         * Reads title first, then content, mirroring writeToParcel.
         */
        protected OnlineCancel(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<OnlineCancel> CREATOR = new Parcelable.Creator<OnlineCancel>() {
            @Override
            public OnlineCancel createFromParcel(Parcel source) {
                return new OnlineCancel(source);
            }

            @Override
            public OnlineCancel[] newArray(int size) {
                return new OnlineCancel[size];
            }
        };
    }

    /**
     * 提供服务
     * {
     * "breakfast",//	早餐
     * "clean",//	nullable(否)=false清洁标签；0.标准房，1.清扫房，2.高标房
     * "broadband",//	nullable(否)=false宽带
     * "linen",//	nullable(否)=false床单标签；1.定期一换，2.隔日一换，3.床单一客一换.4.其他
     * }
     */
    public static class ProvideService implements Parcelable {
        /**
         * An int, while the other three services are strings.
         */
        private int breakfast;
        private String broadband;
        private String linen;
        /**
         * Kept as a String. The numeric codes described in the class comment for clean and linen
         * are not parsed or checked here.
         */
        private String clean;

        public int getBreakfast() {
            return breakfast;
        }

        public void setBreakfast(int breakfast) {
            this.breakfast = breakfast;
        }

        public String getBroadband() {
            return broadband;
        }

        public void setBroadband(String broadband) {
            this.broadband = broadband;
        }

        public String getLinen() {
            return linen;
        }

        public void setLinen(String linen) {
            this.linen = linen;
        }

        public String getClean() {
            return clean;
        }

        public void setClean(String clean) {
            this.clean = clean;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int first, then broadband, linen and clean. The constructor reads them
            // back in that order.
            dest.writeInt(this.breakfast);
            dest.writeString(this.broadband);
            dest.writeString(this.linen);
            dest.writeString(this.clean);
        }

        public ProvideService() {
        }

        /**
         * Mirrors writeToParcel. Adding a service field means adding it at the same position on
         * both sides.
         */
        protected ProvideService(Parcel in) {
            this.breakfast = in.readInt();
            this.broadband = in.readString();
            this.linen = in.readString();
            this.clean = in.readString();
        }

        /**
         * ProductInfo reaches this CREATOR through readParcelable with this class's class loader.
         */
        public static final Parcelable.Creator<ProvideService> CREATOR = new Parcelable.Creator<ProvideService>() {
            @Override
            public ProvideService createFromParcel(Parcel source) {
                return new ProvideService(source);
            }

            @Override
            public ProvideService[] newArray(int size) {
                return new ProvideService[size];
            }
        };
    }

    /**
     * 短租房源一天两天接口模型
     * "createTime": "2016-09-06 08:20:31",//datetime	创建时间
     * "effectiveTime",//int	有效期
     * "inventory": 7,//short	库存
     * "price": 160,//float	产品价格
     * "updateTime": "2016-09-06 08:20:31"//datetime	更新时间
     */
    public static class ShortPriceInfo implements Parcelable {

        private long merchantsProductId;//暂无对应字段
        /**
         * Written with writeFloat and read with readFloat, so the value keeps float precision,
         * unlike the int price in ShortPrice.
         */
        private float price;//产品价格
        private String createTime;//创建时间
        private int effectiveTime;//有效期
        /**
         * A short in memory but an int in the parcel. The constructor casts it back with (short).
         */
        private short inventory;//库存
        private String updateTime;//更新时间

        /**
         * Returns a long, unlike the int merchantsProductId in ShortPrice and ProductInfo.
         */
        public long getMerchantsProductId() {
            return merchantsProductId;
        }

        public void setMerchantsProductId(long merchantsProductId) {
            this.merchantsProductId = merchantsProductId;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(int effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public short getInventory() {
            return inventory;
        }

        /**
         * Takes a short. A value outside the short range has to be narrowed by the caller before
         * it reaches here.
         */
        public void setInventory(short inventory) {
            this.inventory = inventory;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is long, float, string, int, int, string. The constructor below mirrors it, and any
            // new field must be added at the same position on both sides.
            dest.writeLong(this.merchantsProductId);
            dest.writeFloat(this.price);
            dest.writeString(this.createTime);
            dest.writeInt(this.effectiveTime);
            dest.writeInt(this.inventory);
            dest.writeString(this.updateTime);
        }

        public ShortPriceInfo() {
        }

        /**
         * Reads long, float, string, int, int, string, matching writeToParcel.
         */
        protected ShortPriceInfo(Parcel in) {
            this.merchantsProductId = in.readLong();
            this.price = in.readFloat();
            this.createTime = in.readString();
            this.effectiveTime = in.readInt();
            // Narrows the int written for inventory. The value came from a short, so the cast
            // returns it unchanged, for example 7 stays 7.
            this.inventory = (short) in.readInt();
            this.updateTime = in.readString();
        }

        /**
         * ProductInfo passes this CREATOR to createTypedArrayList when rebuilding longPriceList.
         */
        public static final Parcelable.Creator<ShortPriceInfo> CREATOR = new Parcelable.Creator<ShortPriceInfo>() {
            @Override
            public ShortPriceInfo createFromParcel(Parcel source) {
                return new ShortPriceInfo(source);
            }

            @Override
            public ShortPriceInfo[] newArray(int size) {
                return new ShortPriceInfo[size];
            }
        };
    }
}
