/*
 * Plain data holder with one private field and a public getter and setter per value, and no logic
 * between them. Unset fields keep Java defaults: null for strings, 0 for ints and false for
 * booleans. The setters accept any value, including null and negative numbers, without checks.
 */
package com.obnotia.model;

public class FavorInfoListBeam {


    /**
     * apart : 1
     * status : 20
     * dayPrice : 215.0
     * monthPrice : 0.00
     * permisesName : 温馨家园
     * exist : true
     * permisesId : 104
     */

    private String imgUrl;
    private int apart;
    /**
     * status is an int here, while HouseBean keeps its status as a String, so the two cannot be
     * copied across directly.
     */
    private int status;
    /**
     * Both prices are Strings, not numbers, so the exact received text is kept, trailing zeros
     * included. Parse them before comparing or summing.
     */
    private String dayPrice;
    private String monthPrice;
    private String permisesName;
    private boolean exist;
    private int permisesId;
    /**
     * isVideo is an int rather than a boolean and is read through getIsVideo. Nothing limits it to
     * 0 or 1.
     */
    private int isVideo;
    private boolean preferential;

    public String getBrandFilePath() {
        return brandFilePath;
    }

    public void setBrandFilePath(String brandFilePath) {
        this.brandFilePath = brandFilePath;
    }

    /**
     * brandFilePath and the other fields declared between accessors are ordinary instance fields.
     * Their position in the file has no effect.
     */
    private String brandFilePath;

    public String getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBrandTypeName() {
        return brandTypeName;
    }

    public void setBrandTypeName(String brandTypeName) {
        this.brandTypeName = brandTypeName;
    }

    private String brandTypeName;

    public boolean isToFilm() {
        return toFilm;
    }

    public void setToFilm(boolean toFilm) {
        this.toFilm = toFilm;
    }


    private boolean toFilm;
    private boolean speedBooking;

    public boolean isSpeedBooking() {
        return speedBooking;
    }

    public void setSpeedBooking(boolean speedBooking) {
        this.speedBooking = speedBooking;
    }


    public boolean isDoorLock() {
        return doorLock;
    }

    public void setDoorLock(boolean doorLock) {
        this.doorLock = doorLock;
    }

    /**
     * The getter shares the field's own name isZhimaxinyong, while the setter drops the is prefix.
     * The pair therefore does not follow the field name the way the other accessors do.
     */
    public boolean isZhimaxinyong() {
        return isZhimaxinyong;
    }

    public void setZhimaxinyong(boolean zhimaxinyong) {
        isZhimaxinyong = zhimaxinyong;
    }


    private boolean doorLock;
    private boolean isZhimaxinyong;

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getPermisesName() {
        return permisesName;
    }

    public void setPermisesName(String permisesName) {
        this.permisesName = permisesName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getApart() {
        return apart;
    }

    public void setApart(int apart) {
        this.apart = apart;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getPermisesId() {
        return permisesId;
    }

    public void setPermisesId(int permisesId) {
        this.permisesId = permisesId;
    }

    public boolean isPreferential() {
        return preferential;
    }

    public void setPreferential(boolean preferential) {
        this.preferential = preferential;
    }
}
