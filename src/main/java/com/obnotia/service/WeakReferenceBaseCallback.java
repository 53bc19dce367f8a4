/*
 * Routes each Retrofit reply to one of four outcomes: body for success, errorMsg for an error code
 * with a message, serverError for an empty reply without an error body, and noNetwork for a failed
 * call. Nothing is delivered unless the subclass's isActive returns true. Raw ResponseBody replies
 * are judged by JsonUtil.parseBody and ErrorBean replies by their error code. Any other type
 * passes straight through as a success.
 */
package com.obnotia.service;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.obnotia.model.ErrorBean;
import com.obnotia.utils.JsonUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class WeakReferenceBaseCallback<T> implements Callback<T>, com.obnotia.interfaces.Callback<T> {

    /**
     * This code is used when the error body has no readable errorCode key.
     */
    protected static int CODE_ERROR_BODY_UNKNOWN = Integer.MAX_VALUE;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (isActive()) {
            T body = response.body();
            if (body != null) {
                if (body instanceof ResponseBody) {
                    parseResponseBody((ResponseBody) body);
                } else {
                    if (body instanceof ErrorBean) {
                        parseJavaBean(body);
                    } else {
                        body(body, null);
                    }
                }
            } else {
                // A null body with an error body is read as JSON. For example,
                // {"errorCode":401,"errorMessage":"expired"} gives errorMsg(401, "expired"), while
                // the plain text oops gives errorMsg(Integer.MAX_VALUE, "oops").
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorString = null;
                    try {
                        errorString = errorBody.string();
                    } catch (IOException ignored) {}
                    String errorMsg = errorString;
                    int errorCode = CODE_ERROR_BODY_UNKNOWN;
                    try {
                        // If the error body could not be read, errorString is null and parsing
                        // fails, so errorMsg receives CODE_ERROR_BODY_UNKNOWN and a null message.
                        JSONObject jo = new JSONObject(errorString == null ? "" : errorString);
                        if (jo.has("errorCode")) {
                            errorCode = jo.optInt("errorCode");
                            // When errorMessage is absent, the whole raw error text stays as the
                            // message.
                            if (jo.has("errorMessage")) {
                                errorMsg = jo.optString("errorMessage");
                            }
                        }
                    } catch (JSONException ignored) {}
                    errorMsg(errorCode, errorMsg);
                } else {
                    serverError();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (isActive()) {
            noNetwork();
        }
    }

    private void parseJavaBean(T body) {
        ErrorBean errorBean = (ErrorBean) body;
        // Zero means success, and any other code is reported together with the bean's own message.
        if (errorBean.getErrorCode() != 0) {
            errorMsg(errorBean.getErrorCode(), errorBean.getErrorMsg());
        } else {
            body(body, null);
        }
    }

    private void parseResponseBody(@NonNull ResponseBody body) {
        Pair<Integer, String> pair = JsonUtil.parseBody(body);
        if (pair.first == 0) {
            // pair.second is passed on as the key argument of body.
            body((T) body, pair.second);
        } else {
            errorMsg(pair.first, pair.second);
        }
    }

    protected abstract boolean isActive();
}
