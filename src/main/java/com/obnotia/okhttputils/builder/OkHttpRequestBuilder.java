/*
 * Abstract builder that collects a request's url, tag, headers and params in protected fields.
 * Subclasses implement the setters, each declared to return an OkHttpRequestBuilder so calls can
 * chain, and build() turns the collected state into a RequestCall.
 */
package com.obnotia.okhttputils.builder;

import com.obnotia.okhttputils.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder
{
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder tag(Object tag);

    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    public abstract OkHttpRequestBuilder addParams(String key, String val);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract RequestCall build();
}
