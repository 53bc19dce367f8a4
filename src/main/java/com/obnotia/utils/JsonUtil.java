/*
 * Turns object arrays into a JSONArray and reads an OkHttp response body into a pair of error code
 * and text.
 */
package com.obnotia.utils;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * 从数组变成JSONArray
     *
     * @param array
     */
    public static JSONArray toJSONArray(Object[] array) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty array gives an empty JSONArray; elements are put as they are.
        if (array != null && array.length > 0) {
            for (Object arr : array) {
                jsonArray.put(arr);
            }
        }
        return jsonArray;
    }

    /**
     * 解析返回的body：有错误码时返回错误信息，否则返回body原文
     *
     * @param body
     */
    public static Pair<Integer, String> parseBody(@NonNull ResponseBody body) {
        int errorCode = 0;
        String errorMessage = null;
        try {
            // string() consumes the body, so a body can go through parseBody or parseErrorBody
            // once, but not both.
            String string = body.string();
            errorMessage = string;
            if (!TextUtils.isEmpty(string)) {
                // Non-JSON text throws JSONException, and errorMessage already holds the raw text,
                // so the result is (0, raw body).
                JSONObject object = new JSONObject(string);
                if (object.has("errorCode")) {
                    errorCode = object.optInt("errorCode");
                    // Only a non-zero code replaces the text with errorMessage, or with null when
                    // that field is absent: {"errorCode":5,"errorMessage":"x"} gives (5, "x"),
                    // while code 0 keeps the whole body.
                    if (errorCode != 0) {
                        if (object.has("errorMessage")) {
                            string = object.optString("errorMessage");
                        } else {
                            string = null;
                        }
                    }
                }
            }
            errorMessage = string;
        } catch (IOException | JSONException e) {
        }
        return Pair.create(errorCode, errorMessage);
    }

    public static String parseErrorBody(ResponseBody body){
        try {
            return body.string();
        } catch (IOException e) {
            return null;
        }
    }
}
