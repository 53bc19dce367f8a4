/*
 * Static helpers that turn failed or unexpected network results into long toasts and map business
 * status codes to localized text. A code is looked up as a string resource named "ec_" plus the
 * code, and the server's own message is used when no such resource exists.
 */
package com.obnotia.net;

import android.content.res.Resources;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.App;
import com.obnotia.managers.UserInfoManager;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DataParseHelper {

  /**
   * Business status code inside a ServerBean that marks success, not the HTTP status.
   */
  public static final int SUCCESS = 200;

  public static String getErrorMsg(int code) {
    Resources res = App.get().getResources();
    // getIdentifier gives 0 when nothing matches, so code 500 without an ec_500 resource returns
    // null.
    int id = res.getIdentifier("ec_" + code, "string", "com.obnotia");
    return id != 0 ? res.getString(id) : null;
  }

  public static void handleFailedError(Throwable t) {
    Toast.makeText(App.get(), R.string.net_error, Toast.LENGTH_LONG).show();
  }

  public static void handleHttpError(Response<?> response) {
    String msg = null;
    ResponseBody errorBody = response.errorBody();
    if (errorBody != null) {
      try {
        //透传错误信息
        msg = errorBody.string();
      } catch (IOException e) {
      }
    }
    int code = response.code();
    // 201 and 401 show nothing. 403 also clears the stored user info before its toast. Any other
    // code shows the raw error body only when it is non-empty.
    if (code == 201) {
      //什么都不做
    } else if (code == 401) {
      //什么都不做
    } else if (code == 403) {
      //token过期，重新登录
      UserInfoManager.getInstance().setUserInfo(null);
      Toast.makeText(App.get(), R.string.token_invalid, Toast.LENGTH_LONG).show();
    } else if (code == 404) {
      Toast.makeText(App.get(), R.string.ec_404, Toast.LENGTH_LONG).show();
    } else if (!TextUtils.isEmpty(msg)) {
      Toast.makeText(App.get(), msg, Toast.LENGTH_LONG).show();
    }
  }

  public static <T> Pair<Integer, String> unsuccessfulBody(ServerBean<T> bean, boolean errorMsgHandle) {
    int code = bean.getStatusCode();
    // A matching resource wins over the server message.
    String msg = DataParseHelper.getErrorMsg(code);
    if (TextUtils.isEmpty(msg)) {
      msg = bean.getMessage();
    }
    if (errorMsgHandle) {
      errorMsg(code, msg);
    }
    return Pair.create(code, msg);
  }

  public static void bodyNull() {
    Toast.makeText(App.get(), "gson parse failed,check json format is correct", Toast.LENGTH_LONG).show();
  }

  private static void errorMsg(int code, String msg) {
    Toast.makeText(App.get(), msg, Toast.LENGTH_LONG).show();
  }

}
