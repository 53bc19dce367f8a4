package com.obnotia.net;

/**
 * Reply envelope holding a business status code, a message and a typed payload, read through
 * getters only; no shown code assigns the fields.
 */
public class ServerBean<T> {

  private String message;
  private int status_code;
  private T biz_response;

  public T getBizResponse() {
    return biz_response;
  }

  public String getMessage() {
    return message;
  }

  public int getStatusCode() {
    return status_code;
  }

  @Override
  public String toString() {
    return "ServerBean{" +
        "bizResponse=" + (biz_response == null ? "null" : biz_response.toString()) +
        ", message='" + message + '\'' +
        ", statusCode=" + status_code +
        '}';
  }
}
