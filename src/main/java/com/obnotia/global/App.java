package com.obnotia.global;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.obnotia.common.util.StatsUtil;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.model.basedata.CityTo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Application: the context every helper uses, the city list of the base data, and the start-up of
 * image loading, the database, statistics, the map SDK and the login state.
 */
public class App extends Application {

    private static App sInstance;
    private static volatile List<CityTo> sCitylist;

    public static App get() {
        return sInstance;
    }

    public static App getAppInstance() {
        return sInstance;
    }

    public static List<CityTo> getCitylist() {
        return sCitylist;
    }

    public static void setCitylist(List<CityTo> citylist) {
        sCitylist = citylist;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        initImageLoader(this);
        DbHelper.init(this);
        StatsUtil.init(this);
        SDKInitializer.initialize(this);
        // 登录状态: the token is read back from preferences; the user info is fetched by the
        // start tasks of StartActivity.
        UserInfoManager.getInstance().getToken();
    }

    private static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new SharedClientImageDownloader(context))
                .threadPoolSize(3)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Loads network images through RetrofitHelper's shared client, so the server setting applies.
     */
    private static class SharedClientImageDownloader extends BaseImageDownloader {
        SharedClientImageDownloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            Request request = new Request.Builder().url(imageUri).build();
            Response response = RetrofitHelper.getOkHttpClient().newCall(request).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + imageUri);
            }
            return body.byteStream();
        }
    }
}
