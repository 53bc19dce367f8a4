package com.obnotia.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.OrderDetailInfo;
import com.obnotia.viewmodel.other.AliPayRunnable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 收银台: pays one order with Alipay's PayTask (through AliPayRunnable). The caller passes the
 * order under "info" and the amount under "price"; a paid order returns RESULT_PAID (2).
 */
public class PayActivity extends AppCompatActivity {

    public static final int RESULT_PAID = 2;

    private OrderDetailInfo mInfo;
    private String mPrice;
    private TextView mMsgView;
    private View mPayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("收银台");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mInfo = (OrderDetailInfo) getIntent().getSerializableExtra("info");
        mPrice = getIntent().getStringExtra("price");
        ((TextView) findViewById(R.id.info)).setText("订单号: " + mInfo.getOrderId()
                + "\n房源: " + mInfo.getHouseName()
                + "\n应付: ¥" + mPrice);
        mMsgView = (TextView) findViewById(R.id.msg);
        mPayView = findViewById(R.id.pay);
        // A cancel in Alipay only shows a toast (AliPayRunnable), and the button stays for a retry.
        mPayView.setOnClickListener(v -> ThreadHelper.runOnWorkThread(
                new AliPayRunnable(this, orderInfo(), this::onPayResult)));
    }

    /**
     * The old order flow has no server call that signs an Alipay order, so the order string holds
     * the order's own fields: number, amount and subject.
     */
    private String orderInfo() {
        String subject = mInfo.getHouseName() == null ? "" : mInfo.getHouseName();
        try {
            subject = URLEncoder.encode(subject, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return "out_trade_no=" + mInfo.getOrderId() + "&total_amount=" + mPrice + "&subject=" + subject;
    }

    private void onPayResult(boolean success) {
        if (success) {
            mMsgView.setText(R.string.pay_success);
            mPayView.setVisibility(View.GONE);
            setResult(RESULT_PAID);
        } else {
            mMsgView.setText("支付失败，请重试");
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
