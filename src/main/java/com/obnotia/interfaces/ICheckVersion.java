package com.obnotia.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本检查模块: whoever checks the version keeps the newest version here; UpdateActivity also gets
 * it as the "key.local.broadcast.data" extra of "com.obnotia.action.check.version.data".
 */
public interface ICheckVersion {

    /**
     * 最新版本信息，检查完成之前为 null
     */
    VersionInfo getVersionInfo();

    /**
     * Holds the app's one version checker; null until one is registered.
     */
    final class Instance {
        private static ICheckVersion sInstance;

        private Instance() {
        }

        public static synchronized ICheckVersion getInstance() {
            return sInstance;
        }

        public static synchronized void setInstance(ICheckVersion checker) {
            sInstance = checker;
        }
    }

    /**
     * ver is the version name ("6.5.5"), msg the change notes split by ';', state "1" when the
     * update may be skipped, url where the new apk is downloaded from.
     */
    class VersionInfo implements Parcelable {
        private String ver;
        private String msg;
        private String state;
        private String url;

        public VersionInfo() {
        }

        public VersionInfo(String ver, String msg, String state, String url) {
            this.ver = ver;
            this.msg = msg;
            this.state = state;
            this.url = url;
        }

        protected VersionInfo(Parcel in) {
            ver = in.readString();
            msg = in.readString();
            state = in.readString();
            url = in.readString();
        }

        public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
            @Override
            public VersionInfo createFromParcel(Parcel in) {
                return new VersionInfo(in);
            }

            @Override
            public VersionInfo[] newArray(int size) {
                return new VersionInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ver);
            dest.writeString(msg);
            dest.writeString(state);
            dest.writeString(url);
        }

        public String getVer() {
            return ver;
        }

        public String getMsg() {
            return msg;
        }

        public String getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }
    }
}
