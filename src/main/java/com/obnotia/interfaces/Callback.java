package com.obnotia.interfaces;

import android.support.annotation.NonNull;

/**
 * Description:网络请求通用接口，对复杂业务进行处理
 */

public interface Callback<T> {
    /**
     * 网络连接错误
     */
    void noNetwork();

    /**
     * 服务器错误
     */
    void serverError();

    /**
     * 错误码及错误消息
     */
    void errorMsg(int code, String msg);

    /**
     * 请求成功，返回body
     */
    void body(@NonNull T body, String key);

}
