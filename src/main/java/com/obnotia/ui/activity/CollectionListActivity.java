/*
 * Shows the user's favorited premises in a pull-to-refresh list that loads more pages on demand.
 * onCreate requests page 1 and, on success, builds the row adapter and the click handler.
 * onRefresh requests page 1 again and either swaps the data into the existing adapter or builds
 * the adapter if none exists yet. onLoadMore requests the next page and appends it to the shared
 * list. The three flows share page, list and adapter, so load-more depends on an earlier
 * successful page-1 load. Each network callback switches to the UI thread before it touches any
 * view.
 */
package com.obnotia.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.adapter.CommonAdapter;
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.util.TaostShow;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.common.view.XListView;
import com.obnotia.global.Global;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.FavorInfoListBeam;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.GetCollectionListService;
import com.obnotia.utils.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Registers itself as the XListView listener, so the list's pull-down gesture calls onRefresh and
 * its footer gesture calls onLoadMore.
 */
public class CollectionListActivity extends AppCompatActivity implements XListView.IXListViewListener {

    /**
     * The paged list view. Item clicks arrive with positions that are one higher than the index
     * into list, so the click handler subtracts one.
     */
    private XListView collect_list;
    /**
     * Only one of these two containers is shown at a time. isnull is shown when a page-1 result is
     * empty, and notnull is shown when it has items.
     */
    private LinearLayout isnull, notnull;
    /**
     * 1-based page number of the last page requested. onRefresh resets it to 1 and onLoadMore
     * advances it before each request, and steps it back when that request fails.
     */
    private int page = 1;
    /**
     * Number of items requested per page. onLoadMore compares the size of each later page against
     * this value, but the page-1 handlers compare against the literal 20, so both places must
     * change together.
     */
    private int pageSize = 20;

    /**
     * Built on the first non-empty page-1 result, either in onCreate or in onRefresh. Later
     * refreshes and load-more calls reuse it and only hand it new data through setData.
     */
    private CommonAdapter adapter;
    /**
     * The items currently shown. Each page-1 result replaces it, onLoadMore appends to it, and the
     * click handler indexes into it.
     */
    private List<FavorInfoListBeam> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_order layout, which is why the list is looked up by the order_list
        // id.
        setContentView(R.layout.activity_order);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_favor_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        notnull = (LinearLayout) findViewById(R.id.notnull);
        isnull = (LinearLayout) findViewById(R.id.isnull);
        collect_list = (XListView) findViewById(R.id.order_list);
        // Sets the list's last-refresh label to the current hour and minute, for example "09:30".
        // onRefresh updates it again after each successful refresh.
        collect_list.setRefreshTime("" + DateFormat.format("HH:mm", System.currentTimeMillis()));
        collect_list.setXListViewListener(this);
        // Load-more starts enabled. The first result turns it off again if that page comes back
        // short or the request fails.
        collect_list.setPullLoadEnable(true);

        // Initial request for page 1 with pageSize items. The callback may run off the UI thread,
        // so both the success branch and the failure branch post their work through runOnUiThread.
        GetCollectionListService.getCollectionList(CollectionListActivity.this, page, pageSize, new NetRequestCallBack() {

            @Override
            public void onResult(int responseCode, final Object object) {

                if (responseCode == ResponseStatus.SUCCESS) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // On success the service hands back the page as a List of favorites,
                            // and this replaces the activity's shared list.
                            list = (List<FavorInfoListBeam>) object;

                            // A page with fewer than 20 items is treated as the last one, so the
                            // footer is hidden and load-more is turned off. For example, 12 items
                            // leave load-more off. Exactly 20 items keep it on, and a following
                            // empty page then switches it off inside onLoadMore.
                            if (list.size() < 20) {
                                ThreadHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        collect_list.sethidefoot();
                                        collect_list.setPullLoadEnable(false);
                                    }
                                });
                            } else {
                                ThreadHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        collect_list.setshowfoot();
                                        collect_list.setPullLoadEnable(true);
                                    }
                                });
                            }


                            // A non-empty result switches to the list container and builds the
                            // adapter. An empty result shows the empty-state container instead.
                            if (list != null && list.size() != 0) {
                                isnull.setVisibility(View.GONE);
                                notnull.setVisibility(View.VISIBLE);
                                // Each row uses the item_list_collection layout, and
                                // adapterBindView fills it from one item. Rows are recycled, so
                                // every view is set in both of its states on every bind. Otherwise
                                // a value left from an earlier item could show through.
                                adapter = new CommonAdapter<FavorInfoListBeam>(list, R.layout.item_list_collection, new CommonAdapter.AdapterListener<FavorInfoListBeam>() {
                                    @Override
                                    public void adapterBindView(CommonAdapter.MyViewHolder holder, FavorInfoListBeam item) {

                                        //优惠布局
                                        LinearLayout ll_youhui = holder.getViewById(R.id.ll_youhui);
                                        //收藏信息
                                        LinearLayout ll_favor = holder.getViewById(R.id.all);
                                        ImageView iv = holder.getViewById(R.id.iv);
                                        ImageView manfang = holder.getViewById(R.id.manfang);
                                        TextView bq1 = holder.getViewById(R.id.biaoqian_suding);
                                        TextView bq2 = holder.getViewById(R.id.biaoqian_shipai);
                                        TextView bq3 = holder.getViewById(R.id.biaoqian_zhineng);
                                        TextView bq4 = holder.getViewById(R.id.biaoqian_zhima);
                                        TextView logotextview = holder.getViewById(R.id.tv_logo);
                                        ImageView logoimageview = holder.getViewById(R.id.iv_logo);


                                        // The premises name and the price text from priceText.
                                        // Price is the day price when present, then the month
                                        // price, otherwise empty.
                                        holder.setText(R.id.hotelname, item.getPermisesName());
                                        holder.setText(R.id.price, priceText(item));
                                        final String brandTypeName = item.getBrandTypeName();
                                        // The brand logo and name are bound when the brand name
                                        // is non-empty and cleared otherwise.
                                        if (!TextUtils.isEmpty(brandTypeName)) {
                                            ImageLoader.getInstance().displayImage(item.getBrandFilePath(), logoimageview,
                                                    ImageLoaderUtils.options, new ImageLoadingListener() {
                                                        // Per-listener flag that lets setImage scale and set
                                                        // the bitmap only once. It guards against running
                                                        // again if both the direct path and the
                                                        // layout-callback path reach it.
                                                        private boolean mHasLoad;

                                                        @Override
                                                        public void onLoadingStarted(String imageUri, View view) {

                                                        }

                                                        @Override
                                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                                        }

                                                        // Scales the downloaded logo by screen width divided
                                                        // by 750 on both axes, then puts the result into
                                                        // this row's logo view. For example, on a
                                                        // 1080-pixel-wide screen the factor is 1.44, so a
                                                        // 100 by 40 logo becomes roughly 144 by 58.
                                                        private void setImage(View view, Bitmap loader) {
                                                            if (!mHasLoad) {

                                                                mHasLoad = true;
                                                                float wi = loader.getWidth();
                                                                float hi = loader.getHeight();
                                                                // 创建操作图片是用的matrix对象
                                                                Matrix matrix = new Matrix();
                                                                // 计算宽高缩放率
                                                                float scalewidth = (float) Global.getScreenWidth() / 750;
                                                                // Both factors are the same, so the logo keeps its
                                                                // aspect ratio and only its overall size follows the
                                                                // screen width.
                                                                float scaleheight = (float) Global.getScreenWidth() / 750;
                                                                // 缩放图片动作
                                                                matrix.postScale(scalewidth, scaleheight);
                                                                // 创建新的图片
                                                                Bitmap bm = Bitmap.createBitmap(loader, 0, 0, (int) wi, (int) hi, matrix, true);

                                                                logoimageview.setImageBitmap(bm);
                                                            }
                                                        }

                                                        @Override
                                                        public void onLoadingComplete(String imageUri, final View view, final Bitmap loader) {
                                                            // loader 是实例的图片
                                                            if (view.getMeasuredHeight() == 0) {
                                                                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                    @Override
                                                                    public void onGlobalLayout() {
                                                                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                        setImage(view, loader);
                                                                    }
                                                                });
                                                            } else {
                                                                setImage(view, loader);
                                                            }
                                                        }


                                                        @Override
                                                        public void onLoadingCancelled(String imageUri, View view) {

                                                        }
                                                    }
                                            );
                                            // The brand name is shown next to the logo whose load
                                            // was started just above.
                                            logotextview.setText(brandTypeName);
                                        } else {
                                            // Cancels any logo load still pending for this
                                            // recycled image view, then clears its image and text.
                                            // Without this, a logo requested for an earlier row
                                            // could land on a row that has no brand.
                                            ImageLoader.getInstance().cancelDisplayTask(logoimageview);
                                            logoimageview.setImageDrawable(null);
                                            logotextview.setText("");
                                        }


                                        // A status of 0 shows the manfang overlay on the row; any
                                        // other status hides it.
                                        if (item.getStatus() == 0) {
                                            manfang.setVisibility(View.VISIBLE);
                                        } else {
                                            manfang.setVisibility(View.GONE);
                                        }
                                        // Each of the four tag labels is shown or hidden by its
                                        // own boolean flag on the item.
                                        if (!item.isSpeedBooking()) {
                                            bq1.setVisibility(View.GONE);
                                        } else {
                                            bq1.setVisibility(View.VISIBLE);
                                        }
                                        if (!item.isToFilm()) {
                                            bq2.setVisibility(View.GONE);
                                        } else {
                                            bq2.setVisibility(View.VISIBLE);
                                        }
                                        if (!item.isDoorLock()) {
                                            bq3.setVisibility(View.GONE);
                                        } else {
                                            bq3.setVisibility(View.VISIBLE);
                                        }
                                        if (!item.isZhimaxinyong()) {
                                            bq4.setVisibility(View.GONE);
                                        } else {
                                            bq4.setVisibility(View.VISIBLE);
                                        }
                                        // When no tag applies, all four are switched from GONE to
                                        // INVISIBLE. They then still take their layout space
                                        // instead of collapsing that part of the row.
                                        if (bq1.getVisibility() == View.GONE && bq2.getVisibility() == View.GONE
                                                && bq3.getVisibility() == View.GONE && bq4.getVisibility() == View.GONE) {

                                            bq1.setVisibility(View.INVISIBLE);
                                            bq2.setVisibility(View.INVISIBLE);
                                            bq3.setVisibility(View.INVISIBLE);
                                            bq4.setVisibility(View.INVISIBLE);
                                        }


                                        // Loads the main picture, adding a query that asks for an
                                        // image sized to the pixel values DpToPxUTil.dip2px
                                        // returns for 160 dp and 120 dp.
                                        ImageLoaderUtils.getInstance().displayImage(item.getImgUrl() + "?imageView2/1/w/" + DpToPxUTil.dip2px(CollectionListActivity.this, 160.0F) + "/h/" + DpToPxUTil.dip2px(CollectionListActivity.this, 120.0F), iv, ImageLoaderUtils.options);
                                    }
                                });
                                // Opens the detail screen for the tapped row. The handler
                                // subtracts one from the position before indexing list, so
                                // position 1 opens list.get(0). It passes the premises id, the two
                                // default dates from TimeUtil converted to milliseconds, the image
                                // URL and the tapped row's image view.
                                collect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent,
                                                            View view, int position, long id) {
                                        NewDetailActivity.startActivity(CollectionListActivity.this,
                                                list.get(position - 1).getPermisesId(),
                                                DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime01()),
                                                DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02()),
                                                list.get(position - 1).getImgUrl(),
                                                view.findViewById(R.id.iv));

                                    }

                                });
                                // Attaches the freshly built adapter. The list was set up in
                                // onCreate, so later refreshes find a non-null adapter and only
                                // replace its data.
                                collect_list.setAdapter(adapter);
                            } else {
                                // An empty first page shows the empty-state container and leaves
                                // the adapter unset.
                                isnull.setVisibility(View.VISIBLE);
                                notnull.setVisibility(View.GONE);
                            }

                        }
                    });
                } else {
                    // On failure, object is shown as the error text, and load-more is turned off,
                    // so only a pull-to-refresh can request data again.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            TaostShow.showCustomToast(object.toString());
                            collect_list.setPullLoadEnable(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * The day price is preferred and the month price is the fallback. If both are null the price
     * text is empty.
     */
    private static String priceText(FavorInfoListBeam item) {
        // For example, a day price of 128 gives "¥128" whatever the month price is. A null day
        // price with a month price of 3000 gives "¥3000".
        if (item.getDayPrice() != null) {
            return "¥" + item.getDayPrice();
        } else if (item.getMonthPrice() != null) {
            return "¥" + item.getMonthPrice();
        }
        return "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles the action bar's up arrow, which onCreate enabled, by closing the screen. Every
        // other item goes to the superclass.
        boolean returnValue = false;

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }


    @Override
    public void onRefresh() {
        // Resets paging so that the next load-more after a refresh asks for page 2.
        page = 1;
        GetCollectionListService.getCollectionList(CollectionListActivity.this, page, pageSize, new NetRequestCallBack() {

            @Override
            public void onResult(int responseCode, final Object object) {

                if (responseCode == ResponseStatus.SUCCESS) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Ends the pull-down refresh animation first. The failure branch does
                            // the same, so the header never stays in its loading state.
                            collect_list.stopRefresh();
                            list = (List<FavorInfoListBeam>) object;
                            list = (List<FavorInfoListBeam>) object;
                            // Same last-page rule as onCreate: fewer than 20 items turns load-more
                            // off, otherwise it is turned back on.
                            if (list.size() < 20) {
                                ThreadHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        collect_list.sethidefoot();
                                        collect_list.setPullLoadEnable(false);
                                    }
                                });
                            } else {
                                ThreadHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        collect_list.setshowfoot();
                                        collect_list.setPullLoadEnable(true);
                                    }
                                });
                            }

                            if (list != null && list.size() != 0) {
                                isnull.setVisibility(View.GONE);
                                notnull.setVisibility(View.VISIBLE);
                                // When an adapter already exists, the new page replaces its data
                                // and the view is redrawn. Otherwise, for example after an empty
                                // or failed first load, the adapter and click handler are built
                                // here exactly as in onCreate. Any change to row binding must be
                                // made in both places.
                                if (adapter != null) {
                                    adapter.setData(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter = new CommonAdapter<FavorInfoListBeam>(list, R.layout.item_list_collection, new CommonAdapter.AdapterListener<FavorInfoListBeam>() {
                                        @Override
                                        public void adapterBindView(CommonAdapter.MyViewHolder holder, FavorInfoListBeam item) {

                                            //优惠布局
                                            LinearLayout ll_youhui = holder.getViewById(R.id.ll_youhui);
                                            //收藏信息
                                            LinearLayout ll_favor = holder.getViewById(R.id.all);
                                            ImageView iv = holder.getViewById(R.id.iv);
                                            ImageView manfang = holder.getViewById(R.id.manfang);
                                            TextView bq1 = holder.getViewById(R.id.biaoqian_suding);
                                            TextView bq2 = holder.getViewById(R.id.biaoqian_shipai);
                                            TextView bq3 = holder.getViewById(R.id.biaoqian_zhineng);
                                            TextView bq4 = holder.getViewById(R.id.biaoqian_zhima);
                                            TextView logotextview = holder.getViewById(R.id.tv_logo);
                                            ImageView logoimageview = holder.getViewById(R.id.iv_logo);


                                            holder.setText(R.id.hotelname, item.getPermisesName());
                                            holder.setText(R.id.price, priceText(item));
                                            final String brandTypeName = item.getBrandTypeName();
                                            // As in onCreate, the brand logo and name are bound
                                            // only when the brand name is non-empty.
                                            if (!TextUtils.isEmpty(brandTypeName)) {
                                                ImageLoader.getInstance().displayImage(item.getBrandFilePath(), logoimageview,
                                                        ImageLoaderUtils.options, new ImageLoadingListener() {
                                                            private boolean mHasLoad;

                                                            @Override
                                                            public void onLoadingStarted(String imageUri, View view) {

                                                            }

                                                            @Override
                                                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                                            }

                                                            private void setImage(View view, Bitmap loader) {
                                                                if (!mHasLoad) {

                                                                    mHasLoad = true;
                                                                    float wi = loader.getWidth();
                                                                    float hi = loader.getHeight();
                                                                    // 创建操作图片是用的matrix对象
                                                                    Matrix matrix = new Matrix();
                                                                    // 计算宽高缩放率
                                                                    float scalewidth = (float) Global.getScreenWidth() / 750;
                                                                    float scaleheight = (float) Global.getScreenWidth() / 750;
                                                                    // 缩放图片动作
                                                                    matrix.postScale(scalewidth, scaleheight);
                                                                    // 创建新的图片
                                                                    Bitmap bm = Bitmap.createBitmap(loader, 0, 0, (int) wi, (int) hi, matrix, true);

                                                                    logoimageview.setImageBitmap(bm);
                                                                }
                                                            }

                                                            @Override
                                                            public void onLoadingComplete(String imageUri, final View view, final Bitmap loader) {
                                                                // loader 是实例的图片
                                                                if (view.getMeasuredHeight() == 0) {
                                                                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                        @Override
                                                                        public void onGlobalLayout() {
                                                                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                            setImage(view, loader);
                                                                        }
                                                                    });
                                                                } else {
                                                                    setImage(view, loader);
                                                                }
                                                            }


                                                            @Override
                                                            public void onLoadingCancelled(String imageUri, View view) {

                                                            }
                                                        }
                                                );
                                                logotextview.setText(brandTypeName);
                                            } else {
                                                // Stops a pending logo load for this recycled view
                                                // so an earlier row's logo cannot arrive on a
                                                // brand-less row.
                                                ImageLoader.getInstance().cancelDisplayTask(logoimageview);
                                                logoimageview.setImageDrawable(null);
                                                logotextview.setText("");
                                            }


                                            if (item.getStatus() == 0) {
                                                manfang.setVisibility(View.VISIBLE);
                                            } else {
                                                manfang.setVisibility(View.GONE);
                                            }
                                            if (!item.isSpeedBooking()) {
                                                bq1.setVisibility(View.GONE);
                                            } else {
                                                bq1.setVisibility(View.VISIBLE);
                                            }
                                            if (!item.isToFilm()) {
                                                bq2.setVisibility(View.GONE);
                                            } else {
                                                bq2.setVisibility(View.VISIBLE);
                                            }
                                            if (!item.isDoorLock()) {
                                                bq3.setVisibility(View.GONE);
                                            } else {
                                                bq3.setVisibility(View.VISIBLE);
                                            }
                                            if (!item.isZhimaxinyong()) {
                                                bq4.setVisibility(View.GONE);
                                            } else {
                                                bq4.setVisibility(View.VISIBLE);
                                            }
                                            // Keeps the tag area's space when none of the four
                                            // tags apply, the same as in onCreate.
                                            if (bq1.getVisibility() == View.GONE && bq2.getVisibility() == View.GONE
                                                    && bq3.getVisibility() == View.GONE && bq4.getVisibility() == View.GONE) {

                                                bq1.setVisibility(View.INVISIBLE);
                                                bq2.setVisibility(View.INVISIBLE);
                                                bq3.setVisibility(View.INVISIBLE);
                                                bq4.setVisibility(View.INVISIBLE);
                                            }


                                            ImageLoaderUtils.getInstance().displayImage(item.getImgUrl() + "?imageView2/1/w/" + DpToPxUTil.dip2px(CollectionListActivity.this, 160.0F) + "/h/" + DpToPxUTil.dip2px(CollectionListActivity.this, 120.0F), iv, ImageLoaderUtils.options);

                                        }
                                    });
                                    collect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent,
                                                                View view, int position, long id) {
                                            // Indexes with position minus one, the same offset
                                            // used by onCreate's click handler.
                                            NewDetailActivity.startActivity(CollectionListActivity.this,
                                                    list.get(position - 1).getPermisesId(),
                                                    DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime01()),
                                                    DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02()),
                                                    list.get(position - 1).getImgUrl(),
                                                    view.findViewById(R.id.iv));

                                        }

                                    });
                                    collect_list.setAdapter(adapter);

                                }
                            } else {
                                // An empty refresh result switches to the empty-state container.
                                isnull.setVisibility(View.VISIBLE);
                                notnull.setVisibility(View.GONE);
                            }
                            // Shows a short completion toast and updates the list's refresh time
                            // label to the current hour and minute.
                            Toast.makeText(CollectionListActivity.this, "刷新完成", Toast.LENGTH_SHORT).show();
                            collect_list.setRefreshTime("" + DateFormat.format("HH:mm", System.currentTimeMillis()));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // A failed refresh stops the header animation and shows the returned
                            // error text. page stays 1 and list is left unchanged.
                            collect_list.stopRefresh();
                            TaostShow.showCustomToast(object.toString());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page before requesting it. For example, after a refresh page goes
        // from 1 to 2.
        page++;
        GetCollectionListService.getCollectionList(CollectionListActivity.this, page, pageSize, new NetRequestCallBack() {

            @Override
            public void onResult(int responseCode, final Object object) {
                if (responseCode == ResponseStatus.SUCCESS) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Ends the footer's loading state before the new items are merged.
                            collect_list.stopLoadMore();
                            List<FavorInfoListBeam> mList = (List<FavorInfoListBeam>) object;
                            // A non-empty page is appended to list. If it holds fewer than
                            // pageSize items, it is taken as the last page: the footer is hidden,
                            // its text is set and load-more is turned off. For example, pages of
                            // 20 and then 7 items give 27 rows with load-more off.
                            if (mList != null && mList.size() != 0) {
                                list.addAll(mList);
                                if (mList.size() < pageSize) {
                                    collect_list.sethidefoot();
                                    collect_list.setfootText("没有更多了");
                                    collect_list.setPullLoadEnable(false);
                                }
                            } else {
                                // An empty page leads to the same end state as a short page:
                                // footer hidden, its text set and load-more turned off.
                                collect_list.sethidefoot();
                                collect_list.setfootText("没有更多了");
                                collect_list.setPullLoadEnable(false);
                            }
                            // Uses the adapter built by an earlier successful page-1 load and
                            // gives it the grown list.
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // On failure the load-more state is stopped, the page number is
                            // stepped back and the error is shown.
                            collect_list.stopLoadMore();
                            page--;
                            TaostShow.showCustomToast(object.toString());
                        }
                    });
                }
            }
        });
    }

}
