/*
 * A resident record that can be passed between Android components as a Parcelable. writeToParcel
 * flattens its seven fields, and the Parcel constructor reads them back, reached through CREATOR
 * when the platform unmarshals an instance.
 */
package com.obnotia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResidentInfo implements Parcelable {


    /**
     * 证件号码
     */
    private String papersNumber;

    /**
     * 凭证姓名
     */
    private String papersName;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 常住人id
     */
    private int habituallyId;

    /**
     * 手机号
     */
    private long mobile;

    /**
     * 真实姓名
     */
    private String name;

    /**
     * 用户id
     */
    private int userId;

    /**
     * Leaves strings null and numbers zero until the setters fill them.
     */
    public ResidentInfo() { }

    /**
     * Reads in exactly the order writeToParcel writes: createTime, habituallyId, mobile,
     * papersNumber, papersName, name, userId. This order differs from the field declaration order.
     * Any change to one sequence must be mirrored in the other, or values shift into the wrong
     * fields.
     */
    protected ResidentInfo(Parcel in) {
        createTime = in.readString();
        habituallyId = in.readInt();
        mobile = in.readLong();
        papersNumber = in.readString();
        papersName = in.readString();
        name = in.readString();
        userId = in.readInt();
    }

    /**
     * Parcelable requires this field. The platform calls createFromParcel to rebuild an instance
     * and newArray to allocate typed arrays, whose slots start as null.
     */
    public static final Creator<ResidentInfo> CREATOR = new Creator<ResidentInfo>() {
        @Override
        public ResidentInfo createFromParcel(Parcel in) {
            return new ResidentInfo(in);
        }

        @Override
        public ResidentInfo[] newArray(int size) {
            return new ResidentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it, so unset text fields survive
        // the round trip.
        dest.writeString(createTime);
        dest.writeInt(habituallyId);
        dest.writeLong(mobile);
        dest.writeString(papersNumber);
        dest.writeString(papersName);
        dest.writeString(name);
        dest.writeInt(userId);
    }

    /**
     * 获取证件号码
     *
     * @return papersNumber
     */
    public String getPapersNumber() {
        return papersNumber;
    }

    /**
     * 设置证件号码
     *
     * @param papersNumber 证件号码
     */
    public void setPapersNumber(String papersNumber) {
        this.papersNumber = papersNumber;
    }

    /**
     * 获取凭证姓名
     *
     * @return papersName
     */
    public String getPapersName() {
        return papersName;
    }

    /**
     * 设置凭证姓名
     *
     * @param papersName 凭证姓名
     */
    public void setPapersName(String papersName) {
        this.papersName = papersName;
    }

    /**
     * 获取创建时间
     *
     * @return createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 设置创建时间
     *
     * @param createTime 创建时间
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 获取常住人id
     *
     * @return habituallyId
     */
    public int getHabituallyId() {
        return habituallyId;
    }

    /**
     * 设置常住人id
     *
     * @param habituallyId 常住人id
     */
    public void setHabituallyId(int habituallyId) {
        this.habituallyId = habituallyId;
    }

    /**
     * 获取手机号
     *
     * @return mobile
     */
    public long getMobile() {
        return mobile;
    }

    /**
     * 设置手机号
     *
     * @param mobile 手机号
     */
    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    /**
     * 获取真实姓名
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置真实姓名
     *
     * @param name 真实姓名
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取用户id
     *
     * @return userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * 设置用户id
     *
     * @param userId 用户id
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

}
