/*
 * Adapts Retrofit's callback to the app's four-way Callback and drops every result once isActive
 * is false. A non-null body is routed by type: a raw ResponseBody goes through JsonUtil, an
 * ErrorBean goes by its error code, and anything else goes straight to body. A null body becomes
 * errorMsg when an error body exists, or serverError otherwise. A transport failure becomes
 * noNetwork.
 */
package com.obnotia.net;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.obnotia.model.ErrorBean;
import com.obnotia.utils.JsonUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class WeakReferenceBaseCallback<T> implements retrofit2.Callback<T>, Callback<T> {

  /**
   * Code given to errorMsg when the error body has no errorCode field or is not valid JSON.
   */
  protected static int CODE_ERROR_BODY_UNKNOWN = Integer.MAX_VALUE;

  /**
   * 资源是否还可用
   */
  protected abstract boolean isActive();

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    if (!isActive()) {
      return;
    }
    T t = response.body();
    if (t != null) {
      if (t instanceof ResponseBody) {
        parseResponseBody((ResponseBody) t);
      } else if (t instanceof ErrorBean) {
        parseJavaBean(t);
      } else {
        body(t, null);
      }
    } else {
      //用户获取status码和message
      ResponseBody errorBody = response.errorBody();
      if (errorBody != null) {
        int errorCode = CODE_ERROR_BODY_UNKNOWN;
        String errorMessage;
        String json = null;
        try {
          json = errorBody.string();
        } catch (IOException e) {
        }
        try {
          // An unreadable body becomes "", which JSONObject rejects, so errorMessage falls back to
          // json, which is then null.
          JSONObject object = new JSONObject(json == null ? "" : json);
          if (object.has("errorCode")) {
            errorCode = object.optInt("errorCode");
            if (object.has("errorMessage")) {
              errorMessage = object.optString("errorMessage");
            } else {
              errorMessage = json;
            }
          } else {
            errorMessage = json;
          }
        } catch (JSONException e) {
          errorMessage = json;
        }
        errorMsg(errorCode, errorMessage);
      } else {
        serverError();
      }
    }

  }

  @Override
  public void onFailure(Call<T> call, Throwable t) {
    if (!isActive()) {
      return;
    }
    noNetwork();
  }

  private void parseJavaBean(T t) {
    ErrorBean bean = (ErrorBean) t;
    // Zero means success. Any other value, for example 3, goes to errorMsg with the bean's
    // message.
    if (bean.getErrorCode() != 0) {
      errorMsg(bean.getErrorCode(), bean.getErrorMsg());
    } else {
      body(t, null);
    }
  }

  private void parseResponseBody(@NonNull ResponseBody body) {
    Pair<Integer, String> result = JsonUtil.parseBody(body);
    // A code of 0 passes the same ResponseBody on to body, along with the parsed text.
    if (result.first == 0) {
      //直接返回结果
      body((T) body, result.second);
    } else {
      errorMsg(result.first, result.second);
    }
  }

}
