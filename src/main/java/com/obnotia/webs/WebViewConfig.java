/*
 * Carries the settings for a web page screen through a Parcel: title, URL, an optional JavaScript
 * interface given as class name plus alias, a WebViewClient class name, and the JavaScript and DOM
 * storage switches. Callers set values on Builder and call builder(), and the private constructor
 * turns the classes into names and derives the JavaScript flag. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.obnotia.webs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.WebViewClient;

public class WebViewConfig implements Parcelable {

    /**
     * Holds a JavaScript interface class by name, together with the alias it is exposed under;
     * both are strings, so the pair can be parceled.
     */
    public static class JsPerformAndroid implements Parcelable {
        public final String clzName;
        public final String alias;

        /**
         * Private, so only the outer constructor creates it, and only when both parts are
         * non-empty.
         */
        private JsPerformAndroid(String clzName, String alias) {
            this.clzName = clzName;
            this.alias = alias;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.clzName);
            dest.writeString(this.alias);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads in the order writeToParcel writes: class name, then alias.
         */
        protected JsPerformAndroid(Parcel in) {
            this.clzName = in.readString();
            this.alias = in.readString();
        }

        public static final Creator<JsPerformAndroid> CREATOR = new Creator<JsPerformAndroid>() {
            @Override
            public JsPerformAndroid createFromParcel(Parcel source) {
                return new JsPerformAndroid(source);
            }

            @Override
            public JsPerformAndroid[] newArray(int size) {
                return new JsPerformAndroid[size];
            }
        };
    }

    public final String title;
    public final String url;
    public final JsPerformAndroid jsPerformAndroid;
    public final boolean enableJS; // 是否启用JS
    public final boolean enableDomStorage; // 是否启用DomStorage
    /**
     * Fully qualified name of the WebViewClient class, or null when none was set.
     */
    public final String webViewClientName;

    private WebViewConfig(Builder builder) {
        this.title = builder.title;
        this.url = builder.url;
        this.enableDomStorage = builder.enableDomStorage;

        if (builder.webViewClientClz != null) {
            this.webViewClientName = builder.webViewClientClz.getName();
        } else {
            this.webViewClientName = null;
        }

        String jsInterfaceName = null;
        if (builder.jsInterfaceClz != null) {
            jsInterfaceName = builder.jsInterfaceClz.getName();
        }
        String alias = builder.alias;
        // An interface class without an alias, or an alias without a class, is dropped entirely,
        // and jsPerformAndroid stays null.
        if (!TextUtils.isEmpty(jsInterfaceName)
                && !TextUtils.isEmpty(alias)) {
            this.jsPerformAndroid = new JsPerformAndroid(jsInterfaceName, alias);
        } else {
            this.jsPerformAndroid = null;
        }

        // JavaScript is on whenever an interface pair or a client class exists, and it can't be
        // set directly; e.g. SesameCreditConfig sets only a client class and still gets enableJS
        // true.
        this.enableJS = jsPerformAndroid != null || !TextUtils.isEmpty(webViewClientName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        // A null jsPerformAndroid is written as a null marker, and readParcelable below returns
        // null for it.
        dest.writeParcelable(this.jsPerformAndroid, flags);
        dest.writeByte(this.enableJS ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableDomStorage ? (byte) 1 : (byte) 0);
        dest.writeString(this.webViewClientName);
    }

    protected WebViewConfig(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        // Fields are read in exactly the write order, so a new field must go at the same position
        // in both methods.
        this.jsPerformAndroid = in.readParcelable(JsPerformAndroid.class.getClassLoader());
        this.enableJS = in.readByte() != 0;
        this.enableDomStorage = in.readByte() != 0;
        this.webViewClientName = in.readString();
    }

    public static final Parcelable.Creator<WebViewConfig> CREATOR = new Parcelable.Creator<WebViewConfig>() {
        @Override
        public WebViewConfig createFromParcel(Parcel source) {
            return new WebViewConfig(source);
        }

        @Override
        public WebViewConfig[] newArray(int size) {
            return new WebViewConfig[size];
        }
    };

    /*===================================================================================================
     *
     *  Builder
     *
     * ===================================================================================================*/
    public static class Builder {
        private final String title;
        private final String url;
        /**
         * Raw Class type, so any class is accepted as the JavaScript interface.
         */
        private Class jsInterfaceClz;
        private String alias;
        private Class<? extends WebViewClient> webViewClientClz;
        private boolean enableDomStorage;

        public Builder(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public Builder setJsInterfaceClz(Class jsInterfaceClz) {
            this.jsInterfaceClz = jsInterfaceClz;
            return this;
        }

        public Builder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder setWebViewClientClz(Class<? extends WebViewClient> webViewClientClz) {
            this.webViewClientClz = webViewClientClz;
            return this;
        }

        public Builder setEnableDomStorage(boolean enableDomStorage) {
            this.enableDomStorage = enableDomStorage;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new WebViewConfig from the builder's
         * current values.
         */
        public WebViewConfig builder() {
            return new WebViewConfig(this);
        }
    }
}
