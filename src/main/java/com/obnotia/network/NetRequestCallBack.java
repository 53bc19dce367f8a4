package com.obnotia.network;

/**
 * service 层给界面的回调: obj is the parsed data on ResponseStatus.SUCCESS, the readable error
 * text otherwise.
 */
public interface NetRequestCallBack {
    void onResult(int status, Object obj);
}
