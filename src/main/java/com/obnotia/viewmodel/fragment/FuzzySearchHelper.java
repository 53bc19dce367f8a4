/*
 * Turns text typed into a field into delayed fuzzy-search requests and screens out replies that
 * newer input has made stale. The public textWatcher passes trimmed text to delaySearch. Empty
 * text clears the results; otherwise delaySearch schedules requestData on a singleton handler
 * thread. requestData sends the keyword and current city id and records each call with its input
 * time. All steps share lastInputTime, which handleThisCall compares against a reply's recorded
 * time. setCallback must be called first, because requestData sends nothing while the callback is
 * null.
 */
package com.obnotia.viewmodel.fragment;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.global.GlobalParams;
import com.obnotia.global.ThreadHelper;
import com.obnotia.mvvm.model.fragment.FuzzySearchModel;
import com.obnotia.net.ServerBean;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * description:模糊查找助手
 */
public class FuzzySearchHelper {
    private final boolean DEBUG = false;
    private final String TAG = this.getClass().getSimpleName();

    /*最后一次输入的时间*/
    private AtomicLong lastInputTime = new AtomicLong();
    /*最后一次输入的文字*/
    private StringBuilder lastWord = new StringBuilder();
    /**
     * Reused for every request: it is cleared and refilled with searchContent and cityId each time
     * rather than allocated per call.
     */
    private Map<String, String> paramsMap;
    /*模糊查找回调*/
    private Callback<ServerBean<FuzzySearchResp>> callback;
    /*已发出的请求及其输入时间和关键字*/
    private ArrayMap<Call<ServerBean<FuzzySearchResp>>, Pair<Long, String>> requestCallMap;
    /**
     * Supplied by the owning view model to empty its result lists, and run whenever the text
     * becomes empty.
     */
    private Runnable dataClearRunnable;

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /*do nothing*/
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /*do nothing*/
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString().trim();
            delaySearch(str);
        }
    };

    /*清除查询结果*/
    private void clearSearchResult() {
        long time = System.currentTimeMillis();
        // A fresh stamp here stops any pending delayed search, whose stamp no longer matches, and
        // marks in-flight replies with earlier times as outdated.
        lastInputTime.set(time);
        // Emptying lastWord means retyping the previous word after a clear counts as a change and
        // is searched again.
        lastWord.delete(0, lastWord.length());
        if (dataClearRunnable != null) {
            dataClearRunnable.run();
        }
    }

    /**
     * 内部使用的数据清除Runnable
     */
    void setDataClearRunnable(Runnable runnable) {
        this.dataClearRunnable = runnable;
    }

    /**
     * 设置回调
     */
    public void setCallback(Callback<ServerBean<FuzzySearchResp>> callback) {
        this.callback = callback;
    }

    /**
     * 延迟输入结束后请求模糊查找
     */
    private void delaySearch(String str) {
        /*文本为空*/
        if (TextUtils.isEmpty(str)) {
            clearSearchResult();
            return;
        }

        // Every change of the word stamps a new time, and the delayed task fires only if its
        // stamp is still the latest. A burst of typing therefore yields one request, 300 ms after
        // the last key. A change of spaces alone leaves the pending search in place.
        final long time = System.currentTimeMillis();
        /*文本不同才刷新数据*/
        if (!TextUtils.equals(lastWord.toString().trim(), str)) {
            lastInputTime.set(time);
            final String keyword = str;
            /*300ms后如果没有新的输入则允许请求数据*/
            ThreadHelper.runOnSingletonHandlerThreadDelay(new Runnable() {
                @Override
                public void run() {
                    if (lastInputTime.get() == time) {
                        requestData(keyword, time);
                    }
                }
            }, 300);
        }

        // Updated even when unchanged, so the next comparison always sees the latest trimmed text.
        lastWord.delete(0, lastWord.length());
        lastWord.append(str);
    }

    /*模糊查找请求*/
    private void requestData(String keyword, long time) {
        // Without a callback nothing is sent or recorded.
        if (callback == null) {
            return;
        }
        if (paramsMap == null) {
            paramsMap = new ArrayMap<>(7);
        }
        if (requestCallMap == null) {
            requestCallMap = new ArrayMap<>();
        }
        paramsMap.clear();
        paramsMap.put("searchContent", keyword);
        paramsMap.put("cityId", String.valueOf(GlobalParams.getCurrentCityId()));
        // The returned Call is the key handleThisCall later uses to look up this request's time
        // and keyword.
        Call<ServerBean<FuzzySearchResp>> call = FuzzySearchModel.searchRequest(paramsMap, callback);
        requestCallMap.put(call, Pair.create(time, keyword));
    }

    /*请求后会调用*/
    Pair<Boolean, String> handleThisCall(@NonNull Call<ServerBean<FuzzySearchResp>> call) {
        // Removing the entry keeps the map from growing. Example: "ab" typed at 1000 fires at
        // 1300, "abc" is typed at 1400, and the "ab" reply lands at 1500; 1000 < 1400, so null is
        // returned and the reply is dropped.
        Pair<Long, String> second = requestCallMap.remove(call);
        /*只处理最后一次查找*/
        if (second.first == null || second.first < lastInputTime.get()) {
            return null;
        } else {
            return Pair.create(true, second.second);
        }
    }
}
