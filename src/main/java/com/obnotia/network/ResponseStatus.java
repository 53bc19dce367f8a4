package com.obnotia.network;

/**
 * NetRequest 的回调状态
 */
public final class ResponseStatus {

    /* 成功: errorCode 为空或 0, msg 是整个返回文本 */
    public static final int SUCCESS = 1;
    /* 成功但返回为空 */
    public static final int SUCCESSNULL = 2;
    /* 服务器返回错误: msg 是返回文本 (错误 JSON), 交给 ParseError.Parse */
    public static final int OTHERSERROR = 3;
    /* 网络不通或读取失败: msg 是可读的提示 */
    public static final int NETERROR = 4;

    private ResponseStatus() {
    }
}
