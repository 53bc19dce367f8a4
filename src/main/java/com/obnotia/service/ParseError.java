package com.obnotia.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.obnotia.R;
import com.obnotia.bean.response.ErrorMessage;
import com.obnotia.global.App;
import com.obnotia.net.DataParseHelper;

/**
 * 解析服务器的错误信息 {"errorCode":n,"errorMessage":"..."} to the text to show.
 */
public final class ParseError {

    private ParseError() {
    }


    /**
     * errorMessage as is; when it is itself a JSON object keyed by field
     * ({"mobile":"手机号未注册"}) its values joined by line breaks; with no errorMessage the text of
     * string ec_&lt;errorCode&gt; if there is one. Text that is not an error JSON is returned as it
     * is, an empty one as the network error text.
     */
    public static String Parse(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return App.get().getString(R.string.net_error);
        }
        ErrorMessage error;
        try {
            error = new Gson().fromJson(msg, ErrorMessage.class);
        } catch (RuntimeException e) {
            return msg;
        }
        if (error == null) {
            return msg;
        }
        String message = error.getErrorMessage();
        if (TextUtils.isEmpty(message)) {
            String text = DataParseHelper.getErrorMsg(error.getErrorCode());
            return TextUtils.isEmpty(text) ? msg : text;
        }
        String trimmed = message.trim();
        if (trimmed.startsWith("{")) {
            try {
                JSONObject fields = JSON.parseObject(trimmed);
                StringBuilder sb = new StringBuilder();
                for (Object value : fields.values()) {
                    if (value != null && !TextUtils.isEmpty(value.toString())) {
                        if (sb.length() > 0) {
                            sb.append('\n');
                        }
                        sb.append(value);
                    }
                }
                if (sb.length() > 0) {
                    return sb.toString();
                }
            } catch (RuntimeException ignored) {
                // 不是 JSON, 原样显示
            }
        }
        return message;
    }
}
