/*
 * One image record of a premises (ids, type, sort order, path and description), made Parcelable so
 * it can travel in a Parcel. The Parcel constructor reads the four ints and two Strings in the
 * same order writeToParcel writes them.
 */
package com.obnotia.model.premisesdetail;

import android.os.Parcel;
import android.os.Parcelable;

public class PremisesImage implements Parcelable {

    private int premisesFileId;
    private int premisesId;
    private int fileType;
    private int fileSort;
    private String filePath;
    private String fileDesc;

    public PremisesImage() {
    }

    /**
     * Order must match writeToParcel: four readInt calls, then two readString calls; reordering
     * either side shifts every later value.
     */
    protected PremisesImage(Parcel in) {
        premisesFileId = in.readInt();
        premisesId = in.readInt();
        fileType = in.readInt();
        fileSort = in.readInt();
        filePath = in.readString();
        fileDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(premisesFileId);
        dest.writeInt(premisesId);
        dest.writeInt(fileType);
        dest.writeInt(fileSort);
        dest.writeString(filePath);
        dest.writeString(fileDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR; newArray returns an all-null array of the
     * requested size.
     */
    public static final Creator<PremisesImage> CREATOR = new Creator<PremisesImage>() {
        @Override
        public PremisesImage createFromParcel(Parcel in) {
            return new PremisesImage(in);
        }

        @Override
        public PremisesImage[] newArray(int size) {
            return new PremisesImage[size];
        }
    };

    public int getPremisesFileId() {
        return premisesFileId;
    }

    public void setPremisesFileId(int premisesFileId) {
        this.premisesFileId = premisesFileId;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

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
}
