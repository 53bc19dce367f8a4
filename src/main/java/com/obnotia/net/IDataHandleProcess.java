package com.obnotia.net;

import android.support.v4.util.Pair;

import retrofit2.Call;

/**
 * 数据处理流程
 */
public interface IDataHandleProcess<T> {

  Pair<Boolean, Object> DEFAULT_CALL_RETURN = Pair.create(true, new Object());

  boolean isActive();

  boolean handleDataWithoutContext();

  /**
   * Call被创建后，此时主要可以做一些处理 如：显示loading等
   *
   * @return 此次请求的上下文
   */
  Pair<Boolean, Object> handleThisCall(int id, Call<ServerBean<T>> call);

  /**
   * 请求(response或failed)处理结束后)
   *
   * @param callId  该Call的ID
   * @param success 是否成功
   */
  void onEnd(int callId, Boolean success);
}
