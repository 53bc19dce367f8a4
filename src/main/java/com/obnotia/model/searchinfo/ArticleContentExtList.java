/*
 * Holds the text, image paths and status of one activity article as a bean with no logic of its
 * own. Its getters and setters only store and return values, so any ordering and every check on
 * missing values belong to the code that uses it.
 */
package com.obnotia.model.searchinfo;

/**
 * One activity article of article/activityList ("articleContentExtList"), parsed by fastjson.
 * Lists sort by stateOfSort, then newest createTime first.
 */
public class ArticleContentExtList {

    /**
     * A primitive long, so a missing id reads as 0 and cannot be told apart from a real 0.
     */
    private long articleInfoId;
    private String articleTitle;
    private String articleContent;
    private String outline;
    private String thumbnail;
    private String activityThumbnail;
    private String activityOutline;
    /**
     * Kept as the server's text; nothing here maps it to an enum or checks its value.
     */
    private String activityStatusEnum;
    /**
     * Boxed, so it is null when absent; any comparator must handle null before unboxing or it
     * throws NullPointerException.
     */
    private Integer stateOfSort;
    /**
     * Kept as text with no parsing here, so time order depends on the format the server sends.
     */
    private String createTime;

    public long getArticleInfoId() {
        return articleInfoId;
    }

    public void setArticleInfoId(long articleInfoId) {
        this.articleInfoId = articleInfoId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getActivityThumbnail() {
        return activityThumbnail;
    }

    public void setActivityThumbnail(String activityThumbnail) {
        this.activityThumbnail = activityThumbnail;
    }

    public String getActivityOutline() {
        return activityOutline;
    }

    public void setActivityOutline(String activityOutline) {
        this.activityOutline = activityOutline;
    }

    public String getActivityStatusEnum() {
        return activityStatusEnum;
    }

    public void setActivityStatusEnum(String activityStatusEnum) {
        this.activityStatusEnum = activityStatusEnum;
    }

    public Integer getStateOfSort() {
        return stateOfSort;
    }

    public void setStateOfSort(Integer stateOfSort) {
        this.stateOfSort = stateOfSort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
