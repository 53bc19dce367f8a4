package com.obnotia.global;

import java.math.BigDecimal;

/**
 * 常量
 */
public final class Constants {

    /* 开发票加收的比例: 订单金额 x 6% */
    public static final BigDecimal INVOICE_FRACTION = new BigDecimal("0.06");

    /* 友盟 app key */
    public static final String KEY_UMENG = "UMENG_APP_KEY_PLACEHOLDER";

    private Constants() {
    }
}
