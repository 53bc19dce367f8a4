/*
 * Holds preference key strings; changing a value strands anything already stored under the old
 * key.
 */
package com.obnotia.global;

/**
 * Description:SharePreference的key都放这里管理
 */
public final class KeyPref {

    public static final String KEY_IS_FIRST = "isFirst";
    public static final String KEY_WE_CHAT_UNION_ID = "unionid";
    public static final String KEY_TOKEN = "Token";


}
