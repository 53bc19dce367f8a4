package com.obnotia.bean.response;

import java.util.List;

/**
 * Order detail. All fields are public with no getters and are read directly. Any nested object or
 * list stays null if never filled.
 */
public class OrderDetailResponse {
    public HotelPaymentBean hotel_payment; // 房源费用信息
    public OrderBaseInfoBean order_base_info; // 订单基本信息
    public OrderDetailHotelBean order_detail_hotel; // 订单房源信息
    public List<HotelPolicyBean> hotel_policys; // 入住政策
    public List<OrderRefunds> order_refunds; // 退款记录
    
    /**
     * check_in_time is a long, while create_time and pay_end_time stay strings.
     */
    public static class OrderBaseInfoBean {
        public int tenancy; // 租期
        public long check_in_time; // 入住时间
        public String contact_name; // 联系人姓名
        public String create_time; // 创建时间
        public String current_refund_status; // 当前退款状态
        public String contact_phone; // 联系人电话
        public String monthly_rental; // 合作方月租
        public String order_id; // 订单ID
        public String order_is_cancel; // 是否取消
        public String order_no; // 订单号
        public String order_status; // 订单状态
        public String pay_end_time; // 支付结束时间
        public String special_require; // 特殊要求
        public String actual_price; // 实付
    }

    public static class HotelPolicyBean {
        public String policy_type; // 政策类型
        public String policy_value; // 政策详情
    
    }

    /**
     * Separate from HotelPayment; it has the same payment keys but no monthly_price.
     */
    public static class HotelPaymentBean {
        public String actual_price; // 实付款
        public String book_price; // 预约金
        public String cancel_policy; // 取消政策
        public String discount_price; // 优惠
        public String payment_type; // 支付方式
        public String remaind_price; // 所需预约金
    
    }

    public static class OrderRefunds {
        public String paid_amount; // 已付金额
        public String refund_number; // 退款外部
        public String refund_reason; // 退款理由
        public String refund_status; // 退款状态
        public String refund_time; // 退款时间
        public String total_refund_price; // 总退款金额
    }

    /**
     * hotel_id is a long here, unlike the string hotel_id in HotelDetailResp.
     */
    public static class OrderDetailHotelBean {
        public int bath_room; // 卫生间个数
        public int bed_room; // 卧室个数
        public String cover_image_url; // 封面
        public int hall_num; // 客厅个数
        public String hotel_address; // 地址
        public String hotel_area; // 房屋面积
        public String hotel_floor; // 楼层信息
        public long hotel_id; // hotelid
        public String hotel_name; // hotelname
        public String rental_type; // 租赁类型
        public String snapshot_hotel_status; // 房源快照状态
        public String snapshot_id; // 订单快照id
    
    }

}
