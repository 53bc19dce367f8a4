/*
 * Builds the home screen. On view creation it shows a looping loading animation and starts three
 * loads: a hot-recommendation hotel list chosen from the recent city search history, a brand
 * apartment list, and hot activity ads, taken from a cache or fetched. It also starts a two-dot
 * carousel that advances on its own. Network callbacks fill shared lists and, if the view still
 * exists, build horizontal RecyclerViews on the UI thread and hide the animation. A location
 * client records the current city name, which the toolbar click uses to pick a city id. onStart
 * and onStop pause and resume the carousel timer and location, and onDestroyView unbinds the
 * views.
 */
package com.obnotia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obnotia.R;
import com.obnotia.adapter.AutotrophyPagerAdapter;
import com.obnotia.adapter.BrandApartmentAdapter;
import com.obnotia.adapter.HotRecommendAdapter;
import com.obnotia.common.update.UpdateActivity;
import com.obnotia.common.util.ActivityJump;
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.util.StatsUtil;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.common.util.ToastUtils;
import com.obnotia.common.view.ViewPagerScroller;
import com.obnotia.global.App;
import com.obnotia.global.FixLinearSnapHelper;
import com.obnotia.global.Global;
import com.obnotia.global.GlobalParams;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.interfaces.IAd;
import com.obnotia.interfaces.ICheckVersion;
import com.obnotia.services.intentservice.CheckVersionTask;
import com.obnotia.model.SearchModel;
import com.obnotia.model.basedata.CityTo;
import com.obnotia.model.searchinfo.SearchInfo;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.service.HotelService;
import com.obnotia.services.intentservice.AdTask;
import com.obnotia.ui.activity.HotActivity;
import com.obnotia.ui.activity.HouseListActivity;
import com.obnotia.ui.activity.SearchActivity;
import com.obnotia.utils.DateUtil;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FragmentSearch extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;
    /**
     * Drives the carousel timer. All of its callbacks are removed on drag, in onStart and in
     * onStop, and after each drag it is replaced by a new instance.
     */
    private Handler handler;
    @Bind(R.id.content_brandApartment)
    RecyclerView mContent_brandApartment;
    @Bind(R.id.content_hotrecommend)
    RecyclerView mContent_hotrecommend;
    @Bind(R.id.indicator_tv1)
    TextView indicatorTv;
    @Bind(R.id.indicator_tv2)
    TextView indicatorTv2;
    @Bind(R.id.viewpager_autotrophy2)
    ViewPager mViewPager_autotrophy2;
    @Bind(R.id.ll_point)
    LinearLayout llPoint;
    @Bind(R.id.look_more_tv)
    TextView look_more_tv;
    @Bind(R.id.huodong_lookmore_tv)
    TextView huodong_lookmore_tv;
    @Bind(R.id.loading_animation)
    ImageView mLoadingAnimationView;
    @Bind(R.id.layout_loading)
    View mLoadingLayout;
    @Bind(R.id.ll_hot_activity)
    LinearLayout ll_hot_activity;
    @Bind(R.id.ll_all_hotactivity)
    LinearLayout ll_all_hotactivity;
    /**
     * Known cities, replaced from App.getCitylist() in requestHotRecommendList; both
     * getCityIdByName and the toolbar click look names up here.
     */
    private List<CityTo> allcity_List = new ArrayList<>();
    /**
     * Dot views built by initCircle, one per carousel page; changePoints recolours them and does
     * nothing before they exist.
     */
    private List<TextView> txtPoints;
    /**
     * Set when the user starts dragging the carousel, so that only the idle state following a drag
     * restarts the timer.
     */
    private boolean isStart = false;
    private LocationClient mLocationClient;
    private FragmentSearch.MyLocationListener mMyLocationListener;
    /**
     * City name from the latest location fix that had a city; it stays null until such a fix
     * arrives.
     */
    private String cityName;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come first, because every call below reads the bound view fields.
        ButterKnife.bind(this, view);
        // The overlay is shown before any request starts, and only the hot-recommend callbacks
        // hide it again.
        loadingFrameAnimator();
        requestHotRecommendList();
        initDataForHotBrandApartment();
        // With no IAd singleton the ads are fetched; a singleton holding index ads is used
        // directly; a singleton without index ads leaves the section as inflated.
        if (IAd.Instance.getInstance() == null) {
            initDataForHotActivity();
        } else if (IAd.Instance.getInstance().getAdMsg() != null && IAd.Instance.getInstance().getAdMsg().getIndexads() != null) {
            List<IAd.AdvertMessage.AdvertList> advertlist = IAd.Instance.getInstance().getAdMsg().getIndexads();
            List<IAd.AdvertMessage.CategoriesBean> categoriesBeanList = IAd.Instance.getInstance().getAdMsg().getCategories();
            loadViewForHotActivity(advertlist, categoriesBeanList);
        }
        initAutotrophyViewPager();
        return view;
    }

    /***
     * 初始化热门活动 图片
     */
    private void initDataForHotActivity() {
        // Builds a one-off Retrofit client, and passes the current time in milliseconds to getAd,
        // so each call sends a different value.
        Retrofit retrofit = RetrofitHelper.newRetrofitPrintLogInstance("https://static.app-host.example/", false);
        AdTask.AdModel model = retrofit.create(AdTask.AdModel.class);
        Call<IAd.AdvertMessage> call = model.getAd(System.currentTimeMillis());
        call.enqueue(new Callback<IAd.AdvertMessage>() {
            @Override
            public void onResponse(Call<IAd.AdvertMessage> call, Response<IAd.AdvertMessage> response) {
                // A null body, as with an unsuccessful response, and onFailure both leave the
                // section without items.
                IAd.AdvertMessage body = response.body();
                if (body != null) {
                    List<IAd.AdvertMessage.AdvertList> indexads = body.getIndexads();
                    List<IAd.AdvertMessage.CategoriesBean> categories = body.getCategories();
                    loadViewForHotActivity(indexads, categories);
                }
            }

            @Override
            public void onFailure(Call<IAd.AdvertMessage> call, Throwable t) {

            }
        });
    }

    /**
     * Keeps only ads whose getIsHot() is 1 and takes the category at the same index, so
     * categoriesBeanList needs an entry at every such index. Each kept ad gets one inflated item
     * in ll_hot_activity; with none kept, the whole ll_all_hotactivity block is hidden. Example:
     * flags 0, 1, 1 keep ads 1 and 2 and add two items.
     */
    private void loadViewForHotActivity(final List<IAd.AdvertMessage.AdvertList> advertlist, List<IAd.AdvertMessage.CategoriesBean> categoriesBeanList) {
        final List<IAd.AdvertMessage.AdvertList> advertData = new ArrayList<>();
        List<IAd.AdvertMessage.CategoriesBean> categoriesList = new ArrayList<>();
        for (int i = 0; i < advertlist.size(); i++) {
            if (advertlist.get(i).getIsHot() == 1) {
                advertData.add(advertlist.get(i));
                categoriesList.add(categoriesBeanList.get(i));
            }
        }
        ArrayList<View> viewsList = new ArrayList<>();
        if (advertData.size() != 0) {
            for (int i = 0; i < advertData.size(); i++) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_hot_activity, ll_hot_activity, false);
                final ImageView viewById = (ImageView) inflate.findViewById(R.id.huodong_img);
                // This placeholder colour shows until the scaled bitmap is set.
                viewById.setBackgroundColor(getResources().getColor(R.color.blank_space_bg));
                ImageLoader.getInstance().displayImage(advertData.get(i).getAd_img(), viewById, ImageLoaderUtils.options, new ImageLoadingListener() {
                    // One flag per item, so setImage scales this image at most once even if it is
                    // reached more than once.
                    private boolean mHasLoad;

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    // Scales both axes by view width divided by bitmap width, so the height
                    // follows the aspect ratio: a 540×270 bitmap in a view measured 1080 px wide
                    // gets factor 2 and becomes 1080×540.
                    private void setImage(View view, Bitmap bitmap) {
                        if (!mHasLoad) {
                            mHasLoad = true;
                            // 按控件宽度等比缩放图片
                            float w = bitmap.getWidth();
                            float h = bitmap.getHeight();
                            Matrix matrix = new Matrix();
                            float sx = (float) view.getMeasuredWidth() / w;
                            matrix.postScale(sx, sx);
                            final Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, (int) w, (int) h, matrix, true);
                            viewById.setImageBitmap(b);
                        }
                    }

                    @Override
                    public void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
                        // A measured height of 0 means the view has not been laid out, so its
                        // width is not known yet. The listener waits for the next layout pass and
                        // removes itself so that it fires only once.
                        if (view.getMeasuredHeight() == 0) {
                            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    setImage(view, bitmap);
                                }
                            });
                        } else {
                            setImage(view, bitmap);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
                ll_hot_activity.addView(inflate);
                viewsList.add(inflate);
            }
        } else {
            ll_all_hotactivity.setVisibility(View.GONE);
        }

        //添加banner 点击事件
        for (int i = 0; i < viewsList.size(); i++) {
            final int finalI = i;
            viewsList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = advertData.get(finalI).getAd_url();
                    String category_title = advertData.get(finalI).getAd_title();
                    CommonWebViewActivity.startActivity(getActivity(), category_title, url);
                }
            });
        }
    }

    /**
     * loading动画
     */
    private void loadingFrameAnimator() {
        // The cast assumes that any drawable already on the view is an AnimationDrawable. Frames
        // are built only when the view has none, so later calls reuse them.
        AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnimationView.getDrawable();
        if (animationDrawable == null) {
            animationDrawable = new AnimationDrawable();
            // Loads 36 mipmap frames named by the prefix followed by i, for i from 10000 to 10035,
            // at 50 ms each. That gives a 1.8 s cycle, which repeats because setOneShot is false.
            for (int i = 10000; i < 10036; i++) {
                int id = getResources().getIdentifier("logo_gif_0" + i, "mipmap", "com.obnotia");
                Drawable drawable = getResources().getDrawable(id);
                animationDrawable.addFrame(drawable, 50);
            }
            animationDrawable.setOneShot(false);
            mLoadingAnimationView.setImageDrawable(animationDrawable);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        animationDrawable.start();
    }

    private void stopLoadingFrameAnimator() {
        AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnimationView.getDrawable();
        // The overlay is hidden only while the animation runs, so any call after the first one
        // does nothing.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    private void initAutotrophyViewPager() {
        handler = new Handler();
        // The first automatic advance comes 5 s after the view is created.
        handler.postDelayed(new FragmentSearch.TimerRunnable(), 5000);
        // Two dots, matching the position % 2 mapping used in onPageSelected.
        initCircle(2);
        ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
        scroller.initViewPagerScroll(mViewPager_autotrophy2);
        mViewPager_autotrophy2.setAdapter(new AutotrophyPagerAdapter(getActivity(), null));
        // 2000 is even, so position % 2 is 0 and the first dot, which initCircle made pink,
        // matches the starting page. Advancing to 2001 and then 2002 alternates the dots 1, 0.
        mViewPager_autotrophy2.setCurrentItem(2000);
        mViewPager_autotrophy2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changePoints(position % 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // A drag cancels every queued advance, so the timer does not move the page
                        // under the finger.
                        handler.removeCallbacksAndMessages(null);
                        isStart = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Only the idle state after a drag reschedules. An idle state after an
                        // automatic advance leaves the self-reposting runnable alone, which keeps
                        // a second one from being queued.
                        if (isStart) {
                            isStart = false;
                            handler = new Handler();
                            handler.postDelayed(new FragmentSearch.TimerRunnable(), 5000);
                        }
                        break;
                }
            }
        });
    }

    //改变轮播内容指示圆点
    protected void changePoints(int pos) {
        // For a dot to turn pink, pos must be an index into txtPoints; any other value turns every
        // dot grey.
        if (txtPoints != null) {
            for (int i = 0; i < txtPoints.size(); i++) {
                if (pos == i) {
                    txtPoints.get(i).setBackgroundResource(R.mipmap.point_pink);
                } else {
                    txtPoints.get(i).setBackgroundResource(R.mipmap.point_grey);
                }
            }
        }
    }

    //初始化广告指示小圆点
    private void initCircle(int count) {

        txtPoints = new ArrayList<>();
        // Each dot is 8 dp square with a 4 dp margin on every side, converted to pixels for the
        // current screen, and is appended to llPoint.
        int margin = DpToPxUTil.dip2px(getActivity(), 4);
        for (int i = 0; i < count; i++) {
            TextView txt = new TextView(getActivity());

            if (i == 0) {
                txt.setBackgroundResource(R.mipmap.point_pink);
            } else {
                txt.setBackgroundResource(R.mipmap.point_grey);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpToPxUTil.dip2px(getActivity(), 8), DpToPxUTil.dip2px(getActivity(), 8));
            params.setMargins(margin, margin, margin, margin);
            txt.setLayoutParams(params);
            txtPoints.add(txt);
            llPoint.addView(txt);
        }
    }

    /**
     * viewpaper的定时器
     */
    private class TimerRunnable implements Runnable {

        @Override
        public void run() {
            // Moves to the next page and reposts itself every 5 s. The chain ends once unbind
            // clears the pager field or the handler is null.
            if (mViewPager_autotrophy2 != null) {
                int curItem = mViewPager_autotrophy2.getCurrentItem();
                mViewPager_autotrophy2.setCurrentItem(curItem + 1);
                if (handler != null) {
                    handler.postDelayed(this, 5000);
                }
            }
        }
    }

    /**
     * 查看更多处理
     *
     * @param view R.id.look_more_tv
     */
    @OnClick({R.id.tool_bar, R.id.look_more_tv, R.id.huodong_lookmore_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_bar:
                // Falls back to the default city when no location name is known or none matches.
                // If several cities share the name, the last match wins.
                int cityId = GlobalParams.DEFAULT_CITY_ID;
                Bundle bundle = new Bundle();
                if (allcity_List != null && allcity_List.size() > 0 && cityName != null) {
                    for (int i = 0; i < allcity_List.size(); i++) {
                        if (cityName.equals(allcity_List.get(i).getCityName())) {
                            cityId = allcity_List.get(i).getCityId();
                        }
                    }
                }
                // cityId holds either DEFAULT_CITY_ID or the matched id, and SearchActivity
                // receives it under the key cityId.
                bundle.putInt("cityId", cityId);
                ActivityJump.jumpActivity(getActivity(), SearchActivity.class, bundle);
                break;
            case R.id.look_more_tv:
                // Opens the house list with the same brand filter string and city 1001 as
                // initDataForHotBrandApartment, default start and end times from TimeUtil, and the
                // isFromHuodong marker.
                SearchModel msearchModel3 = new SearchModel();
                msearchModel3.setBrandInfoId("1&2&3&4&5&6&7&8&9");
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("msearchModel", msearchModel3);
                bundle3.putString("startTime", DateUtil.DataToData(TimeUtil.getDefaultTime01()));
                bundle3.putString("endTime", DateUtil.DataToData(TimeUtil.getDefaultTime02()));
                bundle3.putString("isFromHuodong", "pinpaigongyu");
                bundle3.putInt("cityId", 1001);
                ActivityJump.jumpActivity(getActivity(), HouseListActivity.class, bundle3);
                break;
            case R.id.huodong_lookmore_tv:
                ActivityJump.jumpActivity(getActivity(), HotActivity.class);
                break;
        }
    }

    /**
     * Filled by network callbacks and handed to the adapters as the same list objects; each
     * successful result clears its list first, so items are not doubled.
     */
    private List<SearchInfo> mList_HotRecomend = new ArrayList<>();
    private List<SearchInfo> mList_BrandApartment = new ArrayList<>();

    //品牌公寓 请求数据
    private void initDataForHotBrandApartment() {
        // Searches city 1001 for a stay from tomorrow to three days from today, each date as a
        // yyyyMMdd integer. The second Calendar.add builds on the first, and both roll over month
        // and year ends.
        SearchModel searchModel = new SearchModel();
        searchModel.setCityId(1001);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        searchModel.setStartTime(Integer.parseInt(sdf.format(c.getTime())));
        c.add(Calendar.DATE, +2);
        searchModel.setEndTime(Integer.parseInt(sdf.format(c.getTime())));
        searchModel.setBrandInfoId("1&2&3&4&5&6&7&8&9");
        HotelService.hotelList(getActivity(), searchModel, new NetRequestCallBack() {
            @Override
            public void onResult(int status, Object obj) {
                if (obj instanceof HashMap) {
                    HashMap result = (HashMap) obj;
                    // Clearing before copying replaces the previous result instead of adding to
                    // it.
                    mList_BrandApartment.clear();
                    List<SearchInfo> info = (List<SearchInfo>) result.get("info");
                    for (int i = 0; i < info.size(); i++) {
                        mList_BrandApartment.add(info.get(i));
                    }
                    // Once the fragment has detached, getActivity() is null, so the list is kept
                    // but not shown. initSecondRecyclerView checks getView() again because the
                    // view can be gone while the activity remains.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initSecondRecyclerView();
                            }
                        });
                    }
                } else if (obj instanceof String) {
                    // 请求失败（失败原因）
                    ToastUtils.showToast(App.getAppInstance(), (String) obj);
                }
            }
        });

    }

    //热门推荐请求数据
    private void requestHotRecommendList() {
        if (allcity_List != null) {
            allcity_List.clear();
        }
        // allcity_List must be set before the getCityIdByName calls below, which search it.
        allcity_List = App.getCitylist();
        // History comes newest first with duplicates removed, so index 0 is the latest city
        // searched.
        List<String> historyCityList = readHistory();

        final SearchModel searchModel1 = new SearchModel();

        final SearchModel searchModel2 = new SearchModel();
        // -1 marks that no second request is needed; only the branch with two different recent
        // cities replaces it.
        searchModel2.setCityId(-1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        searchModel1.setStartTime(Integer.parseInt(sdf.format(c.getTime())));
        c.add(Calendar.DATE, +2);
        searchModel1.setEndTime(Integer.parseInt(sdf.format(c.getTime())));

        // The recommendation list always targets 6 items. With no history: default city, 6 items.
        // With one city: that city, 6 items. With two distinct recent cities: 4 from the newest,
        // and the rest from the second. If the two are the same city, 6 from it.
        if (historyCityList.size() <= 0) { //历史记录为空
            searchModel1.setCityId(GlobalParams.DEFAULT_CITY_ID);
            searchModel1.setPage(1);
            searchModel1.setPageSize(6);

        } else if (historyCityList.size() <= 1) { //历史记录只有一个
            searchModel1.setCityId(getCityIdByName(historyCityList.get(0)));
            searchModel1.setPage(1);
            searchModel1.setPageSize(6);
        } else { //多于一个的情况
            int cityId1 = getCityIdByName(historyCityList.get(0));// 第一个历史记录
            searchModel1.setCityId(cityId1);
            searchModel1.setPage(1);
            int cityId2 = getCityIdByName(historyCityList.get(1));//第二个历史记录
            if (cityId1 != cityId2) {
                searchModel1.setPageSize(4);
                searchModel2.setCityId(cityId2);
                // Only in this branch does searchModel2 get a real city id, and it copies the
                // first request's dates.
                searchModel2.setStartTime(searchModel1.getStartTime());
                searchModel2.setEndTime(searchModel1.getEndTime());

            } else { //历史记录第一个等于第二个
                searchModel1.setPageSize(6);
            }

        }
        HotelService.hotelList(getActivity(), searchModel1, new NetRequestCallBack() {
            @Override
            public void onResult(int status, Object obj) {
                if (obj instanceof HashMap) {
                    HashMap result = (HashMap) obj;
                    mList_HotRecomend.clear();
                    List<SearchInfo> list = (List<SearchInfo>) result.get("info");
                    mList_HotRecomend.addAll(list);

                    // The second page size is whatever the first result left short of 6: if the
                    // first city returned 4 items, the second asks for 2; if it returned 3, it
                    // asks for 3.
                    if (searchModel2.getCityId() != -1) {
                        searchModel2.setPage(1);
                        searchModel2.setPageSize(6 - mList_HotRecomend.size());
                        HotelService.hotelList(getActivity(), searchModel2, new NetRequestCallBack() {
                            @Override
                            public void onResult(int status, Object obj) {
                                // The overlay is hidden when the second request answers, whatever
                                // its result.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            stopLoadingFrameAnimator();
                                        }
                                    });
                                }
                                if (obj instanceof HashMap) {
                                    HashMap result = (HashMap) obj;
                                    List<SearchInfo> list = (List<SearchInfo>) result.get("info");
                                    // The second city's hotels are appended after the first
                                    // city's, so the newest city's entries come first.
                                    mList_HotRecomend.addAll(list);
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // initFirstRecyclerView must run before
                                                // updateIndicatorTv, because it sets the
                                                // mLayoutManager and mAdapter that the indicator
                                                // reads.
                                                initFirstRecyclerView();
                                                updateIndicatorTv();
                                            }
                                        });
                                    }
                                } else if (obj instanceof String) {
                                    // 请求失败（失败原因）
                                    ToastUtils.showToast(App.getAppInstance(), (String) obj);
                                }
                            }
                        });
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopLoadingFrameAnimator();
                                    initFirstRecyclerView();
                                    updateIndicatorTv();
                                }
                            });
                        }
                    }
                } else if (obj instanceof String) {
                    // On an error message the overlay is hidden and the message is toasted;
                    // mList_HotRecomend keeps whatever it held before.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopLoadingFrameAnimator();
                            }
                        });
                    }
                    // 请求失败（失败原因）
                    ToastUtils.showToast(App.getAppInstance(), (String) obj);
                } else {
                    // Any other result type only hides the overlay.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopLoadingFrameAnimator();
                            }
                        });
                    }

                }
            }
        });

    }

    /**
     * Returns the first city whose name matches exactly. Returns DEFAULT_CITY_ID when nothing
     * matches or the list is empty.
     */
    private int getCityIdByName(String name) {
        if (allcity_List != null && allcity_List.size() > 0) {
            for (int i = 0; i < allcity_List.size(); i++) {
                // name must be non-null; readHistory returns only stored strings that were not
                // null.
                if (name.equals(allcity_List.get(i).getCityName())) {
                    return allcity_List.get(i).getCityId();
                }
            }
        }
        return GlobalParams.DEFAULT_CITY_ID;
    }

    /**
     * Preferences file named save. readHistory reopens it on each call while the fragment is
     * attached and reads it without a null check, so its first call has to happen while attached.
     */
    private SharedPreferences SAVE;


    private List<String> readHistory() {
        if (getActivity() != null) {

            SAVE = getActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        }
        List<String> list = new ArrayList<>();
        int i;
        int n;
        // pointValue is the slot number of the newest entry, and each entry is stored under path
        // followed by its slot number.
        int point = SAVE.getInt("pointValue", 0);
        n = point;
        // Eleven reads walk backwards through ten slots, skipping empty ones. With pointValue 3
        // the order is path3, path2, path1, path0, then path9 down to path4 after the wrap, and
        // the eleventh read is path3 again, which removeDuplicate drops.
        for (i = 0; i <= 10; i++) {
            String path = SAVE.getString("path" + n, null);//n记录着最新的那次序号,i作为历史的偏移量
            if (path != null) {
                list.add(path);
            }
            //每次取值都让n-1，永远指向最近的那次序号，
            //n小于等于0时回绕到9
            if (n > 0) {
                n--;
            } else {
                n--;
                n = (n + 10) % 10;
            }

        }

        List<String> cityList = removeDuplicate(list);
        return cityList;
    }

    /**
     * Works in place and returns the same list. For each entry it scans from the end down to just
     * after that entry and removes later equal strings, so the first, newest occurrence stays: A,
     * B, A, C becomes A, B, C. Walking j downward keeps the indexes not yet visited valid after a
     * removal.
     */
    private List<String> removeDuplicate(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).equals(list.get(j))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * recyclerView
     */

    private void initSecondRecyclerView() {
        //滑动终止后可以将条目遮挡内容固定显示
        if (getView() != null && mContent_brandApartment.getOnFlingListener() == null) {
            // The snap helper is attached only while the RecyclerView has no fling listener, so
            // repeat calls do not attach another one.
            FixLinearSnapHelper fixLinearSnapHelper = new FixLinearSnapHelper();
            fixLinearSnapHelper.attachToRecyclerView(mContent_brandApartment);
        }

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        // This runs from a network callback, and ButterKnife.unbind in onDestroyView nulls the
        // bound fields, hence the check.
        if (getView() != null) {
            mContent_brandApartment.setLayoutManager(mLayoutManager2);
            BrandApartmentAdapter adapter = new BrandApartmentAdapter(getActivity(), getContext(), mList_BrandApartment) {
                @Override
                protected void onClickItem(View v, int position) {

                }
            };
            mContent_brandApartment.setAdapter(adapter);
        }
    }


    private LinearLayoutManager mLayoutManager;
    private HotRecommendAdapter mAdapter;

    private void initFirstRecyclerView() {
        // Same guard as initSecondRecyclerView: this method is reached from network callbacks that
        // can arrive after onDestroyView.
        if (getView() != null) {
            //滑动终止后可以将条目遮挡内容固定显示
            RecyclerView.OnFlingListener mFirstOnFlingListen = mContent_hotrecommend.getOnFlingListener();
            if (mFirstOnFlingListen == null) {
                FixLinearSnapHelper fixLinearSnapHelper = new FixLinearSnapHelper();
                fixLinearSnapHelper.attachToRecyclerView(mContent_hotrecommend);
            }
            //解决scrollView嵌套使用后item显示异常问题
            mContent_hotrecommend.setNestedScrollingEnabled(false);
            if (getActivity() != null) {
                mLayoutManager = new LinearLayoutManager(getActivity());
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mContent_hotrecommend.setLayoutManager(mLayoutManager);
            }
            // Each call builds a new adapter over the shared mList_HotRecomend. The scroll
            // listener below refreshes the page indicator on every scroll step.
            mAdapter = new HotRecommendAdapter(getActivity(), getContext(), mList_HotRecomend) {
                @Override
                protected void onClickItem(View v, int position) {

                }
            };
            mAdapter.notifyDataSetChanged();
            mContent_hotrecommend.setAdapter(mAdapter);
            mContent_hotrecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    updateIndicatorTv();
                }
            });
        }
    }

    private int lastItem = 1;

    /**
     * Shows position and total in two TextViews. The shown position equals the last visible index,
     * because currentItem is that index minus 1 and realItem adds 1 back; once the last item is
     * fully visible, it jumps to the total. Example with 6 items: last visible index 2 shows 2/6,
     * and index 5 fully visible shows 6/6.
     */
    private void updateIndicatorTv() {
        if (getView() != null) {
            int totalNum = 0;
            if (getView() != null) {
                totalNum = mContent_hotrecommend.getAdapter().getItemCount();
            }
            // mLayoutManager and mAdapter are set by initFirstRecyclerView, so this method must
            // not run before it.
            int currentItem = mLayoutManager.findLastVisibleItemPosition() - 1;
            if (mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                currentItem = mAdapter.getItemCount() - 1;
            }
            int realItem = currentItem + 1;
            // The number is wrapped in a font tag with a fixed colour; the second text renders as
            // a slash followed by the total.
            indicatorTv.setText(Html.fromHtml("<font color='#323232'>" + realItem));
            indicatorTv2.setText(Html.fromHtml("</font>/" + totalNum));
            lastItem = currentItem;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 检查版本（只检查一次）
        if (!Global.everCheckVersion()) {
            checkVersion();
            CheckVersionTask.checkVersion(getActivity());
            Global.setEverCheckVersion(true);
        }
        if (getActivity() != null) {
            InitLocation();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        StatsUtil.onPageStart("home");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the carousel that onStop stopped, without leaving two timers queued.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new FragmentSearch.TimerRunnable(), 5000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPageEnd("home");
    }

    /**
     * 弹框（更新）
     */
    private void checkVersion() {
        // Compares versions as integers after removing the dots: 6.5.4 becomes 654, and a server
        // version of 6.6.0 becomes 660, which is greater and opens UpdateActivity. A missing
        // instance or version info, an empty version, or a value that does not parse leaves
        // needUpdate false.
        ICheckVersion instance = ICheckVersion.Instance.getInstance();
        if (instance != null) {
            ICheckVersion.VersionInfo versionInfo = instance.getVersionInfo();
            if (versionInfo != null) {
                boolean needUpdate = false;
                String currentVersionName = "6.5.4";
                String newVersionName = versionInfo.getVer();
                if (!TextUtils.isEmpty(currentVersionName) && !TextUtils.isEmpty(newVersionName)) {
                    currentVersionName = currentVersionName.replace(".", "");
                    newVersionName = newVersionName.replace(".", "");
                    try {
                        int current = Integer.valueOf(currentVersionName);
                        int newVersion = Integer.valueOf(newVersionName);
                        if (newVersion > current) {
                            needUpdate = true;
                        }
                    } catch (Exception e) {

                    }
                }
                if (needUpdate) {
                    Intent intent = new Intent(getContext(), UpdateActivity.class);
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * 解除绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 解除绑定
        ButterKnife.unbind(this);

    }

    /**
     * Creates a new client and listener on every call, asks for GPS with address data in bd09ll
     * coordinates, and starts the client. The listener stops the client once a city arrives, and
     * calls this method again when a fix has no city.
     */
    private void InitLocation() {
        mLocationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps

        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setProdName("LocationDemo");
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        /**
         * 注册百度location服务
         */
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);

        mLocationClient.start();
    }

    @Override
    public void onStop() {
        // Stops carousel auto-advance and location updates while the fragment is not visible.
        // onStart reschedules the carousel.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
        // The listener is unregistered only when both objects exist; after that, the client is
        // stopped if it is still running.
        if (mLocationClient != null && mMyLocationListener != null) {
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
        }
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }

    }

    /**
     * A fix without a city restarts location from scratch through InitLocation, but only while
     * attached; a null fix changes nothing.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                if (location.getCity() != null) {
                    // Removing 市 lets this name be compared directly with the getCityName() values
                    // in the toolbar click lookup.
                    cityName = location.getCity().replace("市", "");

                    mLocationClient.stop();
                } else {
                    mLocationClient.stop();
                    // The old listener is unregistered from the old client first, because
                    // InitLocation replaces both the client and the listener.
                    mLocationClient.unRegisterLocationListener(mMyLocationListener);
                    if (getActivity() != null) {
                        InitLocation();
                    }
                }
            }

        }
    }

}
