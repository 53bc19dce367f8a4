/*
 * Shows the promotions screen: an auto-advancing advert carousel with indicator dots, three
 * category tiles and a list of activity articles. onViewCreated runs initViewPager, initView and
 * initData in that order. The carousel and tiles read their data from the IAd singleton. The
 * article list arrives asynchronously from ActivityDataService, and LoadView filters, sorts and
 * binds it on the UI thread. One Handler drives the carousel through TimerRunnable, which reposts
 * itself every 5 seconds; drags, onStop and onStart cancel and restart it, and onDestroyView drops
 * it.
 */
package com.obnotia.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.R;
import com.obnotia.adapter.AdvertViewPagerAdapter;
import com.obnotia.adapter.ArticleAdapter;
import com.obnotia.common.util.ActivityJump;
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.util.StatsUtil;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.common.view.NoScrollListView;
import com.obnotia.common.view.ViewPagerScroller;
import com.obnotia.global.Global;
import com.obnotia.global.ThreadHelper;
import com.obnotia.interfaces.IAd;
import com.obnotia.model.SearchModel;
import com.obnotia.model.searchinfo.ArticleContentExtList;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.ActivityDataService;
import com.obnotia.ui.activity.HouseListActivity;
import com.obnotia.utils.DateUtil;
import com.obnotia.view.activity.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 优惠活动
 */

public class FragmentPreferential extends Fragment {


    /**
     * Bound in onCreateView and cleared in onDestroyView, these fields are null before the view
     * exists and after it is destroyed.
     */
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_point)
    LinearLayout llPoint;
    @Bind(R.id.rl_shengxinzhu)
    RelativeLayout rlShengxinzhu;
    @Bind(R.id.rl_pinpaigongyu)
    RelativeLayout rlPinpaigongyu;
    @Bind(R.id.rl_qiwuzhe)
    RelativeLayout rlQiwuzhe;

    @Bind(R.id.list_huodong)
    NoScrollListView listHuodong;
    @Bind(R.id.image_shengxinzhu)
    ImageView mImageShengxinzhu;
    @Bind(R.id.image_pinpaigongyu)
    ImageView mImagePinpaigongyu;
    @Bind(R.id.image_zhekou)
    ImageView mImageZhekou;

    /**
     * Posts the carousel's TimerRunnable. It is replaced after each drag and set to null in
     * onDestroyView, which stops TimerRunnable from reposting.
     */
    private Handler handler;
    /**
     * Article list from the activity data request; LoadView removes entries from it and sorts it
     * in place, and item clicks index into it.
     */
    private List<ArticleContentExtList> mArticleContentExtList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_preferential, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three steps use the views bound in onCreateView; the article list is filled later,
        // when the network callback fires.
        initViewPager();
        initView();
        initData();
    }

    /**
     * Category tiles from the ad data; onViewClicked maps indexes 0, 1 and 2 to the three tiles.
     */
    private List<IAd.AdvertMessage.CategoriesBean> mCategoriesList;

    /**
     * Categories are read only when the index ads are non-null, and images are set only for
     * exactly three categories; with two categories, none of the three images is loaded.
     */
    private void initView() {
        if (IAd.Instance.getInstance() != null &&
                IAd.Instance.getInstance().getAdMsg() != null) {
            if (IAd.Instance.getInstance().getAdMsg().getIndexads() != null) {
                mCategoriesList = IAd.Instance.getInstance().getAdMsg().getCategories();
                Global.getScreenWidth();

                if (mCategoriesList != null && mCategoriesList.size() == 3) {
                    ImageLoaderUtils.getInstance().displayImage(mCategoriesList.get(0).getCategory_img(),
                            mImageShengxinzhu, ImageLoaderUtils.options);
                    ImageLoaderUtils.getInstance().displayImage(mCategoriesList.get(1).getCategory_img(),
                            mImagePinpaigongyu, ImageLoaderUtils.options);
                    ImageLoaderUtils.getInstance().displayImage(mCategoriesList.get(2).getCategory_img(),
                            mImageZhekou, ImageLoaderUtils.options);
                }
            }
        }
    }

    private void initData() {
        // Requests page 1 with up to 200 entries in a single call; no further pages are fetched.
        int page = 1;
        int pageSize = 200;
        ActivityDataService.getActivityBaseData(getActivity(),
                new NetRequestCallBack() {
                    @Override
                    public void onResult(int status, Object obj) {
                        // On success obj is the article list; on failure it is cast to String for
                        // the toast.
                        if (status == ResponseStatus.SUCCESS) {
                            mArticleContentExtList = (List<ArticleContentExtList>) obj;

                            // The response can arrive after the view is destroyed, so LoadView
                            // runs only while a view exists; the toast likewise needs an attached
                            // activity.
                            if (getView() != null)
                                LoadView();
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_LONG).show();
                        }
                    }
                }, page, pageSize);
    }

    /**
     * 排序
     */
    private void LoadView() {
        // Runs the list work on the UI thread, whichever thread delivered the callback; the view
        // is checked again because it can be destroyed before the post runs.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                //过滤ArticleThumbnail为空的条目
                for (int i = 0; i < mArticleContentExtList.size(); i++) {

                    if (mArticleContentExtList.get(i).getActivityThumbnail() == null) {
                        mArticleContentExtList.remove(i);
                        // Stepping i back after a removal re-checks the element that shifted into
                        // slot i; with nulls at 1 and 2, removing slot 1 moves the second null
                        // there, and it is removed too.
                        i--;
                    }
                }

                //排序
                Collections.sort(mArticleContentExtList, new Comparator<ArticleContentExtList>() {
                    @Override
                    public int compare(ArticleContentExtList lhs, ArticleContentExtList rhs) {
                        // Orders by state ascending, then newest creation time first; two entries
                        // with equal state created at 10 and 20 come out as 20, then 10.
                        int i = lhs.getStateOfSort().compareTo(rhs.getStateOfSort());

                        if (i == 0) {
                            i = rhs.getCreateTime().compareTo(lhs.getCreateTime());
                        }
                        return i;
                    }
                });

                listHuodong.setAdapter(new ArticleAdapter(getContext(), mArticleContentExtList));
                listHuodong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions index the same filtered, sorted list that was handed to the
                        // adapter, so they line up. The article text reaches the web page as a data URL.
                        ArticleContentExtList article = mArticleContentExtList.get(position);
                        // Uri.encode percent-encodes the content so characters such as # or %
                        // inside the HTML stay part of the data URL.
                        CommonWebViewActivity.startActivity(getActivity(), article.getArticleTitle(),
                                "data:text/html;charset=utf-8," + Uri.encode(article.getArticleContent()));
                    }
                });
            }
        });

    }

    /**
     * 大图片轮播
     */
    private void initViewPager() {
        // The first timer is posted before the ad list is inspected; with a single ad it is
        // removed again below.
        handler = new Handler();
        handler.postDelayed(new TimerRunnable(), 5000);

        if (IAd.Instance.getInstance() != null &&
                IAd.Instance.getInstance().getAdMsg() != null) {
            if (IAd.Instance.getInstance().getAdMsg().getIndexads() != null) {

                advertlist = IAd.Instance.getInstance().getAdMsg().getIndexads();

                if (advertlist == null || advertlist.size() == 0) {
                    return;
                }

                // With one ad the page is static, with no dots or timer. Two ads repeat as A,B,A,B
                // with two dots. Three or more are first deduplicated by title, and dots are made
                // for the count left.
                if (advertlist.size() == 1) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    if (advertlist.size() == 2) {
                        size = 2;
                        advertlist.add(advertlist.get(0));
                        advertlist.add(advertlist.get(1));
                        initCircle(2);
                    } else {
                        advertlist = removeDuplicate(advertlist);
                        initCircle(advertlist.size());

                        // Deduplication can leave exactly two ads; titles A,B,A give A,B, which is
                        // then doubled as in the two-ad case, and size marks that case for
                        // onPageSelected.
                        if (advertlist.size() == 2) {
                            size = 2;
                            advertlist.add(advertlist.get(0));
                            advertlist.add(advertlist.get(1));
                        }
                    }
                }
                // A list of three or more that deduplicates down to one also takes this static
                // branch.
                if (advertlist.size() == 1) {
                    viewpager.setAdapter(new AdvertViewPagerAdapter(getActivity(), advertlist));
                } else {
                    ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
                    scroller.initViewPagerScroll(viewpager);

                    viewpager.setAdapter(new AdvertViewPagerAdapter(getActivity(), advertlist));
                    // The start item is a multiple of the list size, so position modulo the count
                    // maps it to the first dot; four ads start at 4000, and 4000 % 4 = 0.
                    viewpager.setCurrentItem(advertlist.size() * 1000);
                    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The doubled two-ad list alternates A,B,A,B, so position % 2 picks
                            // the dot; 4001 % 2 = 1 highlights the second of the two dots.
                            if (size == 2) {
                                changePoints(position % 2);
                            } else {
                                changePoints(position % advertlist.size());
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            // A drag cancels autoplay and sets isStart. When the pager settles
                            // after that drag, a fresh handler reposts the timer, so autoplay
                            // resumes 5 seconds after release. Idle states that do not follow a
                            // drag leave the timer alone.
                            switch (state) {
                                /*
                                当手指移动viewpager的时候回回调用这个方法
                                * 因为手指拖动的时候自动滚动回自动结束掉
                                * */
                                case ViewPager.SCROLL_STATE_DRAGGING:
                                    //删除掉我们所有的callback 和 message
                                    handler.removeCallbacksAndMessages(null);
                                    //改变标示位
                                    isStart = true;
                                    break;
                                case ViewPager.SCROLL_STATE_IDLE:
                                    if (isStart) {
                                        //改变标示位
                                        isStart = false;
                                        //添加消息
                                        handler=new Handler();
                                        handler.postDelayed(new TimerRunnable(), 5000);
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }
    /**
     * True while a user drag has paused autoplay, so only the idle state that ends a drag restarts
     * it.
     */
    private boolean isStart = false;


    private class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // viewpager is null after unbind, so a run that fires after the view is destroyed does
            // nothing and does not repost.
            if (viewpager != null) {
                int curItem = viewpager.getCurrentItem();
                // Moves one page forward each tick; the modulo in onPageSelected keeps the dots
                // cycling.
                viewpager.setCurrentItem(curItem + 1);

                if (handler != null) {
                    // Reposts itself, so one post keeps the carousel turning until the handler's
                    // callbacks are removed or the handler is set to null.
                    handler.postDelayed(this, 5000);
                }

            }
        }
    }

    /**
     * 根据当前图片更改点的颜色
     */
    protected void changePoints(int pos) {
        // txtPoints stays null when no dots were created, as with a single ad, and selection
        // changes are then ignored.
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

    /**
     * 去掉标题重复的图片
     */
    private List<IAd.AdvertMessage.AdvertList> removeDuplicate(List<IAd.AdvertMessage.AdvertList> alist) {
        // Keeps the first ad of each title and deletes later ones in place. j scans downward, so a
        // removal never shifts an index still to be checked; titles A,B,A,C,B become A,B,C.
        for (int i = 0; i < alist.size(); i++) {
            for (int j = alist.size() - 1; j > i; j--) {
                if (alist.get(i).getAd_title().equals(alist.get(j).getAd_title())) {
                    alist.remove(j);
                }
            }
        }
        return alist;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts autoplay that onStop removed, without leaving two timers queued.
        if (handler != null && advertlist != null && advertlist.size() > 1) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new TimerRunnable(), 5000);
        }
    }

    @Override
    public void onStop() {
        // Clears every pending timer post so the carousel stops while the fragment is not visible;
        // onStart posts it again.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * One indicator per distinct ad, created by initCircle; each list index matches the value
     * passed to changePoints.
     */
    private List<android.widget.TextView> txtPoints;
    /**
     * Ads shown by the carousel; the list holds each ad twice when only two distinct ones exist.
     */
    private List<IAd.AdvertMessage.AdvertList> advertlist;
    /**
     * Set to 2 only for the doubled two-ad list; otherwise it stays 0, and onPageSelected uses the
     * list size.
     */
    private int size;

    /**
     * 动态创建小圆点
     */
    private void initCircle(int num) {
        // Re-reads the dot container from the current view when one exists; otherwise the bound
        // field is used.
        if (getView() != null)
            llPoint = (LinearLayout) getView().findViewById(R.id.ll_point);
        txtPoints = new ArrayList<>();
        // Each dot is an 8dp square with 4dp margins on every side, converted to pixels for this
        // screen; only the first starts pink, to match the first page.
        int margin = DpToPxUTil.dip2px(getActivity(), 4f);
        for (int i = 0; i < num; i++) {
            TextView txt = new TextView(getActivity());
            if (i == 0) {
                txt.setBackgroundResource(R.mipmap.point_pink);
            } else {
                txt.setBackgroundResource(R.mipmap.point_grey);

            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpToPxUTil.dip2px(getActivity(), 8),
                    DpToPxUTil.dip2px(getActivity(), 8));
            params.setMargins(margin, margin, margin, margin);
            txt.setLayoutParams(params);
            txtPoints.add(txt);
            llPoint.addView(txt);
        }
    }

    @OnClick({R.id.rl_shengxinzhu, R.id.rl_pinpaigongyu, R.id.rl_qiwuzhe})
    public void onViewClicked(View view) {
        // Each tile reads its own category by index. Type 0 opens the category URL in a web page.
        // One further type per tile, 1, 2 or 3, opens the house list with a preset search, and any
        // other type does nothing.
        switch (view.getId()) {
            case R.id.rl_shengxinzhu:
                //省心住
                if (mCategoriesList != null && mCategoriesList.size() != 0) {
                    if (mCategoriesList.get(0).getCategory_type() == 0) {
                        String url = mCategoriesList.get(0).getCategory_url();
                        String category_title = mCategoriesList.get(0).getCategory_title();
                        //跳转html
                        CommonWebViewActivity.startActivity(getActivity(), category_title, url);
                    } else if (mCategoriesList.get(0).getCategory_type() == 1) {

                        SearchModel msearchModel = new SearchModel();
                        msearchModel.setProductRemark("省心住");

                        // The bundle carries the search model, start and end date strings, a city
                        // id and an isFromHuodong value naming the tile; this tile takes its end
                        // date from getDefaultTimeForLong, where the other two use
                        // getDefaultTime02.
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("msearchModel", msearchModel);
                        bundle.putString("startTime", DateUtil.DataToData(TimeUtil.getDefaultTime01().intValue()));
                        bundle.putString("endTime", DateUtil.DataToData(TimeUtil.getDefaultTimeForLong().intValue()));
                        bundle.putString("isFromHuodong","shengxinzhu");
                        bundle.putInt("cityId",1001);
                        //跳转房源列表
                        ActivityJump.jumpActivity(getActivity(), HouseListActivity.class, bundle);
                    }
                }

                break;
            case R.id.rl_pinpaigongyu:
                //品牌公寓
                if (mCategoriesList != null && mCategoriesList.size() > 1) {
                    if (mCategoriesList.get(1).getCategory_type() == 0) {
                        String url = mCategoriesList.get(1).getCategory_url();
                        String category_title = mCategoriesList.get(1).getCategory_title();
                        //跳转html
                        CommonWebViewActivity.startActivity(getActivity(), category_title, url);
                    } else if (mCategoriesList.get(1).getCategory_type() == 2) {
                        SearchModel msearchModel = new SearchModel();
                        // The brand filter is a fixed &-joined list of ids 1 to 9.
                        msearchModel.setBrandInfoId("1&2&3&4&5&6&7&8&9");

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("msearchModel", msearchModel);
                        bundle.putString("startTime", DateUtil.DataToData(TimeUtil.getDefaultTime01().intValue()));
                        bundle.putString("endTime", DateUtil.DataToData(TimeUtil.getDefaultTime02().intValue()));
                        bundle.putInt("cityId",1001);
                        bundle.putString("isFromHuodong","pinpaigongyu");
                        ActivityJump.jumpActivity(getActivity(), HouseListActivity.class, bundle);
                    }
                }
                break;
            case R.id.rl_qiwuzhe:
                //七五折
                if (mCategoriesList != null && mCategoriesList.size() > 2) {
                    if (mCategoriesList.get(2).getCategory_type() == 0) {
                        String url = mCategoriesList.get(2).getCategory_url();
                        String category_title = mCategoriesList.get(2).getCategory_title();
                        //跳转html
                        CommonWebViewActivity.startActivity(getActivity(), category_title, url);
                    } else if (mCategoriesList.get(2).getCategory_type() == 3) {
                        SearchModel msearchModel = new SearchModel();
                        // This tile sets the active filter instead of a remark or brand id.
                        msearchModel.setActiveFilter(true);

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("msearchModel",msearchModel);
                        bundle.putString("startTime",DateUtil.DataToData(TimeUtil.getDefaultTime01().intValue()));
                        bundle.putString("endTime",DateUtil.DataToData(TimeUtil.getDefaultTime02().intValue()));
                        bundle.putInt("cityId",1001);
                        bundle.putString("isFromHuodong","qiwuzhe");
                        //跳转房源列表
                        ActivityJump.jumpActivity(getActivity(), HouseListActivity.class, bundle);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Page start and end are reported under the same name, so onResume and onPause must stay
        // paired.
        super.onResume();
        //页面渐进
        StatsUtil.onPageStart("activity");
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面渐出
        StatsUtil.onPageEnd("activity");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views. Nulling handler stops TimerRunnable from reposting and
        // keeps onStart from restarting the timer; initViewPager makes a new handler when the view
        // is next built.
        ButterKnife.unbind(this);
        handler=null;
    }
}
