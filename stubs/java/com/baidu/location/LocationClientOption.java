package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not the vendor's code; that SDK is
 * not served). Holds the settings the app makes; LocationClient reads openGps and isNeedAddress.
 */
public class LocationClientOption {
    boolean openGps;
    boolean isNeedAddress;
    String coorType;
    String prodName;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Kept for the record only: coordinates are delivered as the device reports them. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    /** 0 (what the app sets) means one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
