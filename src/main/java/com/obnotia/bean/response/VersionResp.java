/*
 * Upgrade check result, read-only; getUrl and getMsg return apk_url and describe under shorter
 * names.
 */
package com.obnotia.bean.response;

public class VersionResp {

    private String upgrade; // 升级标识
    private String apk_url; // 升级文件下载地址
    private String describe; // 升级描述

    public String getUpgrade() {
        return upgrade;
    }

    public String getUrl() {
        return apk_url;
    }

    public String getMsg() {
        return describe;
    }
}
