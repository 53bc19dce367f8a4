/*
 * Sends the account requests: password and code login, fetching and checking a verification code,
 * password reset, and unionid login, binding, binding check and unbinding. Each request method
 * builds a JSONObject, turns it into a string and passes it to RetrofitHelper.bodyAddBaseParams.
 * The returned map is posted as form fields, and the raw ResponseBody goes to the callback. The
 * public key constants name JSON keys, and KEY_CODE and KEY_MOBILE are also used as request field
 * names here.
 */
package com.obnotia.mvvm.model.fragment;

import android.text.TextUtils;

import com.obnotia.global.RetrofitHelper;
import com.obnotia.utils.Utils;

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

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_MOBILE = "mobile";

    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_NEW_PASSWORD = "newPassword";
    private static final String KEY_ENSURE_PASSWORD = "reNewPassword";

    /**
     * This is the type value sent when fetching a verification code; requestCodeValid passes the
     * literal 9, the same number.
     */
    private static final int TYPE_LOGIN_GET_CODE = 9;

    private interface PasswordLoginService {
        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/enterprise/login/")
        Call<ResponseBody> login(@FieldMap Map<String , String> params);
    }

    private interface GetCodeService {
        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/common/getVerificationCode/")
        Call<ResponseBody> getCode(@FieldMap Map<String , String> params);
    }

    private interface VerifyCodeService {
        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/common/checkVerificationCode/")
        Call<ResponseBody> verify(@FieldMap Map<String, String> params);
    }

    private interface CodeLoginService {
        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/user/mobileLogin/")
        Call<ResponseBody> login(@FieldMap Map<String, String> params);
    }

    private interface ResetPasswordService {
        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/user/forgetPassword/")
        Call<ResponseBody> resetPassword(@FieldMap Map<String, String> params);
    }

    private interface WxLoginService {

        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/user/unionidLogin")
        Call<ResponseBody> login(@FieldMap Map<String, String> params);
    }

    private interface BindingPhoneService {

        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/user/bindingUnionid")
        Call<ResponseBody> binding(@FieldMap Map<String, String> params);
    }
    private interface WxBindingPhoneService {

        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/user/isBindingUnionid")
        Call<ResponseBody> isBinding(@FieldMap Map<String, String> params);
    }

    private interface UnbindWeChatService {

        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/user/unbundlingWechat/")
        Call<ResponseBody> unbind(@FieldMap Map<String, String> params);
    }

    /**
     * The body holds only the verification code under "code". A JSONException is printed rather
     * than thrown, leaving an empty object.
     */
    private static JSONObject generateUnbindWeChatBody(String code) {
        JSONObject json = new JSONObject();
        try {

            json.put(KEY_CODE, code);

        } catch ( JSONException e)  {

            e.printStackTrace();
        }
        return json;
    }

    /**
     * The type is an int and is written as a JSON number next to the string mobile and code.
     */
    private static JSONObject generateVerifyBody(String mobilePhone, String verifyCode, int type) {
        JSONObject json = new JSONObject();
        try {

            json.put(KEY_MOBILE, mobilePhone);
            json.put(KEY_CODE, verifyCode);
            json.put(KEY_TYPE, type);

        } catch ( JSONException e)  {

            e.printStackTrace();
        }
        return json;
    }

    private static JSONObject generateCodeLoginBody(String mobilePhone, String verifyCode) {

        JSONObject json = new JSONObject();
        try {

            json.put(KEY_MOBILE, mobilePhone);
            json.put(KEY_CODE, verifyCode);
        } catch (JSONException ignored) {
        }

        return json;
    }

    /**
     * password and ensurePassword go out under newPassword and reNewPassword respectively.
     */
    private static JSONObject generateResetPswBody(String mobilePhone, String verifyCode,
                                                   String password, String ensurePassword) {

        JSONObject json = new JSONObject();
        try {

            json.put(KEY_MOBILE, mobilePhone);
            json.put(KEY_CODE, verifyCode);
            json.put(KEY_NEW_PASSWORD, password);
            json.put(KEY_ENSURE_PASSWORD, ensurePassword);
        } catch (JSONException ignored) {
        }

        return json;
    }

    private static JSONObject getCodeAddBody(String phone, int type) {

        JSONObject json = new JSONObject();
        try {
            json.put(KEY_MOBILE, phone);
            json.put(KEY_TYPE, type);
        } catch (JSONException ignored) {

        }

        return json;
    }

    /**
     * The account always goes in. The password is hashed with Utils.calcMD5 and written only when
     * both the input and the hash are non-empty, so an empty password yields a body with no
     * password key. A negative type is dropped: phone with empty password and type -1 gives only
     * the account field.
     */
    public static JSONObject loginAddBody(String phone, String password, int type) {

        JSONObject json = new JSONObject();
        try {

            json.put(KEY_ACCOUNT, phone);
            if (!TextUtils.isEmpty(password)) {

                String pasd = Utils.calcMD5(password);
                if (!TextUtils.isEmpty(pasd)) {
                    json.put(KEY_PASSWORD, pasd);
                }
            }

            if (type >= 0) {
                json.put(KEY_TYPE, type);
            }

        } catch (JSONException ignored) {

        }

        return json;
    }


    public static void requestCodeLogin(String phone, String code, Callback<ResponseBody> callback) {

        // The no-argument getLogRetrofit is used here; each service annotation carries the full
        // URL.
        CodeLoginService loginService = RetrofitHelper.getLogRetrofit().create(CodeLoginService.class);
        Map<String, String> loginParams = RetrofitHelper.bodyAddBaseParams(generateCodeLoginBody(phone, code).toString());
        loginService.login(loginParams).enqueue(callback);
    }


    public static void requestLogin(String phone, String pasd, int type, Callback<ResponseBody> callback) {

        PasswordLoginService passwordLoginService = RetrofitHelper.getLogRetrofit().create(PasswordLoginService.class);
        // This is the only request in this class that uses the two-argument bodyAddBaseParams,
        // passing false.
        Map<String, String> loginParams = RetrofitHelper.bodyAddBaseParams(loginAddBody(phone, pasd, type).toString(), false);
        passwordLoginService.login(loginParams).enqueue(callback);
    }

    public static void requestVerificationCode(String phone, Callback<ResponseBody> callback) {
        GetCodeService getCodeService = RetrofitHelper.getLogRetrofit().create(GetCodeService.class);
        // The login code type, TYPE_LOGIN_GET_CODE (9), is sent with the phone number.
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(getCodeAddBody(phone, TYPE_LOGIN_GET_CODE).toString());
        Call<ResponseBody> call = getCodeService.getCode(params);
        call.enqueue(callback);
    }


    public static void requestCodeValid(String phone, String verificationCode, Callback<ResponseBody> callback) {
        VerifyCodeService getCodeService = RetrofitHelper.getLogRetrofit().create(VerifyCodeService.class);
        // The literal 9 here equals TYPE_LOGIN_GET_CODE, so the check uses the same type that
        // requestVerificationCode sends.
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(generateVerifyBody(phone,
                verificationCode,9).toString());
        Call<ResponseBody> call = getCodeService.verify(params);
        call.enqueue(callback);
    }

    public static void requestUnbindWeChat( String verificationCode, Callback<ResponseBody> callback) {
        // Unbinding sends only the verification code, with no unionid or signature.
        UnbindWeChatService getCodeService = RetrofitHelper.getLogRetrofit().create(UnbindWeChatService.class);
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(generateUnbindWeChatBody(verificationCode).toString());
        Call<ResponseBody> call = getCodeService.unbind(params);
        call.enqueue(callback);
    }

    public static void requestWxLogin(String uid , Callback<ResponseBody> callback) {
        WxLoginService service = RetrofitHelper.getLogRetrofit().create(WxLoginService.class);

        // The signature is Utils.calcMD5 applied to the uid, then that uid's own hash, then a
        // fixed suffix string, all concatenated. The same formula is repeated in
        // requestBindingPhone and requestIsBindingPhone.
        String sign = Utils.calcMD5(uid + Utils.calcMD5(uid) + "SIGNATURE_SALT_PLACEHOLDER");
        JSONObject json = new JSONObject();
        try {
            // These two keys are literals rather than class constants and appear in all three
            // unionid requests.
            json.put("signature" , sign);
            json.put("unionid" , uid);
        } catch (JSONException ignored) {

        }

        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(json.toString());
        Call<ResponseBody> call = service.login(params);
        call.enqueue(callback);
    }

    public static void requestBindingPhone(String uid ,String mobile,String verification_code , Callback<ResponseBody> callback) {
        BindingPhoneService service = RetrofitHelper.getLogRetrofit().create(BindingPhoneService.class);

        String sign = Utils.calcMD5(uid + Utils.calcMD5(uid) + "SIGNATURE_SALT_PLACEHOLDER");
        JSONObject json = new JSONObject();
        try {
            json.put("signature" , sign);
            json.put("unionid" , uid);
            json.put(KEY_MOBILE, mobile);
            // Binding adds the phone and code under the same mobile and code keys that code login
            // uses.
            json.put(KEY_CODE, verification_code);
        } catch (JSONException ignored) {

        }

        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(json.toString());
        Call<ResponseBody> call = service.binding(params);
        call.enqueue(callback);
    }
    public static void requestIsBindingPhone(String uid , Callback<ResponseBody> callback) {
        WxBindingPhoneService service = RetrofitHelper.getLogRetrofit().create(WxBindingPhoneService.class);

        // The binding check sends the same signature and unionid pair as requestWxLogin, with
        // nothing else.
        String sign = Utils.calcMD5(uid + Utils.calcMD5(uid) + "SIGNATURE_SALT_PLACEHOLDER");
        JSONObject json = new JSONObject();
        try {
            json.put("signature" , sign);
            json.put("unionid" , uid);
        } catch (JSONException ignored) {

        }

        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(json.toString());
        Call<ResponseBody> call = service.isBinding(params);
        call.enqueue(callback);
    }

    public static void requestResetPsw(String phone, String password, String verificationCode, Callback<ResponseBody> callback) {

        ResetPasswordService resetPasswordService
                = RetrofitHelper.getLogRetrofit().create(ResetPasswordService.class);
        // The same password fills both newPassword and reNewPassword. generateResetPswBody takes
        // the code second, so verificationCode is passed before password, unlike this method's own
        // parameter order.
        Map<String, String> params =
                RetrofitHelper.bodyAddBaseParams(generateResetPswBody(phone,verificationCode,password,password)
                        .toString());
        Call<ResponseBody> call = resetPasswordService.resetPassword(params);
        call.enqueue(callback);
    }
}
