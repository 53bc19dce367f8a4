package com.obnotia.okhttputils.request;

/**
 * What OkHttpRequestBuilder.build() hands back. No builder subclass exists, so nothing calls a
 * member of it.
 */
public class RequestCall {
}
