package com.obnotia.model;

/**
 * The user that BTPreferences keeps as fastjson text under "UserInfoBean". No caller reads a field
 * of it, so the stored JSON is "{}".
 */
public class User {
}
