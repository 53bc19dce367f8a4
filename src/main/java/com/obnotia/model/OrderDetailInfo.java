/*
 * Holds one order's details: identifiers, stay dates, amounts, counts, payment terms, product and
 * receipt info, invoice and contact fields, and the list of check-in persons. The class has
 * getters only, and nothing in it assigns the fields, so their values must come from outside, for
 * example by deserialization. It implements Serializable, so Java serialization of an order also
 * needs every non-transient field's type to be serializable. That includes ProductInfo, its
 * ReceiptInfo and CheckPersons, and CheckPersons does implement Serializable.
 */
package com.obnotia.model;

import com.obnotia.model.premisesdetail.ProductInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderDetailInfo implements Serializable {

    /**
     * orderId : 61
     * userId : 3
     * houseId : 4098
     * tenancy : 1
     * checkInTime : 20200905
     * checkOutTime : 20200905
     * price : 52
     * total : 52.00
     * status : 0
     * numberOfPeople : 3
     * rentTotal : 52.00
     * taxFee : 0.00
     * gainPoint : 0
     * expireTime : 0
     * createTime : 20200904
     * rommNum : 1
     * modePayment : 先住后付，分月
     * childrenNum : 0
     * orderType : normal
     * paymentStatus :
     * productInfoId : 1820
     * paymentMonth :
     * pledgeMonth : 1
     */

    private long orderId;
    private long userId;
    private long houseId;
    private String houseName;
    private String tenancy;
    /**
     * The stay dates are ints while createTime is a String. The sample value 20200905 fits easily
     * within int range.
     */
    private int checkInTime;
    private int checkOutTime;
    private double price;
    /**
     * The money amounts are BigDecimal, so a value like the sample total 52.00 keeps its two
     * decimal places. price alone is a double and would not.
     */
    private BigDecimal total;
    private String status;
    /**
     * The people, room, child and month counts are shorts and cannot exceed 32767.
     */
    private short numberOfPeople;
    private BigDecimal rentTotal;
    private BigDecimal taxFee;
    /**
     * gainPoint is a BigDecimal here, while NewPointBean keeps its point values as floats.
     */
    private BigDecimal gainPoint;
    private ProductInfo.ReceiptInfo receiptInfo;
    private long expireTime;
    private String createTime;
    private short rommNum;
    private String modePayment;
    private short childrenNum;
    private String orderType;
    private String paymentStatus;
    private long productInfoId;
    private short paymentMonth;
    private short pledgeMonth;
    private ProductInfo product;


    private String cooperation; // 合作方式
    private double proportion; // 让利比例
    private double enterpriseMoney;
    private String requirements; // 入住要求

    private String invoiceTitle; // 发票抬头
    private String invoiceAddress; // 发票寄送地址

    private String orderAnName;
    private String orderAnMobile;

    /**
     * totolMoney and preferential are held apart from total and rentTotal. This class works out no
     * relation between any of these amounts.
     */
    private BigDecimal totolMoney;
    private BigDecimal preferential;
    private List<CheckPersons> checkPersonList;

    /**
     * Returns the stored list itself, not a copy, so changing it changes this order. It is null
     * when no list was set.
     */
    public List<CheckPersons> getCheckPersonList() {
        return checkPersonList;
    }
    public long getOrderId() {
        return orderId;
    }

    public long getUserId() {
        return userId;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getTenancy() {
        return tenancy;
    }

    public int getCheckInTime() {
        return checkInTime;
    }

    public int getCheckOutTime() {
        return checkOutTime;
    }

    public double getPrice() {
        return price;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getStatus() {
        return status;
    }

    public short getNumberOfPeople() {
        return numberOfPeople;
    }

    public BigDecimal getRentTotal() {
        return rentTotal;
    }

    public BigDecimal getTaxFee() {
        return taxFee;
    }

    public BigDecimal getGainPoint() {
        return gainPoint;
    }

    public ProductInfo.ReceiptInfo getReceiptInfo() {
        return receiptInfo;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public short getRommNum() {
        return rommNum;
    }

    public String getModePayment() {
        return modePayment;
    }

    public short getChildrenNum() {
        return childrenNum;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public long getProductInfoId() {
        return productInfoId;
    }

    public short getPaymentMonth() {
        return paymentMonth;
    }

    public short getPledgeMonth() {
        return pledgeMonth;
    }

    public ProductInfo getProduct() {
        return product;
    }

    public String getCooperation() {
        return cooperation;
    }

    public double getProportion() {
        return proportion;
    }

    public double getEnterpriseMoney() {
        return enterpriseMoney;
    }

    public String getRequirements() {
        return requirements;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getOrderAnName() {
        return orderAnName;
    }

    public String getOrderAnMobile() {
        return orderAnMobile;
    }

    public BigDecimal getTotolMoney() {
        return totolMoney;
    }

    public BigDecimal getPreferential() {
        return preferential;
    }
}
