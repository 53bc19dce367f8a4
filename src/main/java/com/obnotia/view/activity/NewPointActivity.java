/*
 * Shows the user's points summary above tabbed point lists. onCreate inflates the layout, builds
 * the toolbar and one PointItemFragment per title in a resource array, then requests the summary
 * for the current user with an expiry cutoff three months ahead. Callback posts the reply to the
 * UI thread, where loadView renders three styled text blocks: total points, cash value and
 * soon-expiring points. The error handlers post empty runnables, so a failure changes nothing on
 * screen.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.model.NewPointBean;
import com.obnotia.model.NewPointModel;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;
import com.obnotia.view.fragment.PointItemFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public class NewPointActivity extends AppCompatActivity {


    private String[] mTitles;
    private TextView mTotal_price;
    private TextView mDeduction_price;
    private TextView mExpired_price;
    private DecimalFormat mFormat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_point);
        // Titles must be loaded before initView, which builds one tab per title.
        mTitles = getResources().getStringArray(R.array.activity_point_title_array);
        initView();
        requestData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // The rule menu item opens PointRuleActivity without closing this screen.
            case R.id.menu_rule:
                Intent intent = new Intent(this, PointRuleActivity.class);
                startActivity(intent);
                return true;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_point_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mTotal_price = (TextView) findViewById(R.id.total_price);
        mDeduction_price = (TextView) findViewById(R.id.deduction_price);
        mExpired_price = (TextView) findViewById(R.id.expired_price);
        toolbar.setTitle(R.string.activity_point_title);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        List<Pair<Fragment, String>> pairs = new ArrayList<>(mTitles.length);
        for (int i = 0; i < mTitles.length; i++) {
            // Each fragment gets its tab index plus 2, so the first tab gets 2 and the second gets
            // 3.
            pairs.add(Pair.create(PointItemFragment.newInstance(i + 2), mTitles[i]));
        }
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), pairs));
        int color = getResources().getColor(R.color.colorPrimary);
        tabLayout.setTabTextColors(Color.BLACK, color);
        tabLayout.setSelectedTabIndicatorColor(color);

        // Tab labels come from the adapter's getPageTitle once the pager is attached.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void loadView(NewPointBean body) {
        // Created once and reused. "#.##" keeps at most two decimals and drops trailing zeros, so
        // 12.5 prints as "12.5", 3.0 as "3" and 1.239 as "1.24".
        if (mFormat == null) {
            mFormat = new DecimalFormat("#.##");
        }
        // Label, blank line, then number, so splitting on line breaks gives the label, an empty
        // string and the number.
        String cta = "总积分数\n\n" + mFormat.format(body.getPoint());
        String[] ctaSplit = cta.split("\n");
        SpannableStringBuilder ctaBuilder = new SpannableStringBuilder(cta);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Utils.dip2px(this, 60));
        // skip both line breaks before the number
        int start = ctaSplit[0].length() + ctaSplit[1].length() + 2;
        // The label has 4 characters, so start is 4 + 0 + 2 = 6, and the large size covers only
        // the number, such as "12.5" at indexes 6 to 10.
        ctaBuilder.setSpan(sizeSpan, start, start + ctaSplit[2].length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotal_price.setText(ctaBuilder);
        String csp = "可抵现金(元)\n" + mFormat.format(body.getOffsetMoney());
        String[] cspSplit = csp.split("\n");
        SpannableStringBuilder cspBuilder = new SpannableStringBuilder(csp);
        ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(getResources().getColor(R
                .color.white));
        // White covers the label and the newline after it.
        cspBuilder.setSpan(foreColorSpan, 0, cspSplit[0].length() + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(Utils.dip2px(this, 18));
        // The 18dp size covers only the number. The label "可抵现金(元)" has 7 characters, so the
        // number starts at index 8.
        cspBuilder.setSpan(size, cspSplit[0].length() + 1, cspSplit[0].length() + 1 + cspSplit[1].length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDeduction_price.setText(cspBuilder);
        // Same layout as the cash block: the label is 11 characters, so sized is 12 and the 18dp
        // span starts at the number.
        String ced = "即将过期积分(3月内)\n" + mFormat.format(body.getImmediatelyOverduePoint());
        String[] cedSplit = ced.split("\n");
        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.white));
        SpannableStringBuilder cedBuilder = new SpannableStringBuilder(ced);
        cedBuilder.setSpan(color, 0, cedSplit[0].length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(Utils.dip2px(this, 18));
        int sized = cedSplit[0].length() + 1;
        cedBuilder.setSpan(span, sized, sized + cedSplit[1].length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mExpired_price.setText(cedBuilder);
    }

    /**
     * Pager adapter backed by a fixed list of prebuilt fragment and title pairs, indexed directly
     * by position.
     */
    private static class Adapter extends FragmentPagerAdapter {


        private List<Pair<Fragment, String>> mPairs;

        private Adapter(FragmentManager fm, List<Pair<Fragment, String>> pairs) {
            super(fm);
            this.mPairs = pairs;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mPairs == null ? 0 : mPairs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPairs.get(position).second;
        }

        @Override
        public Fragment getItem(int position) {
            return mPairs.get(position).first;
        }
    }

    public void requestData() {
        Retrofit retrofit = RetrofitHelper.getRetrofit();
        NewPointModel.PointService service = retrofit.create(NewPointModel.PointService.class);
        // The user id comes from the user info manager's current user.
        long userId = UserInfoManager.getInstance().getUserInfo().getUserId();
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            object.put("pointType", 1);
            Calendar instance = Calendar.getInstance();
            // The cutoff is today plus three months, formatted yyyyMMdd to match the "3月内" label.
            // Calendar rolls the year over when needed and clamps the day to the target month's
            // length.
            instance.add(Calendar.MONTH, 3);
            Date time = instance.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String format = sdf.format(time);
            object.put("overdueTime", format);

        } catch (JSONException e) {
        }
        // The JSON string is extended with the common base parameters and sent as a field map.
        Map<String, String> body = RetrofitHelper.bodyAddBaseParams(object.toString());
        Call<NewPointBean> call = service.getDataList(body);
        call.enqueue(new Callback(this));
    }


    public static class Callback extends WeakReferenceActivityCallback2<NewPointBean> {

        public Callback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull final NewPointBean body, String bodyString) {
            // The activity comes from the callback's weak reference, and rendering is posted
            // through ThreadHelper to the UI thread.
            final NewPointActivity activity = (NewPointActivity) weakReference.get();
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.loadView(body);
                }
            });
        }

        @Override
        public void errorMsg(int code, String msg) {
            // Errors post empty runnables, so no message is shown and the summary keeps its layout
            // defaults.
            final NewPointActivity activity = (NewPointActivity) weakReference.get();
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void serverError() {
            final NewPointActivity activity = (NewPointActivity) weakReference.get();
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void noNetwork() {
            final NewPointActivity activity = (NewPointActivity) weakReference.get();
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

}
