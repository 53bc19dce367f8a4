/*
 * Holds the fields of an app payment request under snake_case names, with the method, format,
 * charset, signature type, version and notify address fixed; only timestamp, sign and biz_content
 * can differ.
 */
package com.obnotia.bean.request;

public class AliPayRequest {

    private final String app_id = "YOUR_ALIPAY_APP_ID";
    private final String method = "alipay.trade.app.pay";
    private String timestamp;
    private final String format = "JSON";
    private final String charset = "utf-8";
    private final String sign_type = "RSA2";
    private String sign;
    private final String version = "1.0";
    private String biz_content;
    private final String notify_url = "http://www.test.payment.example/order/pay/notify";

    public static class BizContent {

    }

}
