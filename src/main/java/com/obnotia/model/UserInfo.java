/*
 * Holds the logged-in user's fields and carries them between Android components through a Parcel.
 * Values enter only through the Parcel constructor; the no-argument constructor leaves every field
 * at its default. The constructor reads the fields in exactly the order and types that
 * writeToParcel writes them, so the two must always change together.
 */
package com.obnotia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user as user/userInfo answers it ("userInfo", the keys of bean.response.UserInfo);
 * passed between screens as a Parcelable.
 */
public class UserInfo implements Parcelable {

    private long userId;
    private String userName;
    private String headPortrait;  // 头像
    private String email;
    private int point;  // 积分
    private int availableCouponCount;  // 可用红包数量
    private boolean bindedWechat;  // 是否绑定微信
    private double zmPoint;  // 芝麻积分

    public UserInfo() {
    }

    /**
     * Reads fields in the same order and types as writeToParcel; reordering or dropping one read
     * shifts every later field.
     */
    protected UserInfo(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        headPortrait = in.readString();
        email = in.readString();
        point = in.readInt();
        availableCouponCount = in.readInt();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        bindedWechat = in.readByte() != 0;
        zmPoint = in.readDouble();
    }

    /**
     * The platform looks up this static field to rebuild instances; newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(headPortrait);
        dest.writeString(email);
        dest.writeInt(point);
        dest.writeInt(availableCouponCount);
        // Written as 1 or 0, which the != 0 test in the Parcel constructor reads back.
        dest.writeByte((byte) (bindedWechat ? 1 : 0));
        dest.writeDouble(zmPoint);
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

    public String getEmail() {
        return email;
    }

    public int getPoint() {
        return point;
    }

    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public boolean isBindedWechat() {
        return bindedWechat;
    }

    public double getZmPoint() {
        return zmPoint;
    }
}
