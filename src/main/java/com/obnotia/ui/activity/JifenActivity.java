/*
 * Lets the user choose how many points to apply and returns that choice to the caller as one
 * packed int. A caller starts it through startActivityForResult with a max value, whose top four
 * bits may carry a state, and a second point value. onCreate splits off the state, keeps the
 * larger of the two point counts as mMaxPoint and selects the matching icon. Each option row sets
 * mState, updates the icons and finishes with RESULT_OK and a "data" extra: the state bits ORed
 * with the chosen points. The back button finishes without setting a result.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.R;
import com.obnotia.utils.Utils;

public class JifenActivity extends AppCompatActivity {
    /**最大积分值的key*/
    private static final String KEY_MAX_POINT = "key.max.pointValue";

    /**实际可抵扣的key*/
    private static final String KEY_RALLY_MAX_POINT = "key.relly.max.pointValue";

    public static final String KEY_STATE = "keyState";
    /**抵扣全部*/
    public static final int STATE_ALL = 0X10000000;
    /**无需抵扣*/
    public static final int STATE_NO_USED = 0;

    /**
     * The low 28 bits hold a point count and the top 4 bits a state; for example, 0x100001F4
     * splits into STATE_ALL and 500 points.
     */
    public static final int MASK_POINT = 0X0FFFFFFF;
    public static final int MASK_STATE = 0XF0000000;
    /**抵扣部分*/
    public static final int STATE_PART = 0X20000000;
    /**
     * The bound fields are not private, so the ViewBinder in this package can assign them.
     */
    @Bind(R.id.img_back)
    LinearLayout mImgBack;
    @Bind(R.id.tv_point_total)
    TextView mTvPointTotal;
    @Bind(R.id.tv_point_budikou)
    RelativeLayout mTvPointBudikou;
    @Bind(R.id.tv_point_quandikou)
    RelativeLayout mTvPointQuandikou;
    @Bind(R.id.img3)
    ImageView mImg3;
    @Bind(R.id.et_dikoupoint)
    EditText mEtDikoupoint;
    @Bind(R.id.tv_point_bufendikou)
    RelativeLayout mTvPointBufendikou;
    @Bind(R.id.dikou_quanbu_tishi)
    TextView mDikouQuanbuTishi;
    @Bind(R.id.dikou_bufen_tishi)
    TextView mDikouBufenTishi;
    @Bind(R.id.iv_img1)
    ImageView mIvImg1;
    @Bind(R.id.iv_img2)
    ImageView mIvImg2;
    /**
     * Holds only state bits, either masked from the launch value or set by an option row, never a
     * point count.
     */
    private int mState;
    /**最大积分值*/
    private int mMaxPoint;

    /**
     * 此Activity使用的启动方法
     * @param activity  调用的Activity对象
     * @param maxPoint 最大积分数值，高位可带状态
     * @param realPoint  能抵扣的积分数值
     */
    public static void startActivityForResult(Activity activity, int maxPoint, int realPoint,int requestCode) {
        Intent intent = new Intent(activity, JifenActivity.class);
        intent.putExtra(KEY_MAX_POINT, maxPoint);

        intent.putExtra(KEY_RALLY_MAX_POINT, realPoint);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen);
        //获取接收过来的积分
        int maxPoint = getIntent().getIntExtra(KEY_MAX_POINT, 0);

        //实际可抵扣的积分
        int reallyPoint = getIntent().getIntExtra(KEY_RALLY_MAX_POINT, 0);

        // Example: maxPoint 0x200000C8 with reallyPoint 150 gives mState STATE_PART and mMaxPoint
        // = max(200, 150) = 200.
        mState = maxPoint & MASK_STATE;

        /**判断maxPoint 和 reallyPoint 哪个大就用哪个*/
        mMaxPoint = Math.max(maxPoint & MASK_POINT, reallyPoint);
        // Binding must come before the text listener, loadView and switchButton, because they use
        // bound fields that are null until this call.
        ButterKnife.bind(this);

        //用户自主输入的抵扣积分
        mEtDikoupoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refreshes the partial hint: "250" shows 2.5 as formatted by
                // Utils.decimalFormat, and an empty or all-blank field shows zero.
                String inputString = s.toString().trim();
                if (!TextUtils.isEmpty(inputString)) {
                    float rmb = Float.parseFloat(inputString) / 100f;
                    mDikouBufenTishi.setText("可抵扣" + Utils.decimalFormat(rmb) + "元");
                }else {
                    mDikouBufenTishi.setText("可抵扣0元");
                }
            }
        });

        loadView();
        switchButton();

    }
    private void loadView(){
        //最大积分换算为能抵扣的人民币数值
        float rmb=mMaxPoint/100f;
        //显示 该订单至多可用积分mMaxPoint，可抵扣rmb元
        mDikouQuanbuTishi.setText("若使用 该订单至多可用积分"+mMaxPoint+"，可抵扣 "+ Utils.decimalFormat(rmb)+"元  ");
        mTvPointTotal.setText(getString(R.string.int_format, mMaxPoint));

    }

    @OnClick({R.id.img_back, R.id.tv_point_budikou, R.id.tv_point_quandikou, R.id.tv_point_bufendikou})
    public void onClick(View view) {
        // Each option case calls switchButton before finish, so the icons show the choice while
        // the screen closes.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            //不使用积分
            case R.id.tv_point_budikou:
                // STATE_NO_USED is 0, so the returned int carries neither state bits nor points.
                mState=STATE_NO_USED;
                switchButton();
                Intent data0 = new Intent();
                data0.putExtra("data",mState);
                setResult(RESULT_OK,data0);
                finish();
                break;
            //全部抵扣
            case R.id.tv_point_quandikou:

                mState=STATE_ALL;
                switchButton();
                Intent data = new Intent();
                // For example, an mMaxPoint of 500 returns 0x100001F4.
                data.putExtra("data",mState|mMaxPoint);
                setResult(RESULT_OK,data);
                finish();
                break;

            //用户自主抵扣积分
            case R.id.tv_point_bufendikou:
                mState=STATE_PART;
                switchButton();
                String point = mEtDikoupoint.getText().toString().trim();
                int int_point=0;
                // Empty text or text that is not all digits leaves int_point at 0. An all-digit
                // string that fails to parse is too large for an int, such as "99999999999", so it
                // becomes Integer.MAX_VALUE and the clamp below cuts it to mMaxPoint.
                try {
                    int_point=Integer.parseInt(point);
                }catch (NumberFormatException e){
                    if (!TextUtils.isEmpty(point) && TextUtils.isDigitsOnly(point)) {
                        int_point = Integer.MAX_VALUE;
                    }
                }
                // The clamp keeps the returned points at or below mMaxPoint and shows a toast when
                // it applies.
                if (int_point>mMaxPoint){
                    Toast.makeText(this,"超过最大可用积分,系统为您自动选择最大可用积分数!",Toast.LENGTH_SHORT).show();
                    int_point=mMaxPoint;
                }
                Intent data1 = new Intent();
                // For example, 300 points returns 0x2000012C.
                data1.putExtra("data",mState|int_point);
                setResult(RESULT_OK,data1);
                finish();
                break;
        }
    }

    /**
     * 点击的按钮切换状态
     */
    private void switchButton(){
        // One icon is selected for each of the three known states; a launch state with other high
        // bits set selects none.
        mIvImg1.setSelected(mState == STATE_NO_USED);
        mIvImg2.setSelected(mState == STATE_ALL);
        mImg3.setSelected(mState == STATE_PART);
    }
}
