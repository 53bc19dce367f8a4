/*
 * Holds the same six image fields as PremisesImage, but through Java Serializable rather than
 * Parcelable, so it has no Parcel code and relies on default field serialization.
 */
package com.obnotia.model.premisesdetail;

import java.io.Serializable;

/**
 * 房源详情里面的图片bean类
 */
public class PremisesImageNew implements Serializable {
    /**
     * fileSort is a plain int, and nothing in this class sorts by it.
     */
    private int premisesFileId;
    private int premisesId;
    private int fileType;
    private int fileSort;
    private String filePath;
    private String fileDesc;

    public PremisesImageNew() {
    }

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

    /**
     * The output begins with the label PremisesImage{, so log lines from this class and from
     * PremisesImage look alike. String fields are quoted, so premisesId 7 with a null filePath
     * prints premisesId=7 and filePath='null'.
     */
    @Override
    public String toString() {
        return "PremisesImage{" +
                "premisesFileId=" + premisesFileId +
                ", premisesId=" + premisesId +
                ", fileType=" + fileType +
                ", fileSort=" + fileSort +
                ", filePath='" + filePath + '\'' +
                ", fileDesc='" + fileDesc + '\'' +
                '}';
    }
}
