/*
 * Lists the user's coupons in one of two modes, chosen by the "from" extra. FROM_USER shows a
 * tabbed ViewPager of CouponItemFragment pages, one per title in activity_coupon_titles.
 * FROM_ORDER_DETAIL shows a single list of usable coupons passed in the intent and lets the user
 * pick one, or none, returning the choice through setResult. Both modes share the add-coupon
 * dialog, which posts the typed code to the server through Retrofit and shows a toast with the
 * outcome. handleIntent must fill the fields before initView picks the layout, and the
 * order-detail adapter exists only after initView has run.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.ConsumeRegulation;
import com.obnotia.model.CouponDetail;
import com.obnotia.model.CouponModel;
import com.obnotia.model.CouponRegulation;
import com.obnotia.view.fragment.CouponItemFragment;
import com.obnotia.widget.MultiStatusLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠券
 */
public class CouponActivity extends AppCompatActivity {

    /**
     * Values of the "from" extra; initView rejects any other value with IllegalStateException.
     */
    public static final int FROM_USER = 0;
    public static final int FROM_ORDER_DETAIL = 1;
    private static String KEY_FORM = "key.from";
    private static String KEY_SELECTED_INFO_ID = "key.selected.info.id";
    private static String KEY_DATA = "key.data";
    private static final boolean DEBUG = false;

    private ArrayList<CouponDetail> mData;
    private int mFrom;
    private String mSelectedInfoId;//从订单进来时，选中的优惠券的id

    //输入优惠码的dialog
    private AlertDialog mAlertDialog;
    /**
     * Created together with the dialog on the first add-coupon click, and reused after that.
     */
    private EditText mDialogEditText;

    public static void startActivityForResult(Activity context, int from,
                                              String selectedInfoId, ArrayList<CouponDetail> data, int requestCode) {
        // The result comes back to the calling activity's onActivityResult.
        context.startActivityForResult(newIntent(context, from, selectedInfoId, data), requestCode);
    }

    /**
     * Leaves out the id when it is null or empty, and the list when it is null or empty, so
     * handleIntent then keeps mSelectedInfoId or mData null; for example, an empty id reaches
     * initValidCouponView as null and marks the no-coupon row as selected.
     */
    private static Intent newIntent(Context context, int from, String selectedInfoId, ArrayList<CouponDetail> data) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra(KEY_FORM, from);
        if (!TextUtils.isEmpty(selectedInfoId)) {
            intent.putExtra(KEY_SELECTED_INFO_ID, selectedInfoId);
        }
        if (data != null && !data.isEmpty()) {
            intent.putParcelableArrayListExtra(KEY_DATA, data);
        }
        return intent;
    }

    public static void startActivityForResult(Fragment fragment, int from,
                                              String selectedInfoId, ArrayList<CouponDetail> data, int requestCode) {
        // The request is sent through the fragment itself, so the fragment receives the result.
        fragment.startActivityForResult(newIntent(fragment.getActivity(), from, selectedInfoId, data), requestCode);
    }

    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, CouponActivity.class);
        // NEW_TASK lets callers pass a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_FORM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        handleIntent();
        initView();

        // Only this mode creates mRecyclerAdapter and mValidMultiLayout; in FROM_USER mode both
        // stay null.
        if (mFrom == FROM_ORDER_DETAIL) {
            if (mData != null && !mData.isEmpty()) {
                mRecyclerAdapter.setData(mData);
            } else {
                // When no coupons were passed in, the status layout shows its empty view instead
                // of the list.
                mValidMultiLayout.showEmptyView();
            }
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // A missing extra defaults to FROM_USER.
        mFrom = intent.getIntExtra(KEY_FORM, FROM_USER);
        if (intent.hasExtra(KEY_SELECTED_INFO_ID)) {
            mSelectedInfoId = intent.getStringExtra(KEY_SELECTED_INFO_ID);
        }
        if (intent.hasExtra(KEY_DATA)) {
            mData = intent.getParcelableArrayListExtra(KEY_DATA);
        }
    }

    private void initView() {
        if (mFrom == FROM_ORDER_DETAIL) {//订单
            initValidCouponView();

        } else if (mFrom == FROM_USER) {//我的
            initAllListView();

        } else {
            throw new IllegalStateException();
        }
        findViewById(R.id.add_coupon).setOnClickListener(mClickListener);
    }

    private void initValidCouponView() {
        //actionbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_coupon_choose_coupon);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //addCoupon
        findViewById(R.id.bottom_layout).setVisibility(View.GONE);

        //valid list
        ViewStub viewStub = (ViewStub) findViewById(R.id.valid_view_stub);
        // A ViewStub can be inflated only once and replaces itself in the layout, so each mode
        // inflates just its own stub, once per activity.
        View parent = viewStub.inflate();

        mValidMultiLayout = (MultiStatusLayout) parent.findViewById(R.id.multi_status_layout);

        //不使用优惠券
        View noNeedCoupon = parent.findViewById(R.id.layout_no_need_coupon);
        // The no-coupon row starts selected when no coupon id came with the intent.
        noNeedCoupon.findViewById(R.id.no_need_coupon).setSelected(TextUtils.isEmpty(mSelectedInfoId));
        // Clicking it returns RESULT_OK with no "data" extra, while a coupon row click adds the
        // chosen coupon under "data".
        noNeedCoupon.setOnClickListener(mClickListener);

        RecyclerView recyclerView = (RecyclerView) parent.findViewById(R.id.order_detail_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //类型0：有效
        mRecyclerAdapter = new Adapter(this, 0, mSelectedInfoId, mFrom);
        recyclerView.setAdapter(mRecyclerAdapter);
    }

    private void initAllListView() {
        //actionbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.fragment_user_coupon);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //viewPager
        ViewStub viewStub = (ViewStub) findViewById(R.id.all_list_view_stub);
        View parent = viewStub.inflate();
        ViewPager viewPager = (ViewPager) parent.findViewById(R.id.view_pager);
        // Keeps two pages on each side of the visible one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(2);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        //tabLayout
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Tab labels come from the adapter's getPageTitle; the notifyDataSetChanged call in
        // setFragmentList fills the tabs once initFragment runs.
        tabLayout.setupWithViewPager(viewPager);

        initFragment(viewPagerAdapter);
    }

    private void initFragment(ViewPagerAdapter viewPagerAdapter) {
        //fragment
        String[] titles = getResources().getStringArray(R.array.activity_coupon_titles);
        final int size = titles.length;
        List<Pair<Fragment, String>> fragments = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String title = titles[i];
            // Each fragment receives its tab index, so the order of titles in
            // activity_coupon_titles decides which index each tab's fragment gets.
            Fragment fragment = CouponItemFragment.newInstance(i, title);
            fragments.add(new Pair<Fragment, String>(fragment, title));
        }
        viewPagerAdapter.setFragmentList(fragments);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, enabled in both init methods, just closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private MultiStatusLayout mValidMultiLayout;
    private Adapter mRecyclerAdapter;

    /**
     * Binds CouponDetail rows: mType 0 means valid coupons, while 1 and 2 both show the expired
     * seal, disabled for 1 and enabled for 2.
     */
    public static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private Context mContext;
        private int mType;
        private Resources mResources;
        private List<CouponDetail> mData;
        private String mSelectedInfoId;
        private boolean mFromDetail;//true：从订单过来的

        public Adapter(Context context, int type, String selectedInfoId, int from) {
            mContext = context;
            mResources = mContext.getResources();
            mType = type;
            mSelectedInfoId = selectedInfoId;
            // Row selection and clicks are turned on only in order-detail mode.
            mFromDetail = (from == FROM_ORDER_DETAIL);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_rv_fragment_coupon_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CouponDetail couponDetail = mData.get(position);

            CouponRegulation couponRegulation = couponDetail.getCouponRegulation();
            ConsumeRegulation consumeRegulation = couponDetail.getConsumeRegulation();

            int couponType = couponRegulation.getCouponType();
            // Only type 0 rows are enabled, and the row, value, threshold and expiry views all
            // take that same enabled state.
            boolean valid = (mType == 0);
            holder.itemView.setEnabled(valid);
            holder.enoughUsedView.setEnabled(valid);
            holder.valueView.setEnabled(valid);
            holder.expiredView.setEnabled(valid);
            // Only in order-detail mode with valid coupons does a row show the check mark for the
            // preselected id and become clickable, carrying its CouponDetail as the view tag for
            // mItemClickListener.
            if (mFromDetail && valid) {
                String id = couponDetail.getCouponInfo().getCouponInfoId();
                if (TextUtils.equals(id, mSelectedInfoId)) {
                    holder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedView.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(mItemClickListener);
                holder.itemView.setTag(couponDetail);
            }

            //背景，类型1：现金券
            int itemViewBackground = (couponType == 1) ?
                    R.drawable.selector_coupon_item_crash_bg : R.drawable.selector_coupon_item_off_bg;
            holder.itemView.setBackgroundResource(itemViewBackground);

            //封印
            if (mType == 0) {//有效状态
                // Resource 0 clears any seal left on a recycled row.
                holder.sealView.setImageResource(0);

            } else if (mType == 1) {
                holder.sealView.setEnabled(false);
                holder.sealView.setImageResource(R.drawable.selector_coupon_item_expired_seal);

            } else if (mType == 2) {
                holder.sealView.setEnabled(true);
                holder.sealView.setImageResource(R.drawable.selector_coupon_item_expired_seal);
            }

            //面值
            int valueFormat = (couponType == 1) ?
                    R.string.activity_coupon_cash_format : R.string.activity_coupon_deductible_format;

            // A missing consume regulation counts as face value 0, and as a spending threshold of
            // 0 further down.
            int faceValue = (consumeRegulation == null) ? 0 : consumeRegulation.getFaceAlue();
            // The proportion is truncated, not rounded: 8.5 becomes 8.
            int proportion = (int) couponRegulation.getProportion();

            // Cash coupons (type 1) show the face value and all others show the proportion, each
            // with its own format string.
            int value = (couponType == 1) ? faceValue : proportion;
            String valueString = mResources.getString(valueFormat, value);
            holder.valueView.setText(valueString);

            //xxx可用
            String enoughStr = null;
            // Type 1 shows the minimum spend and type 2 the maximum deduction, truncated to an
            // int; any other type gets an empty line.
            if (couponType == 1) {//现金
                int consumeSum = (consumeRegulation == null) ? 0 : (int) consumeRegulation.getConsumeSum();
                enoughStr = mResources.getString(R.string.activity_coupon_enough_use, consumeSum);

            } else if (couponType == 2) {//抵扣券
                double maxAmount = couponRegulation.getMaxAmount();
                enoughStr = mResources.getString(R.string.activity_coupon_max_deductible, (int) maxAmount);
            }
            if (TextUtils.isEmpty(enoughStr)) {
                enoughStr = "";
            }
            holder.enoughUsedView.setText(enoughStr);

            //有效时间
            String expiredTime = couponDetail.getCouponInfo().getValidEndTime();
            // A missing end time still shows the format's fixed text, with an empty date.
            if (TextUtils.isEmpty(expiredTime)) {
                expiredTime = "";
            }
            String expiredTimeStr = mResources.getString(R.string.activity_coupon_expired_format, expiredTime);
            holder.expiredView.setText(expiredTimeStr);
        }

        @Override
        public int getItemCount() {
            // With no data yet, the list is simply empty.
            return (mData == null) ? 0 : mData.size();
        }

        public void setData(List<CouponDetail> data) {
            // The adapter keeps the caller's list itself, so a later addData appends into that
            // same list.
            mData = data;
            notifyDataSetChanged();
        }

        public void addData(List<CouponDetail> data) {
            if (data == null || data.isEmpty()) {
                return;
            }

            if (mData != null) {
                // Appends and notifies only the new range: with 5 rows and 3 added, rows 5 to 7
                // are inserted.
                final int start = mData.size();
                final int size = data.size();
                mData.addAll(data);
                notifyItemRangeInserted(start, size);
            } else {
                // With no list yet, the given list is taken over as a whole.
                mData = data;
                notifyDataSetChanged();
            }
        }

        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDetail tag = (CouponDetail) v.getTag();
                // The context passed to the constructor must be a CouponActivity, since the click
                // finishes it.
                CouponActivity activity = (CouponActivity) mContext;

                Intent intent = new Intent();
                // The chosen coupon goes back under "data" with RESULT_OK.
                intent.putExtra("data", tag);
                activity.setResult(RESULT_OK, intent);

                activity.finish();
            }
        };
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView valueView;
        TextView expiredView;
        ImageView sealView;
        TextView enoughUsedView;
        View selectedView;

        private ViewHolder(View itemView) {
            super(itemView);
            valueView = (TextView) itemView.findViewById(R.id.value);
            expiredView = (TextView) itemView.findViewById(R.id.expired);
            sealView = (ImageView) itemView.findViewById(R.id.seal);
            enoughUsedView = (TextView) itemView.findViewById(R.id.enough_used);
            selectedView = itemView.findViewById(R.id.selected);
        }
    }

    /**
     * Serves the fragment-and-title pairs built by initFragment; until setFragmentList runs, the
     * count is 0, so no page or title is requested.
     */
    private static class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<Pair<Fragment, String>> mFragments;

        private ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position).first;
        }

        @Override
        public int getCount() {
            return (mFragments == null) ? 0 : mFragments.size();
        }

        private void setFragmentList(List<Pair<Fragment, String>> data) {
            mFragments = data;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragments.get(position).second;
        }
    }

    //------------------------绑定新优惠码的dialog---------------------------
    private void initDialogView(View dialogView) {
        // Both dialog buttons share the activity's click listener.
        mDialogEditText = (EditText) dialogView.findViewById(R.id.edit_text);

        dialogView.findViewById(R.id.cancel).setOnClickListener(mClickListener);
        dialogView.findViewById(R.id.ok).setOnClickListener(mClickListener);
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_coupon://绑定新优惠券
                    // The dialog is inflated and built on the first click, then reused.
                    if (mAlertDialog == null) {
                        View view = LayoutInflater.from(CouponActivity.this).inflate(R.layout.dialog_coupon_activity_add, null, false);
                        initDialogView(view);
                        mAlertDialog = new AlertDialog.Builder(CouponActivity.this).setView(view).create();
                    }
                    mAlertDialog.show();
                    break;
                case R.id.layout_no_need_coupon:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case R.id.cancel://取消
                    // Cancel only hides the dialog; any typed text stays for the next show.
                    mAlertDialog.dismiss();
                    break;
                case R.id.ok://确定
                    // Empty input just closes the dialog; otherwise the code is sent and the field
                    // cleared before dismissing.
                    final String s = mDialogEditText.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        bindCoupon(s);
                        mDialogEditText.setText("");
                    }
                    mAlertDialog.dismiss();
                    break;
            }
        }
    };

    private void bindCoupon(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // The request body is the JSON object {"id": code}, passed through
        // RetrofitHelper.bodyAddBaseParams; enqueue runs the call asynchronously.
        CouponModel.BindCouponService service = RetrofitHelper.getLogRetrofit().create(CouponModel.BindCouponService.class);

        //param
        JSONObject object = new JSONObject();
        try {
            object.put("id", s);
        } catch (JSONException ignored) {
        }

        Call<ResponseBody> call = service.bindCoupon(RetrofitHelper.bodyAddBaseParams(object.toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body produces no toast at all.
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String string = body.string();
                        JSONObject jsonObject = new JSONObject(string);
                        // The server's boolean "status" decides success; a missing key or an
                        // unreadable body counts as failure.
                        boolean status = jsonObject.getBoolean("status");
                        bindResult(status);
                    } catch (IOException | JSONException e) {
                        bindResult(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request shows the failure toast.
                bindResult(false);
            }
        });
    }

    private void bindResult(boolean b) {
        // No toast is shown once the activity is finishing, since the callback can arrive after
        // the user has left.
        if (isFinishing()) {
            return;
        }

        final int toastStr = b ? R.string.activity_coupon_bind_success : R.string.activity_coupon_bind_fail;
        // The toast is posted through ThreadHelper.runOnUiThread so it shows on the UI thread,
        // whichever thread calls bindResult.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CouponActivity.this, toastStr, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
