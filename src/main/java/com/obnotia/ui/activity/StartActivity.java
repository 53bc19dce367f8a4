/*
 * Launch screen that kicks off background work and then leads to MainActivity. It starts
 * CommonIntentService once with a bitmask of five tasks and requests base data, storing any
 * returned city list in App. On the first launch, recorded by the "isFirst" preference, a GIF is
 * shown and after 3 s is swapped for a four-page guide pager with an indicator, whose last page
 * has a button to MainActivity. On later launches it waits 3 s and opens MainActivity directly.
 * The adapter keeps each page's ImageMoveView in an array so the page listener can pause the
 * previous page's animation and start the selected one.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotia.R;
import com.obnotia.global.App;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.basedata.CityTo;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.service.BaseDataService;
import com.obnotia.services.intentservice.CommonIntentService;
import com.obnotia.services.intentservice.Task;
import com.obnotia.utils.PrefUtils;
import com.obnotia.widget.ImageMoveView;
import com.obnotia.widget.IndicatorView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

// 启动界面
public class StartActivity extends AppCompatActivity {
    /**
     * Index of the page whose animation is running; -1 means none has been selected yet, so the
     * first selection has nothing to pause.
     */
    private int mPrePosition = -1;
    private Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The task values are combined with bitwise OR, so each must be a distinct bit. One start
        // of the service carries all five tasks.
        int taskFlag = Task.TASK_CHECK_VERSION.TASK_VALUE
                | Task.TASK_AD.TASK_VALUE
                | Task.TASK_USER_INFO.TASK_VALUE
                | Task.TASK_OPEN_CITY.TASK_VALUE
                | Task.TASK_TRAFFIC.TASK_VALUE;
        CommonIntentService.startIntentService(taskFlag);
        getBaseData();
        // The default of true makes a missing preference count as a first launch; it is written
        // false at once, so the guide shows only once even if the user leaves it early.
        boolean isFirst = PrefUtils.getBoolean("isFirst", true);
        if (isFirst) {
            PrefUtils.putBoolean("isFirst", false);
            initView();
        } else {
            ThreadHelper.runOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    // If the user backed out during the 3 s wait, the activity is finishing and
                    // MainActivity is not opened.
                    if (!isFinishing()) {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                        StartActivity.this.finish();
                    }
                }
            }, 3000);
        }
    }

    private void initView() {
        final GifImageView gifImageView = (GifImageView) findViewById(R.id.gif_view);
        final IndicatorView indicatorView = (IndicatorView) findViewById(R.id.indicator);
        indicatorView.setIndicatorColor(
                Color.WHITE,
                getResources().getColor(R.color.color_5a5961));
        int radius = getResources().getDimensionPixelSize(R.dimen.dp_6);
        indicatorView.setIndicatorRadius(radius, radius, radius * 3);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        mAdapter = new Adapter(StartActivity.this);
        viewPager.setAdapter(mAdapter);
        // The indicator's dot count is taken from the adapter, four pages here, so the two stay in
        // step.
        indicatorView.setCount(mAdapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mPrePosition >= 0) {
                    mAdapter.moveViewList[mPrePosition].pause();
                }
                // Resumes the newly selected page's animation and moves the indicator; the pager
                // instantiates the selected page before reporting it, so its entry has been filled
                // by instantiateItem.
                mAdapter.moveViewList[i].start();
                mPrePosition = i;
                indicatorView.pageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The GIF covers the first 3 s; then the pager and indicator appear and the GIF is hidden.
        ThreadHelper.runOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                viewPager.setVisibility(View.VISIBLE);
                indicatorView.setVisibility(View.VISIBLE);
                gifImageView.setVisibility(View.GONE);
                gifImageView.setFreezesAnimation(false);
            }
        }, 3000);
    }

    private void getBaseData() {
        BaseDataService.INSTANCE.getBaseData(this, new NetRequestCallBack() {
            @Override
            public void onResult(int flag, Object obj) {
                // The callback's result is untyped, so only a List is taken as the city list; its
                // elements are cast without being checked.
                if (obj instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<CityTo> cityToList = (List<CityTo>) obj;
                    App.setCitylist(cityToList);
                }
            }
        });
    }

    private static class Adapter extends PagerAdapter {
        /**
         * Background and caption images are parallel arrays indexed by page position; getCount
         * uses the background array's length, so the caption array must be at least as long.
         */
        private final int[] BITMAP_RES_ID = new int[]{
                R.mipmap.page_1, R.mipmap.page_2, R.mipmap.page_3, R.mipmap.page_4
        };
        private final int[] TEXT_RES_ID = new int[]{
                R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4
        };
        /**
         * The pager does not report a selection for its initial page, so the adapter starts page
         * 0's animation itself the first time that page is built, and only that time.
         */
        private boolean firstShow = true;
        private Context mContext;
        private ImageMoveView[] moveViewList;

        private Adapter(Context context) {
            mContext = context;
            moveViewList = new ImageMoveView[BITMAP_RES_ID.length];
        }

        @Override
        public int getCount() {
            return BITMAP_RES_ID.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.wel_page1, container, false);
            final ImageMoveView imv = (ImageMoveView) view.findViewById(R.id.image);
            ImageView textImg = (ImageView) view.findViewById(R.id.text_image);
            imv.setMoveResource(BITMAP_RES_ID[position], 3000);
            textImg.setImageResource(TEXT_RES_ID[position]);
            // Records the page's view so the page listener can pause or start it by position.
            moveViewList[position] = imv;
            container.addView(view);
            if (firstShow) {
                if (position == 0) {
                    imv.start();
                    firstShow = false;
                }
            }
            // Only the last page, index 3 with four images, shows the button that leaves the
            // guide.
            if (position == BITMAP_RES_ID.length - 1) {
                View button = view.findViewById(R.id.jump);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops this page's animation before leaving for MainActivity.
                        imv.pause();
                        // The adapter is built with StartActivity as its context, which is what
                        // makes this cast hold.
                        Activity activity = (Activity) mContext;
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Clears the entry so the array does not keep a destroyed page; positions that are not
            // currently built hold null.
            moveViewList[position] = null;
            container.removeView(view);
        }
    }
}
