/*
 * Builds the JSON request bodies for the sign-in flows and declares Retrofit interfaces. Each
 * interface posts a form-field map to one endpoint and returns the raw ResponseBody. Each body
 * builder fills a JSONObject from its arguments and the key constants. requestVerificationCode
 * then serializes that object to a string, passes it to RetrofitHelper.bodyAddBaseParams to get
 * the form fields, and enqueues the call. It is the one method here that sends a request; the
 * other builders only return bodies.
 */
package com.obnotia.model;

import android.text.TextUtils;

import com.obnotia.common.util.MD5;
import com.obnotia.global.RetrofitHelper;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LoginModel {
    /**
     * Sent as the type field by both generateVerifyBody and getCodeAddBody, so a code request and
     * its check carry the same value.
     */
    public static final int TYPE_LOGIN_GET_CODE = 9;
    public static final String KEY_CODE = "code";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_MSG = "msg";
    public static final String KEY_TOKEN = "token";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_NEW_PASSWORD = "newPassword";
    private static final String KEY_ENSURE_PASSWORD = "reNewPassword";

    public interface GetCodeService {
        @FormUrlEncoded
        @POST("booking-api/common/getVerificationCode/")
        Call<ResponseBody> getCode(@FieldMap Map<String, String> params);
    }

    public interface VerifyCodeService {
        @FormUrlEncoded
        @POST("booking-api/common/checkVerificationCode/")
        Call<ResponseBody> verify(@FieldMap Map<String, String> params);
    }

    public interface PasswordLoginService {
        @FormUrlEncoded
        @POST("booking-api/enterprise/login/")
        Call<ResponseBody> login(@FieldMap Map<String, String> params);
    }

    public interface CodeLoginService {
        @FormUrlEncoded
        @POST("booking-api/user/mobileLogin/")
        Call<ResponseBody> login(@FieldMap Map<String, String> params);
    }

    public interface ResetPasswordService {
        @FormUrlEncoded
        @POST("booking-api/user/forgetPassword/")
        Call<ResponseBody> resetPassword(@FieldMap Map<String, String> params);
    }

    /**
     * Puts mobile, code and the login-code type. This is the only builder that prints a caught
     * JSONException; the others drop it silently. On Android, put with a null value removes the
     * key, so a null mobile or code is left out rather than sent as null.
     */
    public static JSONObject generateVerifyBody(String mobile, String code) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_MOBILE, mobile);
            jo.put(KEY_CODE, code);
            jo.put(KEY_TYPE, TYPE_LOGIN_GET_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    public static JSONObject generateCodeLoginBody(String mobile, String code) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_MOBILE, mobile);
            jo.put(KEY_CODE, code);
        } catch (JSONException ignore) {
        }
        return jo;
    }

    /**
     * Both passwords are put as given, without hashing or comparing them, unlike loginAddBody,
     * which hashes its password.
     */
    public static JSONObject generateResetPswBody(String phone, String code, String firstPsw,
                                                  String secondPsw) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_MOBILE, phone);
            jo.put(KEY_CODE, code);
            jo.put(KEY_NEW_PASSWORD, firstPsw);
            jo.put(KEY_ENSURE_PASSWORD, secondPsw);
        } catch (JSONException ignore) {
        }
        return jo;
    }

    public static JSONObject getCodeAddBody(String account) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_MOBILE, account);
            jo.put(KEY_TYPE, TYPE_LOGIN_GET_CODE);
        } catch (JSONException ignore) {
        }
        return jo;
    }

    /**
     * Puts account, and adds password only when it is non-empty and MD5.MD5Encode returns a
     * non-empty string. A negative type leaves out the type key. For example, loginAddBody("a",
     * "", -1) gives {"account":"a"}, while loginAddBody("a", "p", 0) adds the hashed password and
     * type 0.
     */
    public static JSONObject loginAddBody(String account, String password, int type) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_ACCOUNT, account);
            if (!TextUtils.isEmpty(password)) {
                String md5Psw = null;
                try {
                    // A NoSuchAlgorithmException is swallowed and leaves md5Psw null, which the
                    // next check treats as empty, so the password key is then omitted.
                    md5Psw = MD5.MD5Encode(password);
                } catch (NoSuchAlgorithmException ignore) {
                }
                if (!TextUtils.isEmpty(md5Psw))
                    jo.put(KEY_PASSWORD, md5Psw);
            }
            // Zero counts as a type and is sent; only negative values are left out.
            if (type >= 0)
                jo.put(KEY_TYPE, type);
        } catch (JSONException ignore) {
        }
        return jo;
    }

    /**
     * Creates a new Retrofit service on every call, then enqueues the request asynchronously. The
     * method returns at once, and the result or failure arrives only through callback.
     */
    public static void requestVerificationCode(String account, Callback<ResponseBody> callback) {
        GetCodeService service = RetrofitHelper.newRetrofitPrintLogInstance(false)
                .create(GetCodeService.class);
        JSONObject jsonObject = getCodeAddBody(account);
        // The JSON body travels as one string into bodyAddBaseParams, which returns the map that
        // getCode posts.
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jsonObject.toString());
        Call<ResponseBody> call = service.getCode(params);
        call.enqueue(callback);
    }
}
