/*
 * Outcome hooks for a request: body, coded error, no network, or server error.
 */
package com.obnotia.net;

import android.support.annotation.NonNull;

public interface Callback<T> {

  void body(@NonNull T t, String msg);

  void errorMsg(int code, String msg);

  void noNetwork();

  void serverError();

}
