/*
 * Holds six token-response fields, but only the access token and open id have getters.
 */
package com.obnotia.bean;

public class WxAccessToken {
  private String access_token;
  private int expires_in;
  private String refresh_token;
  private String openid;
  private String scope;
  private String unionid;

  public String getAccessToken() {
    return access_token;
  }

  public String getOpenId() {
    return openid;
  }
}
