package com.obnotia.model.premisesdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of HouseInfo's tagList. It travels inside HouseInfo's parcel; no caller reads a field
 * of it, so it writes nothing.
 */
public class TagInfo implements Parcelable {

    public TagInfo() {
    }

    protected TagInfo(Parcel in) {
    }

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo(in);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
