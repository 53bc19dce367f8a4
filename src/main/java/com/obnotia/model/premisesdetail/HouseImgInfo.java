/*
 * Parcelable record for one house image: file type, sort and order ints, the file and house ids as
 * longs, and path, description and creation time as Strings. The Parcel constructor reads exactly
 * what writeToParcel writes, in the same order, because a Parcel carries no field names; CREATOR
 * is how HouseInfo rebuilds its four image lists.
 */
package com.obnotia.model.premisesdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *@function  房间图片
 */

public class HouseImgInfo implements Parcelable {

    public HouseImgInfo() {
    }

    /**
     * Order must stay three ints, two longs, then three Strings, matching writeToParcel; inserting
     * a field in only one of the two places shifts every later value.
     */
    protected HouseImgInfo(Parcel in) {
        fileType = in.readInt();
        fileSort = in.readInt();
        orderBy = in.readInt();
        houseFileId = in.readLong();
        houseId = in.readLong();
        filePath = in.readString();
        fileDesc = in.readString();
        createTime = in.readString();
    }

    /**
     * Parcel calls this to rebuild items, for example through createTypedArrayList in HouseInfo;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<HouseImgInfo> CREATOR = new Creator<HouseImgInfo>() {
        @Override
        public HouseImgInfo createFromParcel(Parcel in) {
            return new HouseImgInfo(in);
        }

        @Override
        public HouseImgInfo[] newArray(int size) {
            return new HouseImgInfo[size];
        }
    };

    private int fileType;
    private int fileSort;
    private int orderBy;
    private long houseFileId;
    private long houseId;
    private String filePath;
    private String fileDesc;
    private String createTime;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileSort() {
        return fileSort;
    }

    public void setFileSort(int fileSort) {
        this.fileSort = fileSort;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public long getHouseFileId() {
    return houseFileId;
  }

    public void setHouseFileId(long houseFileId) {
        this.houseFileId = houseFileId;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getFilePath() {
    return filePath;
  }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileDesc() {
    return fileDesc;
  }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Zero means the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change here needs the same change in the Parcel constructor; null Strings are written
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileType);
        dest.writeInt(fileSort);
        dest.writeInt(orderBy);
        dest.writeLong(houseFileId);
        dest.writeLong(houseId);
        dest.writeString(filePath);
        dest.writeString(fileDesc);
        dest.writeString(createTime);
    }
}
