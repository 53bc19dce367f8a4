/*
 * Shows a paged list of point records of one kind, chosen by the type argument: 2 for points
 * received and 3 for points spent. Loading is lazy. The first request starts once the view exists
 * and the fragment is visible, from whichever of onViewCreated or setUserVisibleHint first sees
 * both conditions true. requestData posts a JSON body with offset mPage * 20 and limit 20.
 * CallbackForIn or CallbackForOut then tags each returned record with the type, fills or extends
 * the Adapter, advances mPage and stops the swipe spinner after a delay. Pull-to-refresh resets
 * paging, and scrolling to the last row fetches the next page until a short page sets mNoMoreData.
 */
package com.obnotia.view.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.model.NewPointBean;
import com.obnotia.model.NewPointModel;
import com.obnotia.net.WeakReferenceFragmentCallback2;
import com.obnotia.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 积分详细的fragment
 */

public class PointItemFragment extends Fragment{
    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String KEY_TYPE = "key.type";
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    /**
     * Selects both the pointType sent to the server and the callback used. Any value other than
     * TYPE_IN or TYPE_OUT builds the request but enqueues no call.
     */
    private int mType;  //积分收入还是支出

    private static final int TYPE_IN = 2;   //积分来源  下列表为CallbackForIn
    private static final int TYPE_OUT = 3;  //积分使用  下列表为Out

    //recyclerView
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    //未获取到数据之前显示的view
    private View mNoDataView;
    //刷新
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private List<String> mDatas;
    //加载更多
    private static final int COUNT_PER_PAGE = 20;
    /**
     * Number of non-empty pages received since the last refresh. It is also the multiplier for the
     * next request's offset.
     */
    private int mPage;
    /**
     * Set when a page has fewer than COUNT_PER_PAGE rows. While set, requestData returns at once,
     * until refresh clears it.
     */
    private boolean mNoMoreData;
    //优化
    private boolean mLoadingData;
    /**
     * Together with mIsRequestData, this makes sure the first load happens only once, after the
     * views exist.
     */
    private boolean mIsInitView;
    private boolean mIsRequestData;

    public static PointItemFragment newInstance(int type){
        PointItemFragment fragment = new PointItemFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 构造请求Body
     */
    public static JSONObject addBody(int offset, int limit, int type) {
        // Builds the page request: the current user's id, the point type, screening off, today's
        // date as an overdue bound, and the offset and limit of the page.
        JSONObject jsonObject = new JSONObject();
        long userId = UserInfoManager.getUserInfo().getUserId();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("pointType", type);
            jsonObject.put("screening", false);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 0);
            // Formats today's date as yyyyMMdd and parses it as an eight-digit integer, so year,
            // month and day become one number that increases with the date.
            int overdueTime = Integer.parseInt(sdf.format(c.getTime()));
            jsonObject.put("overdueTime", overdueTime);

            jsonObject.put("offset", offset);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
        }
        return jsonObject;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null){
            // Without arguments, mType stays 0.
            mType = args.getInt(KEY_TYPE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // fragment 可见、视图已初始化且尚未请求过数据时懒加载
        if (isVisibleToUser && mIsInitView && !mIsRequestData){
            // setUserVisibleHint can arrive before onViewCreated, for example from a pager. The
            // mIsInitView check keeps requestData away from view fields that are still null, and
            // mIsRequestData stops a second load when the fragment becomes visible again.
            requestData(mType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_point, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        mIsInitView = true;
        // If the fragment is visible as soon as the view is ready, it loads here. Otherwise the
        // first load waits for setUserVisibleHint(true).
        if (getUserVisibleHint()) requestData(mType);
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_sub);
        mNoDataView = view.findViewById(R.id.no_data);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // From API 23 on, the color is resolved against the context's theme; older versions use
        // the theme-less overload.
        int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                getResources().getColor(R.color.colorPrimary, getContext().getTheme()) :
                getResources().getColor(R.color.colorPrimary);
        mSwipeRefreshLayout.setColorSchemeColors(color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no list, so getItemCount reports 0 until the first page arrives.
        mAdapter = new Adapter(this);

        int drawHeight = getResources().getDimensionPixelSize(R.dimen.activity_point_1dp);
        ItemDecoration itemDecoration = new ItemDecoration(drawHeight);

        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only once scrolling has stopped and the last item is fully on screen.
                // With 20 rows, a last completely visible index of 19 triggers a request at offset
                // 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mNoMoreData){
                    int adapterItemCount = mAdapter.getItemCount();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (!mLoadingData && lastVisibleItemPosition == adapterItemCount - 1){
                        requestData(mType);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Reserves mDrawHeight pixels below every row and paints that strip as a divider that starts
     * 10dp in from the left padding.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {
        private int mDrawHeight;

        private ItemDecoration(int drawHeight){
            // A negative height is clamped to 0, so no space is reserved and nothing is drawn.
            if (drawHeight < 0) mDrawHeight = 0;
            else mDrawHeight = drawHeight;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                // The strip begins at the row's bottom plus its bottom margin, which is the gap
                // getItemOffsets reserved.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDrawHeight;
                c.save();
                // Clipping before drawColor limits the fill to the divider strip. save and restore
                // stop the clip from affecting the next row.
                c.clipRect(left + Utils.dip2px(getContext(), 10), top, right, bottom);
                c.drawColor(getResources().getColor(R.color.color_e0e0e0));
                c.restore();
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 设置下分割线的大小
            outRect.set(0, 0, 0, mDrawHeight);
        }
    }

    private static class Adapter extends RecyclerView.Adapter<ViewHolder>{
        private Context context;
        private List<NewPointBean.UserPointChangeBean> mList;

        private Adapter(Fragment fragment){
            context = fragment.getContext();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            if (viewType == TYPE_IN){
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_point_out, parent, false);
            }else {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_point_out, parent, false);
            }
            return new ViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the setType calls in the callbacks. Any other value falls back
            // to the default view type.
            if (mList.get(position).getType() == TYPE_IN){
                return TYPE_IN;
            }else if (mList.get(position).getType() == TYPE_OUT){
                return TYPE_OUT;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            //得到每一个item的数据
            NewPointBean.UserPointChangeBean userPointChangeBean = mList.get(position);
            // Received points get a leading plus sign; spent points show the value as it is. The
            // cast drops any fraction, so 12.7 becomes "+12".
            if(getItemViewType(position) == TYPE_IN){
                holder.mDescription.setText("积分收入");
                String gain = "+" + (int)userPointChangeBean.getGainPoint();
                holder.mChange.setText(gain);
            }else {
                holder.mDescription.setText("积分支出");
                String gain = "" + (int)userPointChangeBean.getGainPoint();
                holder.mChange.setText(gain);
            }

            // Records whose change type is the order type are prefixed with their related id. All
            // other records show only their description.
            if(userPointChangeBean.getPointChangeType().equals("订单")){
                String s = "订单号:"+userPointChangeBean.getRelatedId()
                        +" "+ userPointChangeBean.getDescribe();
                holder.mOrderId.setText(s);
            }else {
                String s = userPointChangeBean.getDescribe();
                holder.mOrderId.setText(s);
            }

            //只取创建时间中的日期部分（年月日）
            String time = userPointChangeBean.getCreateTime();
            // Keeps only the text before the first space, which is the date part of a
            // date-and-time value. A value without a space is shown whole.
            String[] strings = time.split(" ");
            String outTime = strings[0].toString();
            holder.mTime.setText(""+outTime);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        //将从数据接口读到的数据传进来显示
        public void setData(List<NewPointBean.UserPointChangeBean> datas){
            // Keeps the list it is given rather than a copy. Later addData calls append to that
            // same list.
            mList = datas;
            notifyDataSetChanged();
        }

        private void addData(List<NewPointBean.UserPointChangeBean> datas){
            // A null or empty page changes nothing.
            if (datas == null || datas.isEmpty()) return;

            if (mList == null) {
                mList = datas;
                notifyDataSetChanged();
            } else {
                int size = mList.size();
                int addSize = datas.size();
                mList.addAll(datas);
                // Only the new range is announced. With 20 existing rows and 20 new ones, 20 items
                // are inserted starting at position 20.
                notifyItemRangeInserted(size, addSize);
            }
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mDescription;
        private TextView mTime;
        private TextView mChange;
        private TextView mOrderId;

        public ViewHolder(View itemView) {
            super(itemView);
            mDescription = (TextView) itemView.findViewById(R.id.description);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mChange = (TextView) (itemView.findViewById(R.id.change));
            mOrderId = (TextView) (itemView.findViewById(R.id.order_id));
        }
    }

    /**
     * Handles spent-point pages. The fragment is reached through the base class's weak reference,
     * and every outcome clears mLoadingData and stops the spinner 1000 ms later.
     */
    private static class CallbackForOut extends WeakReferenceFragmentCallback2<NewPointBean> {
        public CallbackForOut(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void body(@NonNull NewPointBean newPointBean, String header) {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            List<NewPointBean.UserPointChangeBean> userPointChangeBeanList = newPointBean.getUserPointChangeList();
            if (userPointChangeBeanList != null){
                for (int i=0;i<userPointChangeBeanList.size();i++){
                    // Tags each record so that getItemViewType and onBindViewHolder format it as
                    // spent.
                    userPointChangeBeanList.get(i).setType(TYPE_OUT);
                }
            }
            fragment.mLoadingData  = false;
            if (userPointChangeBeanList != null && !userPointChangeBeanList.isEmpty()){
                // Page 0, which is the first load or the first after a refresh, replaces the
                // adapter's list and reveals it. Any later page is appended.
                if (fragment.mPage == 0){
                    fragment.mAdapter.setData(userPointChangeBeanList);
                    fragment.showGetDataView();
                }else {
                    fragment.mAdapter.addData(userPointChangeBeanList);
                }

                // A page shorter than COUNT_PER_PAGE, for example 7 rows, marks the end of the
                // data.
                if (userPointChangeBeanList.size() < COUNT_PER_PAGE){
                    fragment.mNoMoreData = true;
                }
                // Advances only on a non-empty page, so an empty or failed response leaves the
                // next offset unchanged.
                fragment.mPage++;
            } else {
                // An empty first page switches to the no-data view. An empty later page only shows
                // a toast.
                if (fragment.mPage == 0){
                    fragment.showNoDataView();
                }else {
                    Toast.makeText(getActivity(), R.string.no_more, Toast.LENGTH_SHORT).show();
                }
            }
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    fragment.mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        @Override
        public void errorMsg(int errorCode, final String msg) {
            final PointItemFragment pointItemFragment = (PointItemFragment) weakReference.get();
            pointItemFragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    pointItemFragment.mSwipeRefreshLayout.setRefreshing(false);
                    // Switches to the no-data view only if nothing has loaded yet, so rows already
                    // shown stay visible.
                    if (pointItemFragment.mPage == 0) pointItemFragment.showNoDataView();
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void serverError() {
            final PointItemFragment pointItemFragment = (PointItemFragment) weakReference.get();
            pointItemFragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    pointItemFragment.mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "服务器错误", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void noNetwork() {
            final PointItemFragment pointItemFragment = (PointItemFragment) weakReference.get();
            pointItemFragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    pointItemFragment.mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            });
        }

        //延迟停止刷新
        private void delayStopRefresh(Runnable runnable){
            int maxDelay = 1000;
            ThreadHelper.runOnUiThreadDelay(runnable, maxDelay);
        }
    }

    /**
     * Handles received-point pages in the same way as CallbackForOut, but tags records as TYPE_IN
     * and stops the spinner after 100 ms instead of 1000 ms.
     */
    private static class CallbackForIn extends WeakReferenceFragmentCallback2<NewPointBean> {
        public CallbackForIn(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void body(@NonNull NewPointBean newPointBean, String header) {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            fragment.mLoadingData  = false;
            //获得数据列表userPointChangeBeanList
            List<NewPointBean.UserPointChangeBean> userPointChangeBeanList = newPointBean.getUserPointChangeList();
            if (userPointChangeBeanList != null){
                for (int i=0;i<userPointChangeBeanList.size();i++){
                    userPointChangeBeanList.get(i).setType(TYPE_IN);
                }
            }
            if (userPointChangeBeanList != null && !userPointChangeBeanList.isEmpty()){
                //首次显示时直接设置数据，之后追加
                if (fragment.mPage == 0){
                    fragment.mAdapter.setData(userPointChangeBeanList);
                    fragment.showGetDataView();
                }else {
                    fragment.mAdapter.addData(userPointChangeBeanList);
                }
                if (userPointChangeBeanList.size() < COUNT_PER_PAGE){
                    fragment.mNoMoreData = true;
                }
                fragment.mPage++;
            } else {
                if (fragment.mPage == 0){
                    //没有数据
                    fragment.showNoDataView();
                }else {
                    Toast.makeText(getActivity(), R.string.no_more, Toast.LENGTH_SHORT).show();
                }
            }
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    //取消刷新
                    fragment.mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        @Override
        public void errorMsg(int errorCode, final String msg) {
            final PointItemFragment pointItemFragment = (PointItemFragment) weakReference.get();
            pointItemFragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    pointItemFragment.mSwipeRefreshLayout.setRefreshing(false);
                    if (pointItemFragment.mPage == 0) pointItemFragment.showNoDataView();
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void serverError() {
            final PointItemFragment pointItemFragment = (PointItemFragment) weakReference.get();
            pointItemFragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    pointItemFragment.mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "服务器错误", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void noNetwork() {
            final PointItemFragment pointItemFragment = (PointItemFragment) weakReference.get();
            pointItemFragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    pointItemFragment.mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            });
        }

        //延迟停止刷新
        private void delayStopRefresh(Runnable runnable){
            int maxDelay = 100;
            ThreadHelper.runOnUiThreadDelay(runnable, maxDelay);
        }
    }

    /**
     * The page and end flag are reset before requestData, because requestData returns at once
     * while mNoMoreData is set.
     */
    private void refresh(){
        mSwipeRefreshLayout.setRefreshing(true);
        mPage = 0;
        mNoMoreData = false;
        requestData(mType);
    }

    //下一页数据的偏移量
    private int getNextPage(){
        // Offset of the next page. After two pages, mPage is 2 and the offset is 40.
        return mPage * COUNT_PER_PAGE;
    }

    //请求下一页的数据
    public void requestData(int type){
        if (mNoMoreData) return;
        mIsRequestData = true;
        // The spinner is switched on here and stopped by whichever callback answers.
        mSwipeRefreshLayout.setRefreshing(true);
        mLoadingData = true;
        //执行请求，获得返回数据
        String body = addBody(getNextPage(), COUNT_PER_PAGE,type).toString();
        Call<NewPointBean> dataList = RetrofitHelper
                                        .getLogRetrofit().create(NewPointModel.PointService.class)
                                        .getDataList(RetrofitHelper.bodyAddBaseParams(body));
        if (type == TYPE_IN){
            dataList.enqueue(new CallbackForIn( PointItemFragment.this));
        }else if (type == TYPE_OUT){
            dataList.enqueue(new CallbackForOut(PointItemFragment.this));
        }
    }
    //显示从网络获取的view
    private void showGetDataView() {
        // The list and the no-data view are toggled as a pair, so exactly one of them is shown
        // after a response.
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
    }

    //显示不能拿到数据的view
    private void showNoDataView(){
        mNoDataView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
}
