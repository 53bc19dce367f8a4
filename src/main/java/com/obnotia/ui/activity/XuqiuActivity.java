/*
 * Lets the user choose either "no requirement" or any mix of three room options (broadband, high
 * floor, nearby rooms) plus free text, and returns the result as one comma-joined string. A tap on
 * a row reaches onClick, which flips the matching flag and calls switchState to update the check
 * images. The image list and the rebuilt state list use the same order, so index position − 2
 * picks the row. Submitting builds the string and returns it under "data" with RESULT_OK.
 */
package com.obnotia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.R;
import com.obnotia.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示选择需求工作房间
 */
public class XuqiuActivity extends BaseActivity {

    private static final String TAG = XuqiuActivity.class.getSimpleName();
    @Bind(R.id.img_back)
    LinearLayout mImgBack;
    @Bind(R.id.btn_tijiao)
    Button mBtnTijiao;
    @Bind(R.id.rl_wu)
    RelativeLayout mRlWu;
    @Bind(R.id.rl_kuandai)
    RelativeLayout mRlKuandai;
    @Bind(R.id.rl_gaolou)
    RelativeLayout mRlGaolou;
    @Bind(R.id.rl_xiangjin)
    RelativeLayout mRlXiangjin;
    @Bind(R.id.qita)
    EditText mQita;
    @Bind(R.id.img_wu)
    ImageView mImgWu;
    @Bind(R.id.img_kuandai)
    ImageView mImgKuandai;
    @Bind(R.id.img_gaolou)
    ImageView mImgGaolou;
    @Bind(R.id.img_xiangjin)
    ImageView mImgXiangjin;

    /**
     * Holds the three option images in the order broadband, high floor, nearby. switchState
     * indexes it with position − 2, so tap codes 2, 3 and 4 map to indices 0, 1 and 2.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Holds copies of the three boolean flags, not live links to them, so it only matches the
     * flags right after switchState rebuilds it.
     */
    private List<Boolean> mViewList_state = new ArrayList<>();
    //默认 没有要求
    private boolean seleted_wu = true;
    private boolean seleted_kuandai = false;
    private boolean seleted_gaolou = false;
    private boolean seleted_xiangjin = false;
    private String mReplace;

    private boolean canOneClick = false;
    //可以三次点击
    private boolean canThreeClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuqiu);
        // ButterKnife.bind must run before the lists are filled, or the image fields would still
        // be null when they are added.
        ButterKnife.bind(this);
        //为选择赋值
        mViewList.clear();
        mViewList.add(mImgKuandai);
        mViewList.add(mImgGaolou);
        mViewList.add(mImgXiangjin);

        mViewList_state.clear();
        mViewList_state.add(seleted_kuandai);
        mViewList_state.add(seleted_gaolou);
        mViewList_state.add(seleted_xiangjin);
        //编辑状态监听
        mQita.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs before every change, so any edit of the free text, even a
                // deletion, clears the "no requirement" choice and its check image.
                seleted_wu = false;
                mImgWu.setImageResource(R.mipmap.coupondefalut);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.rl_wu, R.id.rl_kuandai, R.id.rl_gaolou, R.id.rl_xiangjin,
            R.id.btn_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_wu:
                // Code 1 takes the non-sub-item branch of switchState, which toggles "no
                // requirement" and clears all three options.
                switchState(false,1);
                break;
            case R.id.rl_kuandai:

                // The flag is flipped before switchState so that the rebuilt state list holds the
                // new value.
                seleted_kuandai = !seleted_kuandai ? true : false;
                switchState(true,2);
                break;
            case R.id.rl_gaolou:
                seleted_gaolou = !seleted_gaolou ? true : false;
                switchState(true,3);
                break;
            case R.id.rl_xiangjin:
                seleted_xiangjin = !seleted_xiangjin ? true : false;
                switchState(true,4);
                break;
            case R.id.btn_tijiao:
                String str = "";
                //判断内容，拼装
                Editable text = mQita.getText();
                String str_qita;
                // Each chosen part is added with a leading comma, and substring(1) cuts the first
                // comma at the end. For example, broadband plus the text "A" gives ",尽量安排宽带,A",
                // which is returned as "尽量安排宽带,A".
                if (seleted_kuandai || seleted_gaolou || seleted_xiangjin) {
                    if (seleted_kuandai) {
                        str += ",尽量安排宽带";
                    }
                    if (seleted_gaolou ) {
                        str += ",尽量高楼层";
                    }
                    if ( seleted_xiangjin) {
                        str += ",尽量安排相近房间";
                    }
                    if (text != null) {
                        str_qita = text.toString();
                        if (!TextUtils.isEmpty(str_qita)) {
                            str = str + "," + str_qita;
                        }
                    }
                    mReplace = str.substring(1);
                } else {
                    // With no option chosen, only the free text is returned, or null when it is
                    // empty. The "no requirement" choice adds nothing to the string.
                    if (text != null) {
                        str_qita = text.toString();
                        if (!TextUtils.isEmpty(str_qita)) {
                            mReplace = (str + "," + str_qita).substring(1);
                        } else {
                            mReplace = null;
                        }
                    }
                }
                Intent intent = new Intent();
                // The caller reads the result under the key "data"; a null extra means there is no
                // request.
                intent.putExtra("data", mReplace);
                //如果当前Activity属于StartActivityForResult,
                // 这里就返回数据给startActivityForResult
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 选择view的状态
     */
    private void switchState(boolean subItem, int position) {

        if (subItem) {
            if (canThreeClick) {
                //当改变其他状态时候 无要求的要改为false
                seleted_wu = false;
                mImgWu.setImageResource(R.mipmap.coupondefalut);

                //初始化 状态集合
                mViewList_state.clear();
                mViewList_state.add(seleted_kuandai);
                mViewList_state.add(seleted_gaolou);
                mViewList_state.add(seleted_xiangjin);


                if (mViewList_state.get(position - 2)) {
                    // 同时作选中和取消选中的处理
                    ((ImageView) mViewList.get(position - 2)).setImageResource(R.mipmap.couponshoose);
                } else {
                    ((ImageView) mViewList.get(position - 2)).setImageResource(R.mipmap.coupondefalut);
                }
            }
        } else {
            canThreeClick = false;
            // Because this is a toggle, a second tap on the row unchecks "no requirement" while
            // the three options stay cleared.
            seleted_wu = !seleted_wu;
            if (seleted_wu) {
                mImgWu.setImageResource(R.mipmap.couponshoose);
            } else {
                mImgWu.setImageResource(R.mipmap.coupondefalut);
            }
            for (int i = 0; i < mViewList.size(); i++) {
                ((ImageView) mViewList.get(i)).setImageResource(R.mipmap.coupondefalut);
            }

            mViewList_state.clear();
            mViewList_state.add(false);
            mViewList_state.add(false);
            mViewList_state.add(false);
            seleted_kuandai = false;
            seleted_gaolou = false;
            seleted_xiangjin = false;
            canThreeClick = true;

        }

    }
}
