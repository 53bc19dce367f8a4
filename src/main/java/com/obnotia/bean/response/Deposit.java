/*
 * Deposit details as three strings: the amount, the payment method and the deposit type. They are
 * public, so they can be read directly or through the getters.
 */
package com.obnotia.bean.response;

public class Deposit {

    public String deposit;  			// 押金金额
    public String payment;   			// 租金偿付方式（枚举）
    public String deposit_type_enum;    // 押金类型（枚举字段）

    public String getDeposit() {
        return deposit;
    }

    public String getPayment() {
        return payment;
    }

    public String getDepositTypeEnum() {
        return deposit_type_enum;
    }
}
