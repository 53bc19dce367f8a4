/*
 * Retrofit callback for ServerBean replies that unwraps the payload for a view model, or for a
 * weakly held Activity or Fragment. Each response or failure first checks that it may run, then
 * asks handleThisCall whether to go on. A refusal ends with onEnd(id, null). Otherwise it handles
 * success, business error, HTTP error or transport failure, and always finishes with onEnd(id,
 * success).
 */
package com.obnotia.net;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.obnotia.utils.ContextUtils;
import com.obnotia.viewmodel.CommonVM;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 1.通过弱引用持有Activity或Fragment避免内存泄漏
 * 2.解析原始数据使其核心数据 业务数据
 *
 */
public class WeakReferenceCallback<T, AF> implements retrofit2.Callback<ServerBean<T>>, IDataHandleProcess<T> {

  public static final int ID_DEFAULT = 0;

  protected final CommonVM<AF> vm;
  protected final WeakReference<AF> af;
  private final int id;

  public WeakReferenceCallback(AF af, int id) {
    ContextUtils.assertActivityOrFragment(af);
    this.af = new WeakReference<>(af);
    this.id = id;
    // With no view model, handleThisCall returns the default pair, handleDataWithoutContext is
    // false, and body and onEnd do nothing.
    this.vm = null;
  }

  public WeakReferenceCallback(CommonVM<AF> vm, int id) {
    this.vm = vm;
    this.af = new WeakReference<>(vm.af);
    this.id = id;
  }

  @Override
  public boolean isActive() {
    if (vm != null) {
      return vm.isActive();
    }
    return ContextUtils.isActive(af);
  }

  @Override
  public boolean handleDataWithoutContext() {
    if (vm != null) {
      return vm.handleDataWithoutContext();
    }
    return false;
  }

  @Override
  public final void onResponse(@NonNull Call<ServerBean<T>> call, @NonNull Response<ServerBean<T>> response) {
    // Work goes ahead if the view model accepts data without a context, or else if the owner is
    // still active.
    if (!handleDataWithoutContext() && !isActive()) {
      return;
    }

    Pair<Boolean, Object> pair = handleThisCall(id, call);
    if (pair == null || !pair.first) {
      onEnd(id, null);
      return;
    }
    Object callReturn = pair.second;
    // Stays false for a null body, a business error or an HTTP error, so onEnd reports false for
    // all three.
    boolean success = false;
    if (response.isSuccessful()) {
      ServerBean<T> bean = response.body();
      if (bean == null) {//HTTP成功但body为空
        DataParseHelper.bodyNull();
      } else if (bean.getStatusCode() == DataParseHelper.SUCCESS) {
        //业务逻辑成功了
        T businessData = bean.getBizResponse();
        preHandleData(businessData, callReturn);
        body(businessData);
        success = true;
      } else {
        //服务器返回的错误，成功了但业务逻辑失败了
        Pair<Integer, String> result = DataParseHelper.unsuccessfulBody(bean, doDefaultErrorMsgHandle());
        // The code and message are computed even when the default toast is turned off, so errorMsg
        // always receives them.
        errorMsg(result.first, result.second);
      }
    } else {//HTTP错误
      DataParseHelper.handleHttpError(response);
    }
    onEnd(id, success);
  }

  /**
   * 处理body（原始数据经过解析后的的业务核心数据）的一些预处理
   *
   * @param body       业务数据
   * @param callReturn 返回值
   */
  protected void preHandleData(T body, Object callReturn) {

  }

  /**
   * Return false to suppress the toast that unsuccessfulBody shows for business errors.
   */
  protected boolean doDefaultErrorMsgHandle() {
    return true;
  }

  @Override
  public Pair<Boolean, Object> handleThisCall(int id, @NonNull Call<ServerBean<T>> call) {
    if (vm != null) {
      return vm.handleThisCall(id, call);
    }
    return DEFAULT_CALL_RETURN;
  }

  @Override
  public final void onFailure(@NonNull Call<ServerBean<T>> call, @NonNull Throwable t) {
    if (!handleDataWithoutContext() && !isActive()) {
      return;
    }
    Pair<Boolean, Object> pair = handleThisCall(id, call);
    if (pair == null || !pair.first) {
      onEnd(id, null);
      return;
    }
    DataParseHelper.handleFailedError(t);
    onEnd(id, false);
  }

  @Override
  public void onEnd(int id, Boolean success) {
    if (vm != null) {
      vm.onEnd(id, success);
    }
  }

  public void body(T t) {
    if (vm != null) {
      vm.loadData(id, t);
    }
  }

  public void errorMsg(int code, String msg) {

  }
}
