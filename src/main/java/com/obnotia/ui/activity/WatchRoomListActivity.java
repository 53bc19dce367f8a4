/*
 * Loads one page of house plans when the screen is created and shows them as a vertical list, or
 * shows a no-data view when the request fails. requestData builds a Retrofit service, sends offset
 * 0 and limit 20 wrapped with the base parameters, and posts a non-null body to the UI thread for
 * the adapter. Each row is bound from a HousePlan, and the plan itself is stored as the row's tag.
 * One shared click listener reads the tag back and opens HousePlanDetailActivity for that plan.
 */
package com.obnotia.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.WatchRoomListModel;
import com.obnotia.model.WatchRoomListModel.HousePlansBean;
import com.obnotia.model.WatchRoomListModel.HousePlansBean.HousePlan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatchRoomListActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    /**
     * showDataView and showNoDataView switch between this view and the list, so only one of them
     * is visible.
     */
    private View mNoDataView;
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_room_list);
        initView();
        requestData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_watch_room_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mNoDataView = findViewById(R.id.no_data);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new Adapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showNoDataView() {
        mNoDataView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showDataView() {
        mNoDataView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The request asks for the first 20 plans only; no further pages are requested.
     */
    private void requestData() {
        WatchRoomListModel model = RetrofitHelper
                .newRetrofitPrintLogInstance(true)
                .create(WatchRoomListModel.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", 0);
            jsonObject.put("limit", 20);
        } catch (JSONException e) {
            // put with a non-null key and an int value does not fail, so an exception here is
            // treated as an impossible state.
            throw new IllegalStateException();
        }
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jsonObject.toString());
        Call<HousePlansBean> call = model.getList(params);
        call.enqueue(new Callback<HousePlansBean>() {
            @Override
            public void onResponse(Call<HousePlansBean> call,
                                   Response<HousePlansBean> response) {
                final HousePlansBean body = response.body();
                // A null body, which Retrofit returns for a non-success HTTP status, leaves the
                // views as they were.
                if (body != null) {
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getHousePlans may return null; getItemCount then reports 0 while the
                            // list view is shown.
                            mAdapter.setData(body.getHousePlans());
                            showDataView();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<HousePlansBean> call, Throwable t) {
                showNoDataView();
            }
        });
    }

    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private Context mContext;
        private List<HousePlansBean.HousePlan> mList;

        private Adapter(Context context) {
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_rv_activity_watch_room, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each field is formatted through its string resource; the numeric id is turned into a
            // string with "" + before formatting.
            final HousePlansBean.HousePlan housePlan = mList.get(position);
            Resources r = mContext.getResources();
            String id = r.getString(R.string.activity_watch_room_house_id_format, "" + housePlan.getHousePlanId());
            String name = r.getString(R.string.activity_watch_room_house_name_format, housePlan.getPremisesName());
            String type = r.getString(R.string.activity_watch_room_house_type_format, housePlan.getHouseIntro());
            String time = r.getString(R.string.activity_watch_room_house_time_format, housePlan.getHomeTime());
            String originalState = housePlan.getStatus();
            // The raw status is kept apart from its display text because statusActive needs the
            // original value to set the selected state.
            String state = HousePlan.convertStatus(r, originalState);

            // Storing the plan as the tag lets the single shared listener find the clicked row's
            // plan without tracking positions.
            holder.itemView.setOnClickListener(mItemClickListener);
            holder.itemView.setTag(housePlan);
            holder.houseIdView.setText(id);
            holder.nameView.setText(name);
            holder.typeView.setText(type);
            holder.timeView.setText(time);
            holder.stateView.setText(state);
            holder.stateView.setSelected(HousePlan.statusActive(originalState, false));
            holder.stateView.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }

        /**
         * The adapter keeps the given list itself rather than a copy, and every row is redrawn.
         */
        private void setData(List<HousePlansBean.HousePlan> list) {
            mList = list;
            notifyDataSetChanged();
        }

        /**
         * A null or empty list is ignored. An empty adapter adopts the list whole; otherwise items
         * are appended and only the new range is announced, e.g. 20 existing plus 5 new gives
         * notifyItemRangeInserted(20, 5).
         */
        private void addData(List<HousePlansBean.HousePlan> list) {
            if (list != null && !list.isEmpty()) {
                if (mList == null || mList.isEmpty()) {
                    mList = list;
                    notifyDataSetChanged();
                }else {
                    int positionStart = mList.size();
                    int itemCount = list.size();
                    mList.addAll(list);
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            }
        }

        /**
         * The backing list is created on first use; the insert position is the old size, so the
         * first item goes in at 0.
         */
        private void addData(HousePlansBean.HousePlan data) {
            if (data != null) {
                if (mList == null) {
                    mList = new ArrayList<HousePlansBean.HousePlan>();
                }
                int position = mList.size();
                mList.add(data);
                notifyItemInserted(position);
            }
        }

        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                // The instanceof check also rejects null and tags set by other code.
                if (o != null && o instanceof HousePlan) {
                    HousePlan housePlan = (HousePlan) o;
                    HousePlanDetailActivity.startActivity(mContext, housePlan);
                }
            }
        };

    }

    /**
     * Holds each row's text views so binding avoids repeated findViewById calls.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView houseIdView;
        private TextView stateView;
        private TextView nameView;
        private TextView typeView;
        private TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            houseIdView = (TextView) itemView.findViewById(R.id.house_id);
            stateView = (TextView) itemView.findViewById(R.id.state);
            nameView = (TextView) itemView.findViewById(R.id.name);
            typeView = (TextView) itemView.findViewById(R.id.type);
            timeView = (TextView) itemView.findViewById(R.id.time);
        }
    }

    /**
     * Adds a bottom gap under every item. A negative height is clamped to 0, so -4 gives no gap
     * and 8 gives an 8-pixel gap.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int mDrawHeight;

        private ItemDecoration(int drawHeight) {
            mDrawHeight = drawHeight < 0 ? 0 : drawHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, mDrawHeight);
        }
    }
}
