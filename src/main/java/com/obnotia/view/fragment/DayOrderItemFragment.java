/*
 * Shows one tab of a paged order list. An order-type argument picks which server status strings
 * the tab asks for. Loading starts once the view exists, the tab is visible and a user is logged
 * in. refresh resets paging, requestData sends a row offset and a page size, and the static
 * Callback fills the Adapter and switches between the list, no-data and not-logged-in views.
 * mPage, mLoadingData and mNoMoreData are shared by the scroll listener, requestData and the
 * callback to drive load-more, and a local broadcast receiver reloads after a login.
 */
package com.obnotia.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.model.OrderItemModel;
import com.obnotia.model.OrderList;
import com.obnotia.net.WeakReferenceFragmentCallback2;
import com.obnotia.view.activity.DayOrderDetailActivity;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.widget.simple.SimpleItemDecoration;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DayOrderItemFragment extends Fragment {
    private static final String TAG = "DayOrderItemFragment";
    private static final boolean DEBUG = false;

    /**
     * Page size sent with every request; a response with fewer rows than this marks the end of the
     * list.
     */
    private static final int COUNT_PER_PAGE = 20;

    /**
     * 全部
     */
    public static final int TYPE_ALL = 0;

    /**
     * 提交订单、待支付
     */
    public static final int TYPE_UNPAID = 1;

    /**
     * 预定中
     */
    public static final int TYPE_BOOK = 2;

    /**
     * 已支付
     */
    public static final int TYPE_PAY = 3;

    /**
     * 已取消
     */
    public static final int TYPE_CANCEL = 4;

    /**
     * Bundle key for the order type, used both for the creation arguments and for the saved
     * instance state.
     */
    private static final String KEY_TYPE = "key.type";

    /**
     * Holds one of the five TYPE_ constants; onCreate rejects any other value.
     */
    private int mType;

    /**
     * Passes the type through the arguments so that onCreate can read it back, also after the
     * system recreates the fragment.
     */
    public static Fragment newInstance(int type) {
        Fragment f = new DayOrderItemFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh instance reads the type from its arguments; a recreated one reads what
        // onSaveInstanceState stored. A missing value becomes -1, which the check below rejects.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                mType = args.getInt(KEY_TYPE, -1);
            }
        } else {
            mType = savedInstanceState.getInt(KEY_TYPE, -1);
        }

        // Fails fast with IllegalArgumentException for any type outside TYPE_ALL to TYPE_CANCEL,
        // for example a fragment created without newInstance.
        if (mType != TYPE_ALL && mType != TYPE_UNPAID && mType != TYPE_BOOK && mType != TYPE_PAY &&
                mType != TYPE_CANCEL) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, mType);
    }

    private View mNoDataView;
    private View mNotLoginView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_day_order_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        // Set after initView so that setUserVisibleHint knows the views exist and may be touched.
        mViewInit = true;

        if (UserInfoManager.getUserInfo() == null) {
            showNotLoginView();
        } else {
            // Only the visible tab loads here; a hidden tab loads later, when
            // setUserVisibleHint(true) arrives.
            boolean userVisibleHint = getUserVisibleHint();
            if (userVisibleHint) {
                requestData();
            }
        }
    }

    /**
     * False until onViewCreated has found the views; setUserVisibleHint can be called before that
     * and must then do nothing.
     */
    private boolean mViewInit;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (mViewInit) {
                if (UserInfoManager.getUserInfo() == null) {
                    showNotLoginView();
                } else {
                    // When the list is already showing, reload only if no page has been loaded yet
                    // (mPage is 0), so switching back to a tab keeps its rows; when the no-data or
                    // not-logged-in view is showing, always reload.
                    if (isShowGetDataView()) {

                        if (mPage == 0) {
                            refresh();
                        }

                    } else {
                        refresh();
                    }
                }
            }
        }
    }

    /**
     * Hides both the list and the refresh layout, so pull to refresh is unavailable until the user
     * logs in.
     */
    private void showNotLoginView() {
        mNotLoginView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
    }

    private void showGetDataView() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mNotLoginView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
    }

    /**
     * Keeps the SwipeRefreshLayout visible while the list is hidden, so the user can still pull to
     * refresh an empty result.
     */
    private void showNoDataView() {
        mNoDataView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mNotLoginView.setVisibility(View.GONE);
    }

    /**
     * True only in the state set by showGetDataView; the no-data view leaves the RecyclerView
     * gone, and the not-logged-in view hides both.
     */
    private boolean isShowGetDataView() {
        return mSwipeRefreshLayout.getVisibility() == View.VISIBLE &&
                mRecyclerView.getVisibility() == View.VISIBLE;
    }

    private BroadcastReceiver mUserInfoChangedReceiver;

    /**
     * Registers at most once; the null check avoids a second receiver when the login button is
     * tapped again.
     */
    private void registerUserInfoChangeReceiver() {
        if (mUserInfoChangedReceiver == null) {
            mUserInfoChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Decides from the login state at the time of the broadcast, not from anything
                    // in the intent.
                    boolean login = UserInfoManager.isLogin();
                    if (login) {
                        refresh();
                    } else {
                        showNotLoginView();
                    }
                }
            };

            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(mUserInfoChangedReceiver,
                            new IntentFilter("com.obnotia.action.user.info.changed"));
        }
    }

    /**
     * The field is cleared so that a later tap on the login button registers a new receiver.
     */
    private void unregisterUserInfoChangeReceiver() {
        if (mUserInfoChangedReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUserInfoChangedReceiver);
            mUserInfoChangedReceiver = null;
        }
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;

    private void initView(View view) {
        mNoDataView = view.findViewById(R.id.no_data);
        mNotLoginView = view.findViewById(R.id.layout_login_now);
        view.findViewById(R.id.login_now)
                .setOnClickListener(v -> {
                    FragmentActivity activity = getActivity();
                    // Registered before the login screen starts, so the user-info-changed
                    // broadcast sent after login reaches this fragment.
                    registerUserInfoChangeReceiver();
                    startActivity(new Intent(activity, LoginActivity.class));
                });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        @ColorInt
        int color;
        // The theme-aware getColor overload exists from API 23 on; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = getResources().getColor(R.color.colorPrimary, getContext().getTheme());
        } else {
            color = getResources().getColor(R.color.colorPrimary);
        }
        mSwipeRefreshLayout.setColorSchemeColors(color);

        // Pull to refresh restarts from the first page.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_sub);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new Adapter(this);

        Resources resources = getResources();
        int dividerSize = resources.getDimensionPixelSize(R.dimen.divider_0_5dp);
        int dividerColor = ActivityCompat.getColor(getContext(), R.color.divider);
        int paddingSize = resources.getDimensionPixelSize(R.dimen.dp_10);
        Rect padding = new Rect(paddingSize, 0, 0, 0);
        Rect wrapMargin = new Rect(-1, 0, 0, 0);

        SimpleItemDecoration simpleItemDecoration = new SimpleItemDecoration(LinearLayoutManager.VERTICAL, dividerSize, dividerColor,
                padding, wrapMargin);
        simpleItemDecoration.setStartDividerType(paddingSize, 0);
        mRecyclerView.addItemDecoration(simpleItemDecoration);

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //加载更多数据（是否已经到底了）
                    if (!mNoMoreData) {
                        int itemCount = mAdapter.getItemCount();
                        int lastIndex = --itemCount;

                        int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Loads the next page only when scrolling stops with the last row fully
                        // visible and no request in flight. With 20 rows, lastIndex is 19; with an
                        // empty adapter both values are -1 (NO_POSITION), so a request is made
                        // then too.
                        if (!mLoadingData && (findLastCompletelyVisibleItemPosition == lastIndex)) {
                            requestData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns a row offset, not a page number: after two loaded pages mPage is 2 and the offset is
     * 2 * 20 = 40.
     */
    private int getNextPage() {
        return mPage * COUNT_PER_PAGE;
    }

    /**
     * Set once a page returns fewer than COUNT_PER_PAGE rows; while it is set, requestData does
     * nothing until refresh clears it.
     */
    private boolean mNoMoreData;

    /**
     * Resets paging before requesting; without clearing mNoMoreData, requestData would return at
     * once after the final page had been reached.
     */
    private void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mPage = 0;
        mNoMoreData = false;
        requestData();
    }

    private void requestData() {
        // Stops load-more after the final page.
        if (mNoMoreData) {
            return;
        }

        mSwipeRefreshLayout.setRefreshing(true);
        // Set before the call and cleared in both callback paths, so the scroll listener does not
        // start another page while one is loading.
        mLoadingData = true;

        OrderItemModel.OrderListService orderListService = RetrofitHelper.getLogRetrofit()
                .create(OrderItemModel.OrderListService.class);

        String[] status;
        // Maps the tab type to the status strings sent to the server: TYPE_UNPAID covers three
        // statuses, and TYPE_ALL covers all eight listed.
        if (mType == TYPE_ALL) {
            status = new String[]{"DEAL_WITH", "WAIT_PAY", "CANCEL", "SUCCESS", "CLICK_IN", "CLICK_OUT", "ENTERPRISE_CHECK", "COMPLETE"};
        } else if (mType == TYPE_UNPAID) {
            status = new String[]{"DEAL_WITH", "WAIT_PAY", "ENTERPRISE_CHECK"};
        } else if (mType == TYPE_BOOK) {
            status = new String[]{"SUCCESS"};
        } else if (mType == TYPE_PAY) {
            status = new String[]{"COMPLETE"};
        } else if (mType == TYPE_CANCEL) {
            status = new String[]{"CANCEL"};
        } else {
            status = new String[1];
        }

        // The body holds the offset from getNextPage, the page size and the statuses, with the
        // base parameters added; the Callback keeps only a weak reference to this fragment.
        orderListService.getOrderList(RetrofitHelper.bodyAddBaseParams(
                OrderItemModel.addBody(getNextPage(), COUNT_PER_PAGE, status).toString()))
                .enqueue(new Callback(this));
    }

    /**
     * Number of pages loaded since the last refresh; 0 means the next response replaces the list
     * instead of appending to it.
     */
    private int mPage;
    private boolean mLoadingData;

    /**
     * Static so that the pending call reaches the fragment only through the weak reference from
     * WeakReferenceFragmentCallback2; onResponse and onFailure return early when
     * fragmentIsDetached reports true.
     */
    private static class Callback extends WeakReferenceFragmentCallback2<OrderItemModel.OrderListBean> {

        public Callback(Fragment fragment) {
            super(fragment);
        }

        /**
         * Applies a response to the fragment's views and throws IllegalThreadStateException if it
         * is not on the UI thread, where Retrofit's Android callbacks are delivered.
         */
        private void onResponseRunOnUiThread(Response<OrderItemModel.OrderListBean> response) {
            if (!ThreadHelper.isUiThread()) {
                throw new IllegalThreadStateException();
            }

            OrderItemModel.OrderListBean body = response.body();
            DayOrderItemFragment fragment = (DayOrderItemFragment) weakReference.get();

            if (body != null) {
                // Error code 0 is success; -10007 and any other code are handled below.
                if (body.getErrorCode() == 0) {

                    List<OrderList> list = body.getOrderList();
                    if (list != null && !list.isEmpty()) {
                        // The first page replaces the adapter's list and switches to the list
                        // view; later pages are appended.
                        if (fragment.mPage == 0) {
                            fragment.mAdapter.setData(list);
                            fragment.showGetDataView();
                        } else {
                            fragment.mAdapter.addData(list);
                        }

                        // A short page ends paging: for example, 13 rows with a page size of 20
                        // set mNoMoreData, so the scroll listener asks for no more.
                        if (list.size() < COUNT_PER_PAGE) {
                            fragment.mNoMoreData = true;
                        }

                        // Advanced only after rows arrive, so an empty or failed response leaves
                        // the offset unchanged.
                        fragment.mPage += 1;
                    } else {
                        // An empty first page shows the no-data view; an empty later page only
                        // shows a toast and leaves the list as it is.
                        if (fragment.mPage == 0) {
                            fragment.showNoDataView();
                        } else {
                            Toast.makeText(getActivity(), R.string.no_more, Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if (body.getErrorCode() == -10007) {
                    //未登录
                    fragment.showNotLoginView();
                } else {
                    // Any other error code shows the server's message as a toast.
                    String errorMessage = body.getErrorMessage();
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null body means an unsuccessful HTTP response; its raw error text is shown if
                // it can be read, and nothing is shown if reading throws.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorInfo = null;
                    try {
                        errorInfo = errorBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (errorInfo != null) {
                        Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onResponse(Call<OrderItemModel.OrderListBean> call, Response<OrderItemModel.OrderListBean> response) {
            if (fragmentIsDetached()) {
                return;
            }

            DayOrderItemFragment fragment = (DayOrderItemFragment) weakReference.get();
            // Cleared before the response is applied, so the scroll listener may request again.
            fragment.mLoadingData = false;

            onResponseRunOnUiThread(response);

            // The spinner is stopped after the response has been applied, whichever branch ran.
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onFailure(Call<OrderItemModel.OrderListBean> call, Throwable t) {
            if (fragmentIsDetached()) {
                return;
            }

            DayOrderItemFragment fragment = (DayOrderItemFragment) weakReference.get();

            // Cleared on failure too, so a later scroll can retry the same page; mPage is
            // unchanged.
            fragment.mLoadingData = false;

            fragment.mSwipeRefreshLayout.setRefreshing(false);

            // A failure on the first page shows the no-data view. A later page keeps the list.
            if (fragment.mPage == 0) {
                fragment.showNoDataView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the login receiver together with the view; it is registered again only by
        // another tap on the login button.
        unregisterUserInfoChangeReceiver();
    }

    /**
     * Holds the child views of one order row, so onBindViewHolder does not look them up on every
     * bind.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView orderIdView;
        private TextView stateHandleView;
        private ImageView pictureView;
        private TextView contentView;
        private TextView timeIn;
        private TextView priceView;
        private TextView countDownView;

        public ViewHolder(View itemView) {
            super(itemView);

            orderIdView = (TextView) itemView.findViewById(R.id.order_id);
            stateHandleView = (TextView) itemView.findViewById(R.id.state_handle);
            pictureView = (ImageView) itemView.findViewById(R.id.picture);
            contentView = (TextView) itemView.findViewById(R.id.fragment_content);
            timeIn = (TextView) itemView.findViewById(R.id.time_in);
            priceView = (TextView) itemView.findViewById(R.id.price);
            countDownView = (TextView) itemView.findViewById(R.id.count_down);
        }
    }

    /**
     * Non-static so that it can call the fragment's getResources. It binds OrderList rows, keeps
     * the list passed to setData and appends later pages to that same list.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * One builder is reused for every bind and is cleared before each price text is appended.
         */
        private final SpannableStringBuilder SSB = new SpannableStringBuilder();
        private final AbsoluteSizeSpan SPAN_12;
        /**
         * Prints up to two decimals and drops trailing zeros: 128.0 becomes 128, and 99.5 stays
         * 99.5.
         */
        private final DecimalFormat mDecimalFormat = new DecimalFormat("#.##");

        /**
         * Caches converted order states by their original status string, so convertOrderState runs
         * once per status.
         */
        private final ArrayMap<String, OrderItemModel.OrderState> STATE_MAP;
        private DayOrderItemFragment mFragment;
        private Context mContext;
        private List<OrderList> mList;
        /**
         * Pixel sizes for the thumbnail URL, read once from dimension resources in the
         * constructor.
         */
        private int mImageHeight;
        private int mImageWidth;


        private Adapter(DayOrderItemFragment fragment) {
            STATE_MAP = new ArrayMap<>();
            mFragment = fragment;
            mContext = fragment.getContext();

            Resources resources = mContext.getResources();
            SPAN_12 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp_12));
            mImageHeight = resources.getDimensionPixelSize(R.dimen.fragment_order_92dp);
            mImageWidth = resources.getDimensionPixelSize(R.dimen.fragment_order_96dp);
            // Lookup tables for the date text; their indices come straight from Calendar fields.
            weekArray = resources.getStringArray(R.array.week_array);
            monthArray = resources.getStringArray(R.array.month_array);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_rv_fragment_order_item, parent, false);

            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        /**
         * Parses createTime in the device's default time zone. If parsing fails, the time text
         * is cleared.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        private final String[] weekArray;
        private final String[] monthArray;

        /**
         * week is a Calendar.DAY_OF_WEEK value, from 1 for Sunday to 7 for Saturday, used directly
         * as the index, so weekArray needs an entry at index 7.
         */
        private String formatWeekDay(int week) {
            return weekArray[week];
        }

        /**
         * month is Calendar.MONTH, which is zero-based, so monthArray[0] is used for January.
         */
        private String formatMonthDay(int month) {
            return monthArray[month];
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            OrderList orderList = mList.get(position);
            Resources resources = mContext.getResources();

            OrderList.Product product = orderList.getProduct();
            // Without a product, pictureView is cleared.
            if (product != null) {
                String mainImage = product.getMainImage();
                // An empty image path clears the picture, so a recycled row does not keep the
                // previous order's image.
                if (TextUtils.isEmpty(mainImage)) {
                    holder.pictureView.setImageResource(0);
                } else {
                    // Requests a thumbnail at the configured width and height; Glide is bound to
                    // the fragment so that loads follow its lifecycle.
                    String url = generateUrl(mainImage, mImageWidth, mImageHeight);
                    Glide.with(mFragment)
                            .load(url)
                            .into(holder.pictureView);
                }
            } else {
                holder.pictureView.setImageResource(0);
            }

            holder.orderIdView.setText(resources.getString(R.string.fragment_order_id_format,
                    orderList.getOrderId() + ""));

            String houseName = orderList.getHouseName();

            String createTime = orderList.getCreateTime();
            try {
                // Splits createTime into year, month name, day and weekday for the format string;
                // sdf.parse throws ParseException on text it cannot read.
                Date date = sdf.parse(createTime);
                long time = date.getTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int week = calendar.get(Calendar.DAY_OF_WEEK);

                holder.timeIn.setText(resources.getString(R.string.f_order_list_check_time_create_format,
                        year, formatMonthDay(month), day, formatWeekDay(week)));

            } catch (ParseException e) {
                e.printStackTrace();
                holder.timeIn.setText("");
            }

            String format = mDecimalFormat.format(orderList.getTotal());
            String price = getResources().getString(R.string.f_search_result_price_format_item_day, format);
            SSB.clear();
            SSB.append(price);

            // The price string must contain '/': the part before it is bold, and the part from it
            // to the end uses the 12sp size. With "128/x", bold covers 0 to 3 and the small size
            // covers 3 to 5.
            int separatorIndex = price.indexOf('/');
            SSB.setSpan(new StyleSpan(Typeface.BOLD), 0, separatorIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SSB.setSpan(SPAN_12, separatorIndex, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.priceView.setText(SSB);

            holder.contentView.setText(houseName);

            // The row's OrderList is stored as a tag so that the shared click listener can tell
            // which order was tapped.
            holder.itemView.setTag(R.id.item_info, orderList);
            holder.itemView.setOnClickListener(mClickListener);

            OrderItemModel.OrderState orderState;
            long leftDownTime = orderList.getExpireTime();

            String state = orderList.getStatus();

            if (!TextUtils.isEmpty(state)) {
                state = state.toUpperCase();

                // A cached state is reused for every later row with the same status, even when
                // that row's payment or expire time differs.
                if (STATE_MAP.containsKey(state)) {
                    orderState = STATE_MAP.get(state);
                } else {
                    // Called only for statuses not yet cached. Without a product no state is converted.
                    orderState = product == null ? null : OrderItemModel.convertOrderState(resources, product.getPayment(), state, orderList.getExpireTime());
                    if (orderState != null) {
                        STATE_MAP.put(orderState.STATE_ORIGINAL, orderState);
                    }
                }

                // An unconvertible status returns before the state text and the countdown are
                // set. The holder keeps those from its previous row.
                if (orderState == null) {
                    return;
                }

                // Only WAIT_PAY rows show a countdown; a negative expire time hides it.
                if (TextUtils.equals(orderState.STATE_ORIGINAL, "WAIT_PAY")) {

                    if (leftDownTime < 0) {
                        holder.countDownView.setVisibility(View.GONE);
                    } else {
                        holder.countDownView.setVisibility(View.VISIBLE);

                        // The expire time is cut to whole minutes: 150000 ms gives 2 and uses the
                        // minutes format, while 5400000 ms gives 90 and is shown as 1 hour and 30
                        // minutes.
                        int total = (int) (leftDownTime / 60000);

                        String text;
                        if (total < 60) {
                            text = resources.getString(R.string.fragment_order_pay_remain_time_format, total);
                        } else {

                            int h = total / 60;

                            int m = total % 60;

                            text = resources.getString(R.string.fragment_order_pay_remain_time_format_month, h, m);
                        }

                        holder.countDownView.setText(text);
                    }

                } else {
                    // Other states clear and hide the countdown, so a recycled WAIT_PAY row does
                    // not keep its text.
                    holder.countDownView.setText("");
                    holder.countDownView.setVisibility(View.GONE);
                }

                holder.stateHandleView.setText(orderState.STATE_SHOW);
            }
        }

        @Override
        public int getItemCount() {
            // Zero until setData or addData supplies a list.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Keeps the caller's list itself, which addData later extends, so that list must be
         * mutable.
         */
        private void setData(List<OrderList> list) {
            mList = list;
            notifyDataSetChanged();
        }

        /**
         * Ignores null or empty input. It appends in place and animates only the new rows: with 20
         * rows already held and 20 more added, rows 20 to 39 are reported as inserted.
         */
        private void addData(List<OrderList> list) {
            if (list == null || list.isEmpty()) {
                return;
            }

            if (mList == null) {
                mList = list;
                notifyDataSetChanged();
            } else {
                int size = mList.size();
                int itemCount = list.size();
                mList.addAll(list);
                //添加更新动画处理
                notifyItemRangeInserted(size, itemCount);
            }
        }

        /**
         * Appends the sizes as a query string: origin a.jpg with 288 and 276 gives
         * a.jpg?imageView2/1/w/288/h/276.
         */
        private String generateUrl(String origin, int width, int height) {
            return origin + "?imageView2/1/w/" + width + "/h/" + height;
        }

        private final View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Acts only when the clicked view has the id R.id.root and carries an OrderList
                // tag, then opens the detail screen for that order id.
                if (id == R.id.root) {
                    OrderList orderList = (OrderList) v.getTag(R.id.item_info);
                    if (orderList != null) {
                        DayOrderDetailActivity.startActivity(Adapter.this.mFragment, orderList.getOrderId());
                    }
                }
            }
        };
    }
}
