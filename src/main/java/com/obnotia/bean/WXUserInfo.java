package com.obnotia.bean;

/**
 * WeChat's sns/userinfo answer, parsed by Gson; only the unionid is read.
 */
public class WXUserInfo {
  private String unionid;

  public String getUnionId() {
    return unionid;
  }
}
