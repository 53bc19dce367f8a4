package com.obnotia.global;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obnotia.managers.UserInfoManager;
import com.obnotia.utils.Utils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的公共部分: the one OkHttpClient every request goes through, the Retrofit factories, the
 * signed form envelope of the booking-api requests and the public query keys.
 *
 * <p>Server setting: when the system property {@value #KEY_SERVER} names an address (e.g.
 * http://127.0.0.1:8089), every request of the shared client goes there, scheme, host and port
 * replaced, path and query kept; Qiniu uploads made by {@link #newUploadManager()} too.
 *
 * <p>Envelope (bodyAddBaseParams, also posted by NetRequest): appid, timeStamp (ms), askToken (a
 * random 32-hex nonce), body (the business JSON text), character, appversion, appuuid (the device
 * id), token (when logged in and wanted) and sign. sign = lowercase hex MD5 of the values of all the
 * other fields, taken in ascending String order of their field names and joined with nothing,
 * followed by {@link #SIGN_KEY}.
 */
public final class RetrofitHelper {

    /* base of the relative "booking-api/..." paths */
    public static final String DEFAULT_BASE_URL = "https://openapi.lodging.example/";
    /* system property naming the server every request is sent to */
    public static final String KEY_SERVER = "obnotia.server";
    public static final String APP_ID = "obnotia_android";
    public static final String SIGN_KEY = "obnotia-sign-key";
    public static final String CHARACTER = "UTF-8";

    private static final String TAG = "RetrofitHelper";
    /* same values PostBody sends */
    private static final String SOURCE = "ANDROID";
    private static final String VERSION = "140";

    private static OkHttpClient sClient;
    private static Retrofit sRetrofit;
    private static Retrofit sLogRetrofit;
    private static String sServerSetting;
    private static HttpUrl sServerUrl;

    private RetrofitHelper() {
    }

    /**
     * The one client: adds "Authorization: token" when logged in and applies the server setting.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new CommonInterceptor())
                    .build();
        }
        return sClient;
    }

    /**
     * The address of the server setting, or null when it is not set (or not a valid http url).
     */
    public static synchronized HttpUrl getServerUrl() {
        String setting = System.getProperty(KEY_SERVER);
        if (!TextUtils.equals(setting, sServerSetting)) {
            sServerSetting = setting;
            sServerUrl = TextUtils.isEmpty(setting) ? null : HttpUrl.parse(setting);
        }
        return sServerUrl;
    }

    public static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            sRetrofit = build(DEFAULT_BASE_URL, false);
        }
        return sRetrofit;
    }

    public static synchronized Retrofit getLogRetrofit() {
        if (sLogRetrofit == null) {
            sLogRetrofit = build(DEFAULT_BASE_URL, true);
        }
        return sLogRetrofit;
    }

    /**
     * @param client the callers pass null: calls go through the shared client
     */
    public static Retrofit getLogRetrofit(String baseUrl, OkHttpClient client) {
        return build(baseUrl, true);
    }

    public static Retrofit newRetrofitInstance() {
        return build(DEFAULT_BASE_URL, false);
    }

    public static Retrofit newRetrofitPrintLogInstance(boolean printLog) {
        return build(DEFAULT_BASE_URL, printLog);
    }

    public static Retrofit newRetrofitPrintLogInstance(String baseUrl, boolean printLog) {
        return build(baseUrl, printLog);
    }

    /**
     * Calls of a print-log Retrofit are tagged, and the shared client's interceptor logs them.
     */
    private static Retrofit build(String baseUrl, boolean printLog) {
        final OkHttpClient callClient = getOkHttpClient();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks on the main thread, as Retrofit does on a device (off a device it can't tell)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
        if (printLog) {
            builder.callFactory(new Call.Factory() {
                @Override
                public Call newCall(Request request) {
                    return callClient.newCall(request.newBuilder().tag(PrintLog.class, PrintLog.INSTANCE).build());
                }
            });
        } else {
            builder.client(callClient);
        }
        return builder.build();
    }

    public static Map<String, String> bodyAddBaseParams(String json) {
        return bodyAddBaseParams(json, true);
    }

    /**
     * The signed form envelope around the business JSON (see the class comment).
     *
     * @param withToken false leaves the token field out (password login)
     */
    public static Map<String, String> bodyAddBaseParams(String json, boolean withToken) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(ServerKey.Base.KEY_APP_ID, APP_ID);
        params.put(ServerKey.Base.KEY_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        params.put(ServerKey.Base.KEY_ASK_TOKEN, UUID.randomUUID().toString().replace("-", ""));
        params.put(ServerKey.Base.KEY_BODY, json == null ? "" : json);
        params.put(ServerKey.Base.KEY_CHARACTER, CHARACTER);
        params.put(ServerKey.Base.KEY_VERSION_NAME, getVersionName());
        params.put(ServerKey.Base.KEY_UUID, DeviceParams.getDeviceId());
        String token = UserInfoManager.getInstance().getToken();
        if (withToken && !TextUtils.isEmpty(token)) {
            params.put(ServerKey.KEY_TOKEN, token);
        }
        params.put(ServerKey.Base.KEY_SIGN, sign(params));
        return params;
    }

    /**
     * sign = md5(values in ascending order of their names + SIGN_KEY); the sign field itself is
     * never part of it.
     */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!ServerKey.Base.KEY_SIGN.equals(entry.getKey()) && entry.getValue() != null) {
                sb.append(entry.getValue());
            }
        }
        sb.append(SIGN_KEY);
        return Utils.calcMD5(sb.toString());
    }

    /**
     * Adds the public query keys to the map: token (when logged in), language, source, deviceId,
     * version, dtMonitor.
     */
    public static void getMethodPublicQueryMap(Map<String, String> map) {
        UserInfoManager manager = UserInfoManager.getInstance();
        String token = manager.getToken();
        if (!TextUtils.isEmpty(token)) {
            map.put(ServerKey.KEY_TOKEN, token);
        }
        map.put(ServerKey.KEY_LANGUAGE, manager.getLanguage());
        map.put(ServerKey.KEY_SOURCE, SOURCE);
        map.put(ServerKey.KEY_DEVICE_ID, DeviceParams.getDeviceId());
        map.put(ServerKey.KEY_VERSION, VERSION);
        map.put(ServerKey.KEY_DT_MONITOR, "");
    }

    /**
     * 七牛上传: with the server setting the SDK's upload host is that server.
     */
    public static UploadManager newUploadManager() {
        HttpUrl server = getServerUrl();
        if (server == null) {
            return new UploadManager();
        }
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.host() + ":" + server.port()}))
                .useHttps(server.isHttps())
                .build();
        return new UploadManager(config);
    }

    private static String getVersionName() {
        Context context = App.get();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "1.0";
    }

    private enum PrintLog {
        INSTANCE
    }

    private static class CommonInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            String token = UserInfoManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token) && request.header(ServerKey.KEY_HEADER_AUTHORIZATION) == null) {
                builder.header(ServerKey.KEY_HEADER_AUTHORIZATION, token);
            }
            HttpUrl server = getServerUrl();
            if (server != null) {
                builder.url(request.url().newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build());
            }
            request = builder.build();
            boolean printLog = request.tag(PrintLog.class) != null;
            if (printLog) {
                Log.d(TAG, "--> " + request.method() + " " + request.url());
            }
            Response response = chain.proceed(request);
            if (printLog) {
                Log.d(TAG, "<-- " + response.code() + " " + request.url());
            }
            return response;
        }
    }
}
