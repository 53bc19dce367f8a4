/*
 * Invoice record holding the title, the receiver's contact details and the address. It is parsed
 * from JSON and passed between screens as a Parcelable. The parcel constructor and writeToParcel
 * must keep the same seven-field order; shifting by one slot would read a string where an int was
 * written.
 */
package com.obnotia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One invoice of receipt/list ("receiptInfoList"), parsed by Gson; passed between screens as a
 * Parcelable. isDefault is 1 for the default invoice.
 */
public class InvoiceInfo implements Parcelable {

    /**
     * There is no setter, so the id is set only by the JSON parser or when reading a parcel.
     */
    private int receiptInfoId;
    private String receiptTitle;  // 发票抬头
    private String receiver;  // 收件人
    private String mobile;
    private String address;  // 省市区
    private String addressDetail;  // 详细地址
    /**
     * Holds 1 for the default invoice and any other value otherwise. A missing key parses to 0,
     * which means not default.
     */
    private int isDefault;

    public InvoiceInfo() {
    }

    /**
     * Order is id, title, receiver, mobile, address, detail, then the default flag, matching
     * writeToParcel field for field.
     */
    protected InvoiceInfo(Parcel in) {
        receiptInfoId = in.readInt();
        receiptTitle = in.readString();
        receiver = in.readString();
        mobile = in.readString();
        address = in.readString();
        addressDetail = in.readString();
        isDefault = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel in) {
            return new InvoiceInfo(in);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            return new InvoiceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are written in the order the parcel constructor reads them back. A
        // field added here must also be added there, at the same position.
        dest.writeInt(receiptInfoId);
        dest.writeString(receiptTitle);
        dest.writeString(receiver);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(addressDetail);
        dest.writeInt(isDefault);
    }

    public int getReceiptInfoId() {
        return receiptInfoId;
    }

    public String getReceiptTitle() {
        return receiptTitle;
    }

    public void setReceiptTitle(String receiptTitle) {
        this.receiptTitle = receiptTitle;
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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
