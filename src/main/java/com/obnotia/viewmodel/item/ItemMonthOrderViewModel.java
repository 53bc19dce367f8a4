/*
 * Drives one tab of a monthly-rental order list. It pages orders filtered by an order status
 * through OrderListModel and feeds each page into the nested Adapter, whose rows open refund or
 * detail screens. requestData sends a page and tags its Callback with the current requestId, and
 * onEnd and loadData then act fully only for that id. reset bumps requestId, so replies sent
 * before it drop their rows. The paging state (page, totalCount, loading, isLoadMore) is shared by
 * the scroll listener, the local broadcast receiver and the login check, and a reload from page 1
 * is reset followed by requestData.
 */
package com.obnotia.viewmodel.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.OrderHotelInfo;
import com.obnotia.bean.response.OrderListResponse;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.mvvm.model.activity.OrderListModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.view.activity.OrderDetailActivity;
import com.obnotia.view.activity.RefundActivity;
import com.obnotia.view.fragment.TypeMonthOrderFragment;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.widget2.MultiStatusLayout2;

import java.util.HashMap;
import java.util.List;

/**
 * 根据订单状态请求对应按月租订单列表
 */

public class ItemMonthOrderViewModel extends CommonVM<Fragment> {
    public static final String ACTION_REFRESH = "com.obnotia_action.refresh";
    private static final String  TAG        = "ItemMonthOrderViewModel";
    private static final boolean DEBUG      = false;
    private static final int     FIRST_PAGE = 1;
    private static final int     PER_COUNT  = 10; //酒店相关列表每页请求10条数据
    private static final int     REQUEST_CODE_LOGIN = 1;
    public final         Adapter mAdapter;
    public final         DataObservable mObservable = new DataObservable();
    private final String mType;
    private int page = FIRST_PAGE;
    /**
     * -1 means the total is unknown, so requestData keeps paging; after each reply it holds the
     * server's total.
     */
    private int totalCount = -1;
    private static final int DEFAULT_TOTAL_COUNT = -1;
    /**
     * Chooses the indicator: true shows the adapter's loading row and false the refresh flag. The
     * scroll listener sets it, and only reset clears it.
     */
    private boolean isLoadMore;
    /**
     * 是否正在加载数据
     */
    private boolean loading;
    /**
     * 当前请求的编号，reset 后递增，旧请求的返回被忽略
     */
    private int requestId;
    /**
     * The map is reused across requests: pageNo and pageCount are overwritten each time, and
     * userOrderStatus is put only for a non-empty type.
     */
    private HashMap<String, String> map;

    /**
     * Without a logged-in user this sets STATUS_ERROR and makes no request; otherwise page 1 loads
     * at once. The receiver registered here stays active until onDestroy unregisters it.
     */
    public ItemMonthOrderViewModel(TypeMonthOrderFragment f, String type) {
        super(f);
        // The adapter must exist before requestData runs below, because requestData reads its list
        // and may show its loading row.
        mAdapter = new Adapter(f, this);
        mType = type;
        if (UserInfoManager.getUserInfo() == null) {
            mObservable.setStatus(MultiStatusLayout2.STATUS_ERROR);
        } else {
            requestData();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obnotia.action.user.info.changed");
        filter.addAction(ACTION_REFRESH);
        LocalBroadcastManager.getInstance(f.getContext()).registerReceiver(mReceiverLogin, filter);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void requestData() {
        // A second call while a reply is pending, such as onViewCreated right after the
        // constructor, sends nothing.
        if (loading) {
            return;
        }
        // Stops once every order is loaded: with totalCount 23, pages of 10, 10 and 3 give 23
        // rows, and the fourth call returns here.
        if (totalCount != DEFAULT_TOTAL_COUNT && mAdapter.getDataList() != null
                && mAdapter.getDataList().size() >= totalCount) {
            return;
        }
        if (null == map) {
            map = new HashMap<>();
        }
        map.put("pageNo", String.valueOf(page));
        map.put("pageCount", String.valueOf(PER_COUNT));
        if (!TextUtils.isEmpty(mType)) {
            map.put("userOrderStatus", mType);
        }
        RetrofitHelper.getMethodPublicQueryMap(map);
        if (isLoadMore) {
            mAdapter.loading();
        } else {
            mObservable.setRefresh(true);
        }
        loading = true;
        // requestId is captured at send time; if reset runs before the reply arrives, the reply's
        // id no longer matches.
        OrderListModel.searchRequest(map, new Callback(this, requestId));
    }

    @Override
    public void onEnd(int what, Boolean exception) {
        super.onEnd(what, exception);
        // A stale reply returns here only while a newer request is loading, which leaves that
        // request's indicator alone; if nothing is loading, it still clears the indicators.
        if (what != requestId && loading) {
            return;
        }
        if (isLoadMore) {
            mAdapter.loaded();
        } else {
            mObservable.setRefresh(false);
        }
        loading = false;
    }

    @Override
    public void loadData(int what, Object response) {
        // Replies with an older id are dropped, so rows from before a reset or refresh never mix
        // into the new list.
        if (what == requestId) {
            OrderListResponse r = (OrderListResponse) response;
            // Page 1 replaces any rows already shown instead of appending to them.
            if (page == FIRST_PAGE && mAdapter.getDataList() != null) {
                //重新刷新数据的情况下
                mAdapter.clearData();
            }
            // After this, page names the next page to ask for.
            page++;
            totalCount = r.getTotal();
            List<OrderHotelInfo> list = r.getHotelInfos();
            // A null or empty page sets STATUS_EMPTY and resets paging, so the next request starts
            // again at page 1.
            if (list == null || list.isEmpty()) {
                mObservable.setStatus(MultiStatusLayout2.STATUS_EMPTY);
                //需要恢复初始状态
                reset();
                // reset also bumped requestId and cleared loading, so the matching onEnd passes
                // its check and hides the indicator.
                mAdapter.clearData();
            } else {
                mObservable.setStatus(MultiStatusLayout2.STATUS_CONTENT);
                // Rows are appended after those of earlier pages.
                for (int i = 0; i < list.size(); i++) {
                    mAdapter.addData(list.get(i));
                }
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_now:
                Context context = af.getContext();
                Intent intent = new Intent(context, LoginActivity.class);
                // Login is started from the fragment, so the fragment receives the result with
                // REQUEST_CODE_LOGIN.
                af.startActivityForResult(intent, REQUEST_CODE_LOGIN);
                break;
        }
    }

    /**
     * Loads only while the fragment is visible to the user; for a logged-out user it shows the
     * error status and clears the paging state.
     */
    public void onViewCreated() {
        if (UserInfoManager.getUserInfo() == null) {
            mObservable.setStatus(MultiStatusLayout2.STATUS_ERROR);
            reset();
        } else {
            boolean visible = af.getUserVisibleHint();
            if (visible) {
                requestData();
            }
        }
    }

    /**
     * Returns paging to its first-page state and bumps requestId so in-flight replies are ignored;
     * it sends nothing itself, which is why refresh calls requestData after it.
     */
    private void reset() {
        requestId++;
        isLoadMore = false;
        page = FIRST_PAGE;
        totalCount = DEFAULT_TOTAL_COUNT;
        mAdapter.clearData();
        loading = false;
    }

    public void onDestroy() {
        LocalBroadcastManager.getInstance(af.getContext()).unregisterReceiver(mReceiverLogin);
    }

    public void refresh() {
        reset();
        requestData();
    }

    private final BroadcastReceiver mReceiverLogin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // When a user is present, the list reloads from page 1. Without a user, the list is
            // emptied and STATUS_ERROR is shown.
            if (TextUtils.equals(action, "com.obnotia.action.user.info.changed")) {
                if (UserInfoManager.getUserInfo() != null) {
                    mObservable.setStatus(MultiStatusLayout2.STATUS_CONTENT);
                    refresh();
                } else {
                    reset();
                    mAdapter.clearData();
                    mObservable.setStatus(MultiStatusLayout2.STATUS_ERROR);
                }
            } else if (TextUtils.equals(action, ACTION_REFRESH)) {
                String[] data = intent.getStringArrayExtra("data");
                // Reloads only when the broadcast's data array names this tab's type; a missing or
                // empty array does nothing.
                if (data != null && data.length > 0) {
                    for (String datum : data) {
                        if (TextUtils.equals(datum, mType)) {
                            refresh();
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Asks for the next page when scrolling stops with the adapter's last item visible; the cast
     * requires the list to use a LinearLayoutManager.
     */
    public final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int lastItemPosition = layoutManager.findLastVisibleItemPosition();

            // NO_POSITION comes back when no item is laid out, so nothing is requested.
            if (lastItemPosition == RecyclerView.NO_POSITION) {
                return;
            }

            if (lastItemPosition == mAdapter.getItemCount() - 1) {
                //最后一条可见的item为当前适配器的最后一条item项,说明还能加载更多数据
                isLoadMore = true;
                requestData();
            }
        }
    };

    /**
     * The request id is the requestId current when the request was sent; loadData handles only the latest one.
     */
    private static class Callback extends WeakReferenceCallback<OrderListResponse, Fragment> {

        public Callback(CommonVM<Fragment> viewModel, int what) {
            super(viewModel, what);
        }
    }

    /**
     * setStatus notifies only when the status changes, while setRefresh notifies on every call, so
     * the view sees each start and stop.
     */
    public static class DataObservable extends BaseObservable {
        private boolean refresh;
        private int status;

        @Bindable
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            if (this.status == status) {
                return;
            }
            this.status = status;
            notifyPropertyChanged(BR.status);
        }

        @Bindable
        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
            notifyPropertyChanged(BR.refresh);
        }
    }

    public static class Adapter extends BindingAdapter<OrderHotelInfo, Fragment> {
        private ItemMonthOrderViewModel itemMonthOrderViewModel;

        private final RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.bm_place_holder);

        private Adapter(Fragment af, ItemMonthOrderViewModel itemMonthOrderViewModel) {
            super(af, true);
            this.itemMonthOrderViewModel = itemMonthOrderViewModel;
        }

        @Override
        protected IItemViewModel<OrderHotelInfo> createVM(OrderHotelInfo data, BindingViewHolder<OrderHotelInfo> holder, int viewType) {
            return new ItemOrderListVM(this, data, options, af, itemMonthOrderViewModel);
        }

        @Override
        public void itemAction(IItemViewModel<OrderHotelInfo> vm, OrderHotelInfo orderHotelInfo) {
            // A cancelled order with a refund status opens the refund screen; every other order
            // opens its detail page by order_id.
            OrderHotelInfo.OrderBaseInfoBean orderBaseInfo = orderHotelInfo.order_base_info;
            if (TextUtils.equals(orderBaseInfo.order_status, "ORDER_CANCELED")) {
                if (!TextUtils.isEmpty(orderBaseInfo.current_refund_status)) {
                    RefundActivity.startActivity(af.getContext(), orderBaseInfo.order_id);
                } else {
                    OrderDetailActivity.startActivity(af, orderBaseInfo.order_id);
                }
            } else {
                OrderDetailActivity.startActivity(af, orderBaseInfo.order_id);
            }
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_f_item_month_order;
        }
    }
}
