/*
 * Shows the user's coupons in one of two modes, chosen by an int extra. From the user centre it
 * inflates a tabbed ViewPager with one CouponItemFragment per title in a string array. From an
 * order it inflates a single list of coupons passed in the Intent, so one can be picked. Picking a
 * row returns that CouponDetail as the "data" extra with RESULT_OK, while the no-coupon row
 * returns RESULT_OK with no extra. An add dialog, built on first use, posts the typed id to a bind
 * service and shows a success or failure toast.
 */
package com.obnotia.ui.activity;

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
import com.obnotia.ui.fragment.CouponItemFragment;
import com.obnotia.widget.MultiStatusLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CouponActivity extends AppCompatActivity {
    /**
     * Values for the origin extra; initView throws IllegalStateException for any other value.
     */
    public static final int FROM_USER = 0;
    public static final int FROM_ORDER_DETAIL = 1;

    private final String TAG = getClass().getSimpleName();
    /**
     * Passed to RetrofitHelper.newRetrofitPrintLogInstance when the bind service is built.
     */
    private final boolean DEBUG = false;
    /**
     * Extra keys shared by the static start methods and handleIntent, so both sides must use the
     * same strings.
     */
    private static String KEY_FORM = "key.from";
    private static String KEY_SELECTED_INFO_ID = "key.selected.info.id";
    private static String KEY_DATA = "key.data";

    /**
     * Origin read from the Intent, FROM_USER when absent; it decides which ViewStub is inflated
     * and whether rows can be picked.
     */
    private int mFrom;
    /**
     * Id of the coupon the caller already chose; null when none was passed, which marks the
     * no-coupon row as selected.
     */
    private String mSelectedInfoId;
    private Adapter mRecyclerAdapter;
    /**
     * Set only when the caller passed a non-empty list; otherwise it stays null.
     */
    private ArrayList<CouponDetail> mData;
    /**
     * Only assigned in order mode; in user mode it stays null.
     */
    private MultiStatusLayout mValidMultiLayout;

    /**
     * 添加优惠券dialog
     */
    private EditText mDialogEditText;
    /**
     * Created on the first tap of add_coupon and reused afterwards, so the dialog layout and
     * mDialogEditText are inflated only once.
     */
    private AlertDialog mAlertDialog;

    /**
     * One listener serves the add button, the dialog's cancel and ok buttons and the no-coupon
     * row, dispatching on view id.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel: {
                    // Cancel and ok live inside the dialog layout, so the dialog has already been
                    // built when these cases run.
                    mAlertDialog.dismiss();
                    break;
                }
                case R.id.add_coupon: {//添加优惠券
                    if (mAlertDialog == null) {
                        View view = LayoutInflater.from(CouponActivity.this)
                                                  .inflate(R.layout.dialog_coupon_activity_add, null, false);
                        initDialogView(view);
                        mAlertDialog = new AlertDialog.Builder(CouponActivity.this).setView(view).create();
                    }
                    mAlertDialog.show();
                    break;
                }
                case R.id.ok: {
                    // Empty input only closes the dialog; a non-empty id is sent and the field is
                    // cleared, so the reused dialog opens blank next time.
                    String id = mDialogEditText.getText().toString();
                    if (!TextUtils.isEmpty(id)) {
                        bindCoupon(id);
                        mDialogEditText.setText("");
                    }
                    mAlertDialog.dismiss();
                    break;
                }
                case R.id.layout_no_need_coupon: {//不使用优惠券
                    // Result without an Intent: the caller sees RESULT_OK but no "data" extra.
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
            }
        }
    };

    /**
     * @param from 是从个人中心还是从下单或订单详情
     * @param selectedInfoId 已选的优惠券的id
     * @param data 优惠券的数据
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Activity activity, int from, String selectedInfoId,
                                              ArrayList<CouponDetail> data, int requestCode) {
        // Extras are added only when meaningful: an empty id or a null or empty list is left out,
        // so handleIntent leaves that field null. For example, an empty list leaves mData null,
        // and onCreate then shows the empty view.
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra(KEY_FORM, from);
        if (!TextUtils.isEmpty(selectedInfoId)) {
            intent.putExtra(KEY_SELECTED_INFO_ID, selectedInfoId);
        }
        if (data != null && !data.isEmpty()) {
            intent.putParcelableArrayListExtra(KEY_DATA, data);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, int from, String selectedInfoId,
                                              ArrayList<CouponDetail> data, int requestCode) {
        // Launches from the fragment's host activity, so the result is delivered to that activity.
        startActivityForResult(fragment.getActivity(), from, selectedInfoId, data, requestCode);
    }

    /**
     * Passes no selected id or list, which suits user mode; the NEW_TASK flag allows a
     * non-Activity Context to start it.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_FORM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // handleIntent must run first, because initView reads mFrom and mSelectedInfoId.
        handleIntent();
        initView();
        // Only order mode fills a list here; in user mode the pages belong to the
        // CouponItemFragment instances.
        if (mFrom == FROM_ORDER_DETAIL) {
            if (mData == null || mData.isEmpty()) {
                mValidMultiLayout.showEmptyView();
            } else {
                // The adapter keeps this same list object.
                mRecyclerAdapter.setData(mData);//显示有效的优惠券的列表
            }
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // A missing extra falls back to FROM_USER.
        mFrom = intent.getIntExtra(KEY_FORM, FROM_USER);
        if (intent.hasExtra(KEY_SELECTED_INFO_ID)) {
            mSelectedInfoId = intent.getStringExtra(KEY_SELECTED_INFO_ID);
        }
        if (intent.hasExtra(KEY_DATA)) {
            mData = intent.getParcelableArrayListExtra(KEY_DATA);
        }
    }

    private void initView() {
        if (mFrom == FROM_ORDER_DETAIL) {
            initValidCouponView();
        } else if (mFrom == FROM_USER) {
            initAllListView();
        } else {
            // Any other origin is rejected while the activity is being created.
            throw new IllegalStateException();
        }
        findViewById(R.id.add_coupon).setOnClickListener(mClickListener);
    }

    /**
     * 初始化有效优惠券列表
     */
    private void initValidCouponView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_coupon_choose_coupon);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //隐藏掉添加优惠券的view
        findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        // Only one of the two stubs is ever inflated, depending on mFrom.
        ViewStub viewStub = (ViewStub) findViewById(R.id.valid_view_stub);
        View rootView = viewStub.inflate();
        mValidMultiLayout = (MultiStatusLayout) rootView.findViewById(R.id.multi_status_layout);

        View noNeedCouponLayout = rootView.findViewById(R.id.layout_no_need_coupon);
        View noNeedCouponView = noNeedCouponLayout.findViewById(R.id.no_need_coupon);
        // The no-coupon row shows as selected exactly when no selected id came in.
        noNeedCouponView.setSelected(TextUtils.isEmpty(mSelectedInfoId));
        noNeedCouponLayout.setOnClickListener(mClickListener);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.order_detail_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Type 0 keeps every row enabled, and together with FROM_ORDER_DETAIL it makes the rows
        // clickable in onBindViewHolder.
        mRecyclerAdapter = new Adapter(this, 0, mSelectedInfoId, mFrom);
        recyclerView.setAdapter(mRecyclerAdapter);
    }

    /**
     * 初始化分页的优惠券列表
     */
    private void initAllListView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.fragment_user_coupon);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ViewStub viewStub = (ViewStub) findViewById(R.id.all_list_view_stub);
        View rootView = viewStub.inflate();
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // swipes.
        viewPager.setOffscreenPageLimit(2);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // The tabs take their titles from the adapter's getPageTitle, and they pick them up once
        // initFragment fills the adapter and notifies it.
        tabLayout.setupWithViewPager(viewPager);

        initFragment(viewPagerAdapter);
    }

    private void initFragment(ViewPagerAdapter viewPagerAdapter) {
        // One page is made per entry of this array: index i and its title go to
        // CouponItemFragment.newInstance, and the same title becomes the tab text.
        String[] titles = getResources().getStringArray(R.array.activity_coupon_titles);
        final int length = titles.length;
        List<Pair<Fragment, String>> fragments = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            String title = titles[i];
            Fragment f = CouponItemFragment.newInstance(i, title);
            Pair<Fragment, String> pair = new Pair<>(f, title);
            fragments.add(pair);
        }
        viewPagerAdapter.setFragmentList(fragments);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        switch (id) {
            // The up arrow finishes without calling setResult, so a caller waiting for a result
            // receives RESULT_CANCELED.
            case android.R.id.home: {
                finish();
                result = true;
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }
        return result;
    }

    /**
     * Runs once, when the dialog is first inflated.
     */
    private void initDialogView(View view) {
        mDialogEditText = (EditText) view.findViewById(R.id.edit_text);
        view.findViewById(R.id.cancel).setOnClickListener(mClickListener);
        view.findViewById(R.id.ok).setOnClickListener(mClickListener);
    }

    /**
     * Repeats the caller's check, so a direct call with an empty id sends nothing.
     */
    private void bindCoupon(String id) {
        if (!TextUtils.isEmpty(id)) {
            CouponModel.BindCouponService model = RetrofitHelper
                    .newRetrofitPrintLogInstance(DEBUG)
                    .create(CouponModel.BindCouponService.class);
            JSONObject jo = new JSONObject();
            try {
                // A String key with a String value cannot make put throw here, so the exception is
                // ignored.
                jo.put("id", id);
            } catch (JSONException ignore) {
            }
            // The JSON body is handed to RetrofitHelper.bodyAddBaseParams, and the resulting map
            // is the request parameters.
            Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jo.toString());
            Call<ResponseBody> call = model.bindCoupon(params);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A null body, which Retrofit returns for non-2xx responses, or a body that
                    // fails to parse shows no toast; a negative toast comes from a false status or
                    // onFailure.
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            String resultMsg = body.string();
                            // Success is the boolean "status" field; for example {"status":true}
                            // gives the success toast and {"status":false} the failure toast.
                            boolean success = new JSONObject(resultMsg).getBoolean("status");
                            bindResult(success);
                        } catch (IOException | JSONException ignore) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    bindResult(false);
                }
            });
        }
    }

    private void bindResult(boolean success) {
        // Skips the toast once the activity is finishing.
        if (!isFinishing()) {
            final int msg = success ? R.string.activity_coupon_bind_success : R.string.activity_coupon_bind_fail;
            // The Toast is created inside a Runnable handed to ThreadHelper.runOnUiThread rather
            // than directly in the network callback.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CouponActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Caches the row's child views, so findViewById runs once per inflated row instead of on every
     * bind.
     */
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

    public static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private Context mContext;
        private List<CouponDetail> mData;
        private Resources mResources;
        /**
         * Row type: 0 keeps rows enabled with no seal; 1 and 2 disable rows and show the expired
         * seal, with the seal view disabled for 1 and enabled for 2.
         */
        private int mType;
        /*表示是订单详情进入的才会调用*/
        private boolean mFromDetail;
        private String mSelectedInfoId;

        public Adapter(Context context, int type, String selectedInfoId, int from) {
            mContext = context;
            mResources = mContext.getResources();
            mType = type;
            mSelectedInfoId = selectedInfoId;
            mFromDetail = (from == FROM_ORDER_DETAIL);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.item_rv_fragment_coupon_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // getCouponRegulation and getCouponInfo are used without null checks, while
            // consumeRegulation may be null and then counts as 0.
            CouponDetail detail = mData.get(position);
            CouponRegulation couponRegulation = detail.getCouponRegulation();
            ConsumeRegulation consumeRegulation = detail.getConsumeRegulation();
            int couponType = couponRegulation.getCouponType();

            boolean enable = mType == 0;
            holder.itemView.setEnabled(enable);
            holder.enoughUsedView.setEnabled(enable);
            holder.valueView.setEnabled(enable);
            holder.expiredView.setEnabled(enable);

            // Only enabled rows in order mode get the tick and the click listener. The row's
            // CouponDetail is stored as its tag for mItemClickListener. TextUtils.equals also
            // treats a null info id and a null selected id as equal.
            if (mFromDetail && enable) {
                if (TextUtils.equals(detail.getCouponInfo().getCouponInfoId(), mSelectedInfoId)) {
                    holder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedView.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(mItemClickListener);
                holder.itemView.setTag(detail);
            }

            //item的背景图
            final int bgResId = (couponType == 1) ?
                    R.drawable.selector_coupon_item_crash_bg :
                    R.drawable.selector_coupon_item_off_bg;
            // Coupon type 1 takes the crash background; every other type takes the off background.
            holder.itemView.setBackgroundResource(bgResId);

            if (mType == 0) {
                // Resource 0 clears any seal left over from a recycled row.
                holder.sealView.setImageResource(0);
            } else if (mType == 1) {
                holder.sealView.setEnabled(false);
                holder.sealView.setImageResource(R.drawable.selector_coupon_item_expired_seal);
            } else if (mType == 2) {
                holder.sealView.setEnabled(true);
                holder.sealView.setImageResource(R.drawable.selector_coupon_item_expired_seal);
            }

            //赋值
            final int templateResId = (couponType == 1) ?
                    R.string.activity_coupon_cash_format :
                    R.string.activity_coupon_deductible_format;
            // Type 1 shows the face value and other types the proportion cast to int, each with
            // its own template. For example, a proportion of 8.5 shows 8.
            int faceValue = (consumeRegulation == null ? 0 : consumeRegulation.getFaceAlue());
            int value = (couponType == 1) ? faceValue :
                    (int) couponRegulation.getProportion();
            String valueText = mResources.getString(templateResId, value);
            holder.valueView.setText(valueText);

            // Type 1 shows the minimum spend and type 2 the maximum deduction; any other type gets
            // an empty string. For example, a consume sum of 99.9 is truncated to 99.
            String enough = null;
            if (couponType == 1) {
                int i = consumeRegulation == null ? 0 : (int) consumeRegulation.getConsumeSum();
                enough = mResources.getString(R.string.activity_coupon_enough_use, i);
            } else if (couponType == 2) {
                enough = mResources.getString(R.string.activity_coupon_max_deductible,
                                              (int) couponRegulation.getMaxAmount());
            }
            holder.enoughUsedView.setText(TextUtils.isEmpty(enough) ? "" : enough);

            String expiredTime = detail.getCouponInfo().getValidEndTime();
            // A null or empty end time is formatted as an empty string rather than passing null
            // into the template.
            expiredTime = TextUtils.isEmpty(expiredTime) ? "" : expiredTime;
            expiredTime = mResources.getString(R.string.activity_coupon_expired_format, expiredTime);
            holder.expiredView.setText(expiredTime);
        }

        /**
         * Returns the tapped row's CouponDetail under "data" with RESULT_OK. mContext is cast to
         * CouponActivity, so the adapter must be built with that activity when rows are clickable.
         */
        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDetail tag = (CouponDetail) v.getTag();
                CouponActivity activity = (CouponActivity) mContext;
                Intent intent = new Intent();
                intent.putExtra("data", tag);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        };

        @Override
        public int getItemCount() {
            // Reports no rows until data is set.
            return (mData == null) ? 0 : mData.size();
        }

        /**
         * Keeps the caller's list itself, so later addData calls append into that same object.
         */
        public void setData(List<CouponDetail> data) {
            mData = data;
            notifyDataSetChanged();
        }

        /**
         * Null or empty batches are ignored; otherwise items are appended in place and only the
         * new range is announced. For example, 5 existing rows plus 3 new ones give
         * notifyItemRangeInserted(5, 3).
         */
        public void addData(List<CouponDetail> data) {
            if (data == null || data.isEmpty()) {
                return;
            }

            if (mData != null) {
                final int start = mData.size();
                final int range = data.size();
                mData.addAll(data);
                notifyItemRangeInserted(start, range);
            } else {
                // The first batch becomes the backing list itself.
                mData = data;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Serves pages and tab titles from the same list of fragment and title pairs, set once by
     * initFragment.
     */
    private static class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Pair<Fragment, String>> mFragments;

        private ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment already built in initFragment instead of creating one.
            return mFragments.get(position).first;
        }

        @Override
        public int getCount() {
            // Zero pages until setFragmentList has run.
            return mFragments == null ? 0 : mFragments.size();
        }

        private void setFragmentList(List<Pair<Fragment, String>> fragments) {
            mFragments = fragments;
            // Notifying lets the ViewPager and the linked TabLayout pick up the new pages and
            // titles.
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab text is the title paired with the page's fragment.
            return mFragments.get(position).second;
        }
    }
}
