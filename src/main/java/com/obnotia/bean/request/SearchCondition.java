/*
 * Immutable search filter, built through the nested Builder and passed between Android components
 * as a Parcelable. The Builder takes the city id up front, sets the other fields through chained
 * calls, and build() copies them into the final fields. writeToParcel and the Parcel constructor
 * must write and read the same fields in the same order, with each boolean label sent as one byte.
 */
package com.obnotia.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnotia.bean2.PlaceMenu2;

import java.util.List;

public class SearchCondition implements Parcelable {
    public final int cityId;
    public final String keyword;
    public final boolean labelKitchen; // 有厨房
    public final boolean labelSubway; // 地铁
    public final boolean labelImRent; // 立即可租
    public final List<PlaceMenu2> placeMenu2List;
    public final int startPrice;
    public final int endPrice;

    /**
     * Copies the builder's values, but placeMenu2List refers to the same list, so changes to that
     * list after build() show up in this object.
     */
    private SearchCondition(Builder builder) {
        cityId = builder.cityId;
        keyword = builder.keyword;
        labelKitchen = builder.labelKitchen;
        labelImRent = builder.labelImRent;
        labelSubway = builder.labelSubway;
        placeMenu2List = builder.placeMenu2List;
        startPrice = builder.startPrice;
        endPrice = builder.endPrice;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor,
     * and newArray to make typed arrays.
     */
    public static final Parcelable.Creator<SearchCondition> CREATOR = new Parcelable.Creator<SearchCondition>() {
        @Override
        public SearchCondition createFromParcel(Parcel source) {
            return new SearchCondition(source);
        }

        @Override
        public SearchCondition[] newArray(int size) {
            return new SearchCondition[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read back by position, so this order must match the Parcel constructor
     * exactly. The labels go kitchen, subway, then immediate-rent, which differs from the field
     * order. Swapping two writes would silently mix values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cityId);
        dest.writeString(this.keyword);
        // Each boolean becomes byte 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(this.labelKitchen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.labelSubway ? (byte) 1 : (byte) 0);
        dest.writeByte(this.labelImRent ? (byte) 1 : (byte) 0);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null. Otherwise it returns a new ArrayList of PlaceMenu2 items.
        dest.writeTypedList(this.placeMenu2List);
        dest.writeInt(this.startPrice);
        dest.writeInt(this.endPrice);
    }

    protected SearchCondition(Parcel in) {
        this.cityId = in.readInt();
        this.keyword = in.readString();
        this.labelKitchen = in.readByte() != 0;
        this.labelSubway = in.readByte() != 0;
        this.labelImRent = in.readByte() != 0;
        this.placeMenu2List = in.createTypedArrayList(PlaceMenu2.CREATOR);
        this.startPrice = in.readInt();
        this.endPrice = in.readInt();
    }

    public static class Builder {
        /**
         * The city id is final and set only by the constructor, so it is required. Left unset,
         * keyword and the place list stay null and the labels stay false.
         */
        private final int cityId;
        private String keyword;
        private boolean labelKitchen;
        private boolean labelSubway;
        private boolean labelImRent;
        private List<PlaceMenu2> placeMenu2List;
        /**
         * Both prices default to -1, so a condition built without setStartPrice or setEndPrice
         * carries -1 rather than 0.
         */
        private int startPrice = -1;
        private int endPrice = -1;

        public Builder(int cityId) {
            this.cityId = cityId;
        }

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setLabelKitchen(boolean labelKitchen) {
            this.labelKitchen = labelKitchen;
            return this;
        }

        public Builder setLabelSubway(boolean labelSubway) {
            this.labelSubway = labelSubway;
            return this;
        }

        public Builder setLabelImRent(boolean labelImRent) {
            this.labelImRent = labelImRent;
            return this;
        }

        public Builder setPlaceMenu2List(List<PlaceMenu2> placeMenu2List) {
            this.placeMenu2List = placeMenu2List;
            return this;
        }

        public Builder setStartPrice(int startPrice) {
            this.startPrice = startPrice;
            return this;
        }

        public Builder setEndPrice(int endPrice) {
            this.endPrice = endPrice;
            return this;
        }

        /**
         * Each call makes a new SearchCondition from the builder's current values, and all of them
         * share the same place list.
         */
        public SearchCondition build() {
            return new SearchCondition(this);
        }
    }
}
