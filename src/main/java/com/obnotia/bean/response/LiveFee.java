/*
 * One living-cost entry: a count, a type string and a value string. HotelDetailResp.xData checks
 * type PARK against value "-1".
 */
package com.obnotia.bean.response;

public class LiveFee {

    public int expense_num;
    public String expense_type_enum; // 费用类型（枚举字段：电费等）
    public String expense_value; // 费用值（枚举字段：免费等）
    
    public int getExpenseNum() {
    	return expense_num;
    }

    public String getExpenseTypeEnum() {
        return expense_type_enum;
    }

    public String getExpenseValue() {
    	return expense_value;
    }
}
