/*
 * A parent place entry with an id, name, type, marker value and its child PlaceMenu2 list, passed
 * between components as a Parcelable; only selected can change after construction. writeToParcel
 * and the Parcel constructor must keep the same field sequence.
 */
package com.obnotia.bean2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PlaceMenu1 implements Parcelable {

    public final int dataMark;
    public final int id;
    public final String name;
    public final String type;
    public final List<PlaceMenu2> stations;

    public boolean selected;

    /**
     * code is stored as id, and the stations list is kept as given, not copied.
     */
    public PlaceMenu1(int dataMark, int code, String name, String type, List<PlaceMenu2> stations) {
        this.dataMark = dataMark;
        this.id = code;
        this.name = name;
        this.type = type;
        this.stations = stations;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dataMark);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        // Each station is written through its own writeToParcel, which writes its parent as well
        // unless a PlaceMenu2 write is already in progress on this thread.
        dest.writeList(this.stations);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    protected PlaceMenu1(Parcel in) {
        this.dataMark = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
        // readList appends into an existing list, so a fresh one is needed first; the PlaceMenu2
        // class loader lets the stations be rebuilt.
        this.stations = new ArrayList<>();
        in.readList(this.stations, PlaceMenu2.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

    public static final Creator<PlaceMenu1> CREATOR = new Creator<PlaceMenu1>() {
        public PlaceMenu1 createFromParcel(Parcel source) {
            return new PlaceMenu1(source);
        }

        public PlaceMenu1[] newArray(int size) {
            return new PlaceMenu1[size];
        }
    };
}
