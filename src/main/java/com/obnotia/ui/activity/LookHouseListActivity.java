/*
 * Shows a paged list of house viewing plans from HousePalnListService, ten rows per request, and
 * opens HousePlanDetailActivity for a tapped row. onCreate binds the views, installs the pull
 * listener and the item click handler, and then requests the first page. onRefresh resets offset
 * to 0 and onLoadMore advances it by limit; both call getData. The callback replaces the list when
 * offset is 0 and appends to it otherwise. It then shows or hides the footer and pull-to-load
 * depending on whether a full page came back.
 */
package com.obnotia.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.R;
import com.obnotia.view.activity.BaseActivity;
import com.obnotia.adapter.LookHouseListAdapter;
import com.obnotia.common.view.XListView;
import com.obnotia.common.util.ActivityJump;
import com.obnotia.model.HousePlanList;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.HousePalnListService;

import java.util.List;

public class LookHouseListActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.rl_user_title)
    RelativeLayout rlUserTitle;
    @Bind(R.id.list)
    XListView list;

    /**
     * Backing list shared with the adapter. Item clicks index straight into it, so its order must
     * match the rows shown.
     */
    private List<HousePlanList> houseplanlist;
    private LookHouseListAdapter HousplanAdapter;

    /**
     * Index of the first row to request. A value of 0 makes the callback replace the list rather
     * than append to it.
     */
    private int offset = 0;
    private int limit = 10;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookhouselist);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void getData() {
        HousePalnListService.getLookHouseOrderList(this, offset, limit, new NetRequestCallBack() {
            @Override
            public void onResult(int ret, final Object obj) {
                // Results other than SUCCESS leave the list and its state untouched.
                if (ret == ResponseStatus.SUCCESS) {
                    if (offset == 0) {
                        list.stopRefresh();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (houseplanlist != null) {
                                    houseplanlist.clear();
                                }
                                houseplanlist = (List<HousePlanList>) obj;
                                if (houseplanlist != null && houseplanlist.size() != 0) {
                                    list.setVisibility(View.VISIBLE);
                                    // A page shorter than 10 rows is treated as the last one. For
                                    // example, 7 rows hide the footer and turn off pull-to-load,
                                    // while exactly 10 rows keep it on so one more load can be
                                    // tried.
                                    if (houseplanlist.size() < 10) {
                                        list.sethidefoot();
                                        list.setPullLoadEnable(false);
                                    } else {
                                        list.setshowfoot();
                                        list.setPullLoadEnable(true);
                                    }
                                    // The adapter is created on the first non-empty page only.
                                    // Later refreshes pass the new list through setDate instead.
                                    if (HousplanAdapter == null) {
                                        HousplanAdapter = new LookHouseListAdapter(LookHouseListActivity.this, houseplanlist);
                                        list.setAdapter(HousplanAdapter);
                                    } else {
                                        HousplanAdapter.setDate(houseplanlist);
                                    }
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list.stopLoadMore();
                                List<HousePlanList> addList = (List<HousePlanList>) obj;
                                if (addList != null) {
                                    // Appends to the list from the first page. Pull-to-load is
                                    // only turned on after a full first page, so that list is
                                    // already set when this branch runs.
                                    houseplanlist.addAll(addList);
                                    if (addList.size() < 10) {
                                        list.sethidefoot();
                                        list.setPullLoadEnable(false);
                                    } else {
                                        list.setshowfoot();
                                        list.setPullLoadEnable(true);
                                    }
                                }
                                HousplanAdapter.setDate(houseplanlist);
                            }
                        });
                    }
                }
            }
        });
    }

    private void initView() {
        list.setXListViewListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bun = new Bundle();
                // The row position indexes houseplanlist directly, and the plan id travels to the
                // detail screen under the key "housePlanId".
                bun.putLong("housePlanId", houseplanlist.get(position).getHousePlanId());
                ActivityJump.jumpActivity(LookHouseListActivity.this, HousePlanDetailActivity.class, bun);
            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting offset sends the next result down the replace branch, which clears the old
        // rows.
        offset = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Offsets run 0, 10, 20 and so on with limit 10, and each step asks for the next block of
        // rows.
        offset += limit;
        getData();
    }
}
