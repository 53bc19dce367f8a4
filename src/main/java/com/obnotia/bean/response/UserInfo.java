/*
 * Holds a user's profile, account and membership values and moves them between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel form a pair: writeToParcel emits
 * fields in a fixed sequence and the constructor reads them back in exactly that sequence, so the
 * two must change together. cloneThis builds a separate instance field by field, and the only
 * public setters are for the head portrait and the WeChat binding flag.
 */
package com.obnotia.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Final, so no subclass can add state that writeToParcel and the Parcel constructor would not
 * carry.
 */
@SuppressWarnings("unused")
public final class UserInfo implements Parcelable {
    /**
     * Android looks this public static field up by name to rebuild instances; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    private long userInfoId;
    private long userId;
    private String userName;
    private String headPortrait;
    private String realname;
    private String mobile;
    private String email;
    private short userTypeId;
    private short sex;
    private String birthday;
    private String company;
    private String position;
    private String address;
    private String createTime;
    private int point;
    private String loginTime;
    private String source;
    private int quota;
    private String updateTime;
    private int manageUserId;
    private int obligate;
    private int memberLevel;
    private String upgradeTime;
    private float consumption;
    private boolean bindedWechat; // 是否绑定微信(true绑定，false未绑定)
    private int availableCouponCount; // 可用红包/点评券数量
    private double zmPoint; // 芝麻积分

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false for
     * bindedWechat.
     */
    public UserInfo() {
    }

    /**
     * Parcel stores no field names, so each read must match the type and position of the
     * corresponding write; one swapped or missing read misaligns every value read after it.
     */
    protected UserInfo(Parcel in) {
        this.userInfoId = in.readLong();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.headPortrait = in.readString();
        this.realname = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
        this.birthday = in.readString();
        this.company = in.readString();
        this.position = in.readString();
        this.address = in.readString();
        this.createTime = in.readString();
        this.point = in.readInt();
        this.loginTime = in.readString();
        this.source = in.readString();
        this.quota = in.readInt();
        this.updateTime = in.readString();
        this.manageUserId = in.readInt();
        this.obligate = in.readInt();
        this.memberLevel = in.readInt();
        this.upgradeTime = in.readString();
        this.consumption = in.readFloat();
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel writes.
        this.bindedWechat = in.readByte() != 0;
        this.availableCouponCount = in.readInt();
        this.zmPoint = in.readDouble();
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    /**
     * Changes only this instance; copies made earlier with cloneThis keep their old value, and
     * setBindedWechat behaves the same way.
     */
    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPosition() {
        return position;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPoint() {
        return point;
    }

    public String getSource() {
        return source;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isBindedWechat() {
        return bindedWechat;
    }

    public void setBindedWechat(boolean bindedWechat) {
        this.bindedWechat = bindedWechat;
    }

    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public double getZmPoint() {
        return zmPoint;
    }

    /**
     * Builds the copy by direct field assignment instead of through a Parcel. Each copied field is
     * a String or a primitive, and Strings are immutable, so the copy shares no mutable state:
     * changing headPortrait on the copy leaves the original untouched. A field added to the class
     * needs a line here, or the copy keeps that field's default.
     */
    public UserInfo cloneThis() {
        UserInfo userInfo = new UserInfo();
        userInfo.userInfoId = this.userInfoId;
        userInfo.userId = this.userId;
        userInfo.userName = this.userName;
        userInfo.headPortrait = this.headPortrait;
        userInfo.realname = this.realname;
        userInfo.mobile = this.mobile;
        userInfo.email = this.email;
        userInfo.birthday = this.birthday;
        userInfo.company = this.company;
        userInfo.position = this.position;
        userInfo.address = this.address;
        userInfo.createTime = this.createTime;
        userInfo.point = this.point;
        userInfo.loginTime = this.loginTime;
        userInfo.source = this.source;
        userInfo.quota = this.quota;
        userInfo.updateTime = this.updateTime;
        userInfo.manageUserId = this.manageUserId;
        userInfo.obligate = this.obligate;
        userInfo.memberLevel = this.memberLevel;
        userInfo.upgradeTime = this.upgradeTime;
        userInfo.consumption = this.consumption;
        userInfo.bindedWechat = this.bindedWechat;
        userInfo.availableCouponCount = this.availableCouponCount;
        userInfo.zmPoint = this.zmPoint;
        return userInfo;
    }

    /**
     * Joins every field into one line; mobile is printed without quotes, unlike the other strings.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "userInfoId=" + userInfoId +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", realname='" + realname + '\'' +
                ", mobile=" + mobile +
                ", email='" + email + '\'' +
                ", userTypeId=" + userTypeId +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", company='" + company + '\'' +
                ", position='" + position + '\'' +
                ", address='" + address + '\'' +
                ", createTime='" + createTime + '\'' +
                ", pointValue=" + point +
                ", loginTime='" + loginTime + '\'' +
                ", source='" + source + '\'' +
                ", quota=" + quota +
                ", updateTime='" + updateTime + '\'' +
                ", manageUserId=" + manageUserId +
                ", obligate=" + obligate +
                ", memberLevel=" + memberLevel +
                ", upgradeTime='" + upgradeTime + '\'' +
                ", consumption=" + consumption +
                ", bindedWechat=" + bindedWechat +
                ", availableCouponCount=" + availableCouponCount +
                ", zmPoint=" + zmPoint +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content this bit mask flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed sequence the Parcel constructor reads. The flags argument goes
     * unused because no field is itself a Parcelable, and null strings can be written and read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userInfoId);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.headPortrait);
        dest.writeString(this.realname);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeString(this.birthday);
        dest.writeString(this.company);
        dest.writeString(this.position);
        dest.writeString(this.address);
        dest.writeString(this.createTime);
        dest.writeInt(this.point);
        dest.writeString(this.loginTime);
        dest.writeString(this.source);
        dest.writeInt(this.quota);
        dest.writeString(this.updateTime);
        dest.writeInt(this.manageUserId);
        dest.writeInt(this.obligate);
        dest.writeInt(this.memberLevel);
        dest.writeString(this.upgradeTime);
        dest.writeFloat(this.consumption);
        // The flag is sent as a single byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back into a boolean with != 0.
        dest.writeByte(bindedWechat ? (byte) 1 : (byte) 0);
        dest.writeInt(this.availableCouponCount);
        dest.writeDouble(this.zmPoint);
    }
}
