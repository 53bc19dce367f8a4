/*
 * Parcelable record for one piece of house equipment: an id and a type as ints, an exist flag, a
 * name and a file URL. The Parcel constructor reads the fields in the same order writeToParcel
 * writes them, and HouseInfo uses CREATOR to rebuild both its living and daily device lists.
 */
package com.obnotia.model.premisesdetail;

import android.os.Parcel;
import android.os.Parcelable;

public class LivingDeviceInfo implements Parcelable {

    private int houseEquipmentId;
    private int equipmentType;
    /**
     * The field is named exist, but its accessors are isExists and setExists.
     */
    private boolean exist;
    private String equipmentName;
    private String fileUrl;

    public LivingDeviceInfo() {
    }

    protected LivingDeviceInfo(Parcel in) {
        houseEquipmentId = in.readInt();
        equipmentType = in.readInt();
        // Read back from a byte: nonzero is true, matching the 1 or 0 written below.
        exist = in.readByte() != 0;
        equipmentName = in.readString();
        fileUrl = in.readString();
    }

    public static final Creator<LivingDeviceInfo> CREATOR = new Creator<LivingDeviceInfo>() {
        @Override
        public LivingDeviceInfo createFromParcel(Parcel in) {
            return new LivingDeviceInfo(in);
        }

        @Override
        public LivingDeviceInfo[] newArray(int size) {
            return new LivingDeviceInfo[size];
        }
    };

    public int getHouseEquipmentId() {
        return houseEquipmentId;
    }

    public void setHouseEquipmentId(int houseEquipmentId) {
        this.houseEquipmentId = houseEquipmentId;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public boolean isExists() {
        return exist;
    }

    public void setExists(boolean exists) {
        this.exist = exists;
  }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Keep this order in step with the Parcel constructor; a field written out of place shifts
     * every value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(houseEquipmentId);
        dest.writeInt(equipmentType);
        dest.writeByte((byte) (exist ? 1 : 0));
        dest.writeString(equipmentName);
        dest.writeString(fileUrl);
    }

    /**
     * Zero means no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
