/*
 * Shows one house viewing plan, fetched by its id. startActivity passes the plan id as an Intent
 * extra, and onCreate reads it. initView looks up the views, then getData requests the plan
 * details; only on success are they stored in info and written to the views on the UI thread. Any
 * other status leaves the views as inflated. initView must run before getData because loadView
 * writes into the views it finds.
 */
package com.obnotia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.view.activity.BaseActivity;
import com.obnotia.model.HousePlanDetail;
import com.obnotia.model.WatchRoomListModel.HousePlansBean.HousePlan;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.HousePlanInfoService;

public class HousePlanDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only the plan id travels in the Intent; this screen fetches every other detail from the
     * server.
     */
    public static void startActivity(Context context, HousePlan housePlan) {
        context.startActivity(new Intent(context, HousePlanDetailActivity.class)
                .putExtra("housePlanId", housePlan.getHousePlanId()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houseplandetail);
        // getLongExtra returns 0 when the extra is missing, so a launch not made through
        // startActivity requests plan id 0. The primitive value is boxed into the Long field.
        housePlanId = getIntent().getLongExtra("housePlanId", 0);
        initView();
        getData();
    }

    private Long housePlanId;
    private HousePlanDetail info;

    private void getData() {
        HousePlanInfoService.getHousePlanInfo(this, housePlanId, new NetRequestCallBack() {
            @Override
            public void onResult(int status, final Object obj) {
                if (status == ResponseStatus.SUCCESS) {
                    // Posting to the UI thread lets the views be touched whatever thread the
                    // callback runs on. info is set inside the same runnable, so loadView always
                    // sees it.
                    HousePlanDetailActivity.this.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    info = (HousePlanDetail) obj;
                                    loadView();
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        findViewById(R.id.text_callphone).setOnClickListener(this);
        img_sure = (ImageView) findViewById(R.id.img_sure);
        text_createtime = (TextView) findViewById(R.id.text_createtime);
        text_contactphone = (TextView) findViewById(R.id.text_contactphone);
        text_contactname = (TextView) findViewById(R.id.text_contactname);
        text_lookname = (TextView) findViewById(R.id.text_lookname);
        text_lookphone = (TextView) findViewById(R.id.text_lookphone);
        text_remark = (TextView) findViewById(R.id.text_remark);
        text_looktime = (TextView) findViewById(R.id.text_looktime);
        text_housename = (TextView) findViewById(R.id.text_housename);
        houseId = (TextView) findViewById(R.id.houseId);
    }


    private TextView houseId;
    private ImageView img_sure;
    private TextView text_createtime;
    private TextView text_contactphone;
    private TextView text_contactname;
    private TextView text_lookname;
    private TextView text_lookphone;
    private TextView text_remark;
    private TextView text_looktime;
    private TextView text_housename;

    private void loadView() {
        // Of the status values checked, only FIXED changes the UI, by showing img_sure; every
        // other status leaves the view as laid out.
        if (info.getStatus().equals("SIGHT") || info.getStatus().equals("NOT_SUBMIT")) {


        } else if (info.getStatus().equals("FIXED")) {
            img_sure.setVisibility(View.VISIBLE);
        } else if (info.getStatus().equals("REJECT")) {

        } else if (info.getStatus().equals("PROCESS")) {

        }
        // Concatenating with an empty string turns the id into its text form before display; the
        // home time below is converted the same way.
        houseId.setText(info.getHousePlanId() + "");
        // Joins the premises name and house intro with a hyphen; for example, name A and intro B
        // display as A-B.
        text_housename.setText(info.getPremisesName() + "-" + info.getHouseIntro());
        text_looktime.setText(info.getHomeTime() + "");
        text_lookname.setText(info.getName());
        text_lookphone.setText(info.getMobile());
        text_remark.setText(info.getAnnotation());
        text_contactname.setText(info.getContacts());
        text_contactphone.setText(info.getContactsPhone());
        text_createtime.setText(info.getCreateTime());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_callphone:
                break;
        }
    }
}
