/*
 * A child place entry, such as a station, with coordinates kept as strings and a reference back to
 * its PlaceMenu1 parent. Parceling a station carries its parent too, and a thread-local flag stops
 * the parent's own station list from writing parents again, which would otherwise recurse between
 * parent and child without end.
 */
package com.obnotia.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceMenu2 implements Parcelable {
    public final static int ID_ALL = -1;
    public final static int ID_NONE = -2;
    public final static int ALL_SELECTED = -1;

    public final PlaceMenu1 parent;
    public final int id;
    public final String name;
    public final String longitude;
    public final String latitude;

    public boolean isSelected;

    /**
     * Set only while this thread writes a station's parent; being a ThreadLocal, it is not seen by
     * writes running on other threads.
     */
    private static final ThreadLocal<Boolean> WRITING_PARENT = new ThreadLocal<Boolean>();

    public PlaceMenu2(PlaceMenu1 parent, int id, String name, String longitude, String latitude) {
        this.parent = parent;
        this.id = id;
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (Boolean.TRUE.equals(WRITING_PARENT.get())) {
            // Stations nested inside a parent being written carry no parent of their own.
            dest.writeParcelable(null, flags);
        } else {
            // Example: writing station S sets the flag and writes parent P, and P's stations, S
            // included, then write a null parent. remove in finally clears the flag even if
            // writing throws, so later writes on this thread include their parent again.
            WRITING_PARENT.set(Boolean.TRUE);
            try {
                dest.writeParcelable(this.parent, flags);
            } finally {
                WRITING_PARENT.remove();
            }
        }
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
    }

    protected PlaceMenu2(Parcel in) {
        // Stations read back inside this parent have a null parent and are separate objects from
        // this one.
        this.parent = in.readParcelable(PlaceMenu1.class.getClassLoader());
        this.id = in.readInt();
        this.name = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<PlaceMenu2> CREATOR = new Creator<PlaceMenu2>() {
        public PlaceMenu2 createFromParcel(Parcel source) {
            return new PlaceMenu2(source);
        }

        public PlaceMenu2[] newArray(int size) {
            return new PlaceMenu2[size];
        }
    };
}
