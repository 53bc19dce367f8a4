package com.obnotia.model;

/**
 * The "userInfo" object as UserInfoService hands it on. UserInfoService has no caller, so no field
 * is read.
 */
public class UserInfo2 {
}
