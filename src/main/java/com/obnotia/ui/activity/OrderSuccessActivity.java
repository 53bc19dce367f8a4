package com.obnotia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obnotia.R;
import com.obnotia.model.OrderDetailInfo;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.OrderDetailInfoService;
import com.obnotia.utils.DateUtil;

/**
 * 预订成功: shows the order just placed (order/getOrderDetail) and, while it waits for payment,
 * lets the user pay it (PayActivity); "查看订单" opens the orders tab.
 */
public class OrderSuccessActivity extends AppCompatActivity {

    private static final String KEY_ORDER_ID = "orderId";
    private static final int REQUEST_CODE_PAY = 1;

    private long mOrderId;
    private OrderDetailInfo mInfo;
    private TextView mInfoView;
    private View mPayView;

    public static void startActivity(Context context, long orderId) {
        Intent intent = new Intent(context, OrderSuccessActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("预订成功");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mOrderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
        ((TextView) findViewById(R.id.msg)).setText("预订成功");
        mInfoView = (TextView) findViewById(R.id.info);
        mInfoView.setText("订单号: " + mOrderId);
        mPayView = findViewById(R.id.pay);
        mPayView.setOnClickListener(v -> PayActivity.startActivityForResult(this, mInfo, REQUEST_CODE_PAY));
        findViewById(R.id.order_list).setOnClickListener(v -> {
            MainActivity.startActivityAppointIndex(this, 2);
            finish();
        });
        getData();
    }

    private void getData() {
        OrderDetailInfoService.getOrderDetail(this, mOrderId, (status, obj) -> {
            if (status == ResponseStatus.SUCCESS) {
                // OrderDetailInfo has no setters, so fastjson would leave it empty; Gson fills its fields.
                showInfo(new Gson().fromJson((String) obj, OrderDetailInfo.class));
            }
        });
    }

    private void showInfo(OrderDetailInfo info) {
        mInfo = info;
        mInfoView.setText("订单号: " + info.getOrderId()
                + "\n房源: " + info.getHouseName()
                + "\n入住: " + DateUtil.DataToData(info.getCheckInTime())
                + " 至 " + DateUtil.DataToData(info.getCheckOutTime())
                + "\n总价: ¥" + info.getTotal()
                + "\n状态: " + statusText(info.getStatus()));
        // Only an online order that waits for payment within its time can be paid.
        boolean payable = "WAIT_PAY".equals(info.getStatus()) && info.getExpireTime() >= 0;
        mPayView.setVisibility(payable ? View.VISIBLE : View.GONE);
    }

    private static String statusText(String status) {
        if ("WAIT_PAY".equals(status)) return "待支付";
        if ("DEAL_WITH".equals(status)) return "待处理";
        if ("SUCCESS".equals(status)) return "已预订";
        if ("CANCEL".equals(status)) return "已取消";
        return status;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a payment the order is read again, so its state is the server's.
        if (requestCode == REQUEST_CODE_PAY && resultCode == PayActivity.RESULT_PAID) {
            getData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
