/*
 * Defines the paging request body, the response holder and the Retrofit service for fetching
 * orders, and maps a server order status to an OrderState for display. addBody puts offset, limit
 * and the wanted status names into a JSON object. convertOrderState takes a status, a type code
 * and a payment deadline value, picks label and button text from two string-array resources, and
 * ORs the MASK bits into one int.
 */
package com.obnotia.model;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obnotia.R;
import com.obnotia.utils.JsonUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class OrderItemModel {

    // 房头端Desk /普通端Online
    public static final String DESK = "DESK";
    public static final String ONLINE = "ONLINE";


    // 订单状态
    public static final String CANCEL = "CANCEL";
    public static final String SUCCESS = "SUCCESS";
    public static final String CLICK_IN = "CLICK_IN";
    public static final String CLICK_OUT = "CLICK_OUT";
    public static final String COMPLETE = "COMPLETE";

    public static final String DEAL_WITH = "DEAL_WITH";
    public static final String ENTERPRISE_CHECK = "ENTERPRISE_CHECK";
    public static final String WAIT_PAY = "WAIT_PAY";


    /**
     * Each progress step is its own bit, and later steps are ORed together with the earlier ones,
     * so a type-1 COMPLETE order gets 16|4|2|1 = 23 plus MASK_ONLINE.
     */
    public static final int MASK_BLANK = 0x00000000; // 0
    public static final int MASK_DEAL = 0x00000001; // 1
    public static final int MASK_WAIT_PAY = 0x00000002; // 2
    public static final int MASK_PAY_SUCCESS = 0x00000004; // 4
    public static final int MASK_CHECK_IN = 0x00000008; // 8
    public static final int MASK_COMPLETED = 0x00000010; // 16

    /**
     * Only the sign bit is set, so ORing it into any mix of the other masks gives a negative int,
     * e.g. MASK_CANCEL | MASK_WAIT_PAY | MASK_DEAL = 0x80000003.
     */
    public static final int MASK_CANCEL = 0x80000000; // 负数: 被取消


    // 以上掩码按位组合成订单状态值，值为负数说明已取消

    //订单状态分组Key
    private static final String KEY_ORDER_STATUS_ENUM = "orderStatusEnums";

    /**
     * Bit 30 (0x40000000) is clear of both the step bits and the sign bit, so on its own it never
     * makes the value negative.
     */
    public static final int MASK_ONLINE = 1 << 30;
    //请求结果分页依据
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_LIMIT = "limit";


    /**
     * Offset and limit are stored as numbers, and the status names go in as an array. A
     * JSONException from any put is dropped, and the object is returned with the keys added before
     * it.
     */
    public static JSONObject addBody(int offset, int limit, String[] orderType) {

        JSONObject body = new JSONObject();

        try {

            body.put(KEY_OFFSET, offset);
            body.put(KEY_LIMIT, limit);
            body.put(KEY_ORDER_STATUS_ENUM, JsonUtil.toJSONArray(orderType));


        } catch (JSONException ignored) {
        }

        return body;


    }


    //获取订单列表，返回参数类
    public static class OrderListBean {

        // 存储订单列表
        private List<OrderList> orderList;

        private int errorCode;

        // 错误信息，提示语
        private String errorMessage;

        // 订单总条目数
        private int count;

        public List<OrderList> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderList> orderList) {
            this.orderList = orderList;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }



    /**
     * Each map entry is sent as one form-url-encoded field of a POST.
     */
    public interface OrderListService {

        // 获取订单列表
        @POST("https://openapi.booking.example/booking-api/order/getOrderList/")
        @FormUrlEncoded
        Call<OrderListBean> getOrderList(@FieldMap Map<String, String> map);

    }

    /**
     * Returns null for a residenceType other than 1 or 2, or for a status that type does not list.
     * The state array needs at least 4 entries and the button array at least 5, because index 4 is
     * read for type 2.
     */
    public static OrderState convertOrderState(@NonNull Resources resources, int residenceType, @NonNull String state, long payLatest) {

        String[] residenceTypeState = resources.getStringArray(R.array.fragment_order_state_show);
        String[] buttonName = resources.getStringArray(R.array.fragment_order_button_state);

        int value = 0;
        // Upper-casing lets lowercase or mixed-case statuses match the constants.
        String statePast = state.toUpperCase();
        String stateShow = null;
        String buttonText = null;
        boolean operation = false;

        // Type-1 values start from MASK_ONLINE, and type-2 values never include it.
        if (residenceType == 1) {
            value = MASK_ONLINE;
            // These two statuses share the first label and button, and operation stays false.
            if (TextUtils.equals(statePast, DEAL_WITH) || TextUtils.equals(statePast, ENTERPRISE_CHECK)) {
                value |= MASK_DEAL;
                stateShow = residenceTypeState[0];
                buttonText = buttonName[0];
            } else {
                if (TextUtils.equals(statePast, WAIT_PAY)) {
                    operation = true;
                    // Zero still counts as payable. A negative value shows the order like a
                    // cancelled one: 0x40000000 | 0x80000000 | 2 | 1 = 0xC0000003.
                    if (payLatest < 0) {
                        // 支付已过期
                        value |= MASK_CANCEL | MASK_WAIT_PAY | MASK_DEAL;
                        stateShow = residenceTypeState[3];
                        buttonText = buttonName[3];
                    } else {
                        value |= MASK_WAIT_PAY | MASK_DEAL;
                        stateShow = residenceTypeState[0];
                        buttonText = buttonName[1];
                    }

                } else if (TextUtils.equals(statePast, SUCCESS) ||
                        TextUtils.equals(statePast, CLICK_IN) ||
                        TextUtils.equals(statePast, CLICK_OUT)) {
                    // SUCCESS, CLICK_IN and CLICK_OUT all map to the same label, button and bits.
                    operation = true;
                    stateShow = residenceTypeState[1];
                    buttonText = buttonName[2];
                    value |= MASK_PAY_SUCCESS | MASK_WAIT_PAY | MASK_DEAL;
                } else if (TextUtils.equals(statePast, COMPLETE)) {
                    operation = true;
                    value |= MASK_COMPLETED | MASK_PAY_SUCCESS | MASK_WAIT_PAY | MASK_DEAL;
                    stateShow = residenceTypeState[2];
                    buttonText = buttonName[3];
                } else if (TextUtils.equals(statePast, CANCEL)) {
                    operation = true;
                    value |= MASK_CANCEL;
                    stateShow = residenceTypeState[3];
                    buttonText = buttonName[3];
                }
            }

        } else if (residenceType == 2) {
            // Pending type-2 orders get an empty, non-null label, so a state is still returned,
            // with the fifth button text and never enabled.
            if (TextUtils.equals(statePast, DEAL_WITH) || TextUtils.equals(statePast, ENTERPRISE_CHECK) ||
                    TextUtils.equals(statePast, WAIT_PAY)) {
                stateShow = "";
                buttonText = buttonName[4];
                operation = false;
                value |= MASK_WAIT_PAY | MASK_DEAL;
            } else {
                if (TextUtils.equals(statePast, CANCEL)) {
                    operation = true;
                    // A type-2 cancel keeps MASK_DEAL beside the cancel bit, giving 0x80000001.
                    value |= MASK_CANCEL | MASK_DEAL;
                    stateShow = residenceTypeState[3];
                    buttonText = buttonName[3];
                } else if (TextUtils.equals(statePast, SUCCESS) ||
                        TextUtils.equals(statePast, CLICK_IN) ||
                        TextUtils.equals(statePast, CLICK_OUT)) {
                    operation = true;
                    // Type 2 leaves out MASK_WAIT_PAY, so its COMPLETE value is 16|4|1 = 21.
                    value |= MASK_PAY_SUCCESS | MASK_DEAL;
                    stateShow = residenceTypeState[1];
                    buttonText = buttonName[2];
                } else if (TextUtils.equals(statePast, COMPLETE)) {
                    operation = true;
                    value |= MASK_COMPLETED | MASK_PAY_SUCCESS | MASK_DEAL;
                    stateShow = residenceTypeState[2];
                    buttonText = buttonName[3];
                }
            }
        }


        // Both texts stay null only when no branch matched.
        if (stateShow != null && buttonText != null) {
            return new OrderState(value, statePast, stateShow, buttonText, operation);
        } else {
            return null;
        }

    }

    /**
     * VALUE holds the combined mask bits, and STATE_ORIGINAL holds the upper-cased status. ENABLE
     * carries the operation flag.
     */
    public static final class OrderState {
        public final int VALUE;
        public final String STATE_ORIGINAL;
        public final String STATE_SHOW;
        public final String STATE_BUTTON;
        public final boolean ENABLE;

        public OrderState(int value, String statePast, String stateShow, String buttonText, boolean operation) {
            VALUE = value;
            STATE_ORIGINAL = statePast;
            STATE_SHOW = stateShow;
            STATE_BUTTON = buttonText;
            ENABLE = operation;
        }
    }
}
