/*
 * Carries one int and one float through an Android Parcel. The parceling constructor reads them in
 * the same fixed order that writeToParcel writes them, so a parceled copy rebuilds with equal
 * values.
 */
package com.obnotia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumeRegulation implements Parcelable {
    private int faceAlue;
    private float consumeSum;

    public ConsumeRegulation() {
    }

    /**
     * Reads the int first and then the float, exactly as writeToParcel writes them. Changing the
     * order on one side only would make each read pick up the wrong value.
     */
    protected ConsumeRegulation(Parcel in) {
        faceAlue = in.readInt();
        consumeSum = in.readFloat();
    }

    /**
     * Used to rebuild instances, including when CouponDetail reads this object back as a nested
     * part.
     */
    public static final Creator<ConsumeRegulation> CREATOR = new Creator<ConsumeRegulation>() {
        @Override
        public ConsumeRegulation createFromParcel(Parcel in) {
            return new ConsumeRegulation(in);
        }

        @Override
        public ConsumeRegulation[] newArray(int size) {
            return new ConsumeRegulation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(faceAlue);
        parcel.writeFloat(consumeSum);
    }

    public int getFaceAlue() {
        return faceAlue;
    }

    public void setFaceAlue(int faceAlue) {
        this.faceAlue = faceAlue;
    }

    public float getConsumeSum() {
        return consumeSum;
    }

    public void setConsumeSum(float consumeSum) {
        this.consumeSum = consumeSum;
    }
}
