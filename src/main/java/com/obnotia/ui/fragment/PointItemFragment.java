/*
 * Shows the current user's point records of one direction, income (type 2) or expense (type 3), in
 * a paged list with pull-to-refresh. The type comes from the fragment arguments. requestData
 * builds a JSON body with addBody, using an offset of mPage times 20, and sends it through the
 * point service. It hands the reply to CallbackForIn or CallbackForOut according to the type.
 * Those callbacks tag each record with the type, then replace the adapter list when mPage is 0 or
 * append to it otherwise. They advance mPage, and set mNoMoreData when a page has fewer than 20
 * records. Loading starts only once the view exists and the fragment is visible, and scrolling
 * until the last row is fully shown asks for the next page.
 */
package com.obnotia.ui.fragment;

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
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.NewPointBean;
import com.obnotia.model.NewPointModel;
import com.obnotia.service.WeakReferenceFragmentCallback2;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PointItemFragment extends Fragment {
    /**
     * Sent as the limit of every request and also used as the end test: a reply shorter than this
     * marks the data as complete.
     */
    private static final int COUNT_PER_PAGE = 20;
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;
    private static final String KEY_TYPE = "key.type";
    /**
     * These two values serve both as the request pointType and as adapter view types; requestData
     * enqueues its call only for one of them.
     */
    private static final int TYPE_IN = 2;
    private static final int TYPE_OUT = 3;
    private int mType;
    private List<String> mDatas;
    private Adapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mNoDataView;
    /**
     * Number of pages already received; 0 means the next reply replaces the list instead of
     * appending, and refresh resets it to 0.
     */
    private int mPage;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean mLoadingData;//标记是否正在请求数据，防止重复请求
    private boolean mNoMoreData;//完全加载下来后，不再有更多数据了。

    /**
     * Set after initView has run, so setUserVisibleHint never calls requestData before
     * mSwipeRefreshLayout and the adapter exist.
     */
    private boolean mIsInitView;
    /**
     * Set by the first requestData call so that later visibility changes do not start another
     * initial load.
     */
    private boolean mIsRequestData;

    /**
     * The type is stored in the arguments so that it survives when the system recreates the
     * fragment. onCreate reads it back each time.
     */
    public static PointItemFragment newInstance(int type) {
        PointItemFragment fra = new PointItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fra.setArguments(bundle);
        return fra;
    }

    /**
     * Builds the body for one page with the current user's id, the point type, screening set to
     * false, a default overdue time, and offset and limit. A JSONException from put is swallowed,
     * so the body is returned with whatever keys were added before it.
     */
    public static JSONObject addBody(int offset, int limit, int type) {
        JSONObject jsonObject = new JSONObject();
        long userId = UserInfoManager.getInstance().getUserInfo().getUserId();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("pointType", type);
            jsonObject.put("screening", false);
            jsonObject.put("overdueTime", TimeUtil.getDefaultTime00());
            jsonObject.put("offset", offset);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays 0, which matches neither point type.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mType = bundle.getInt(KEY_TYPE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This path covers a fragment that becomes visible after its view was built. onViewCreated
        // covers one that is already visible when the view is built. A pager can deliver the hint
        // before the view exists, which is why mIsInitView is checked.
        if (isVisibleToUser && mIsInitView && !mIsRequestData) {
            requestData(mType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_point, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        mIsInitView = true;
        // mIsInitView is set just before this, so a hint that arrives afterwards can also start
        // the load if this check does not.
        if (getUserVisibleHint()) {
            requestData(mType);
        }
    }

    private void initView(View v) {
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        mNoDataView = v.findViewById(R.id.no_data);


        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        int color;
        // The theme-aware getColor overload exists only from API 23 (M); older versions fall back
        // to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = getResources().getColor(R.color.colorPrimary, getContext().getTheme());
        } else {
            color = getResources().getColor(R.color.colorPrimary);
        }
        mSwipeRefreshLayout.setColorSchemeColors(color);
        // Pull-to-refresh reloads from offset 0 through refresh.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });


        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new Adapter(this);
        // Divider thickness in pixels; ItemDecoration uses it both as the bottom offset of each
        // item and as the height of the painted strip.
        int height = getResources().getDimensionPixelSize(R.dimen.activity_point_1dp);
        ItemDecoration itemDecoration = new ItemDecoration(height);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling has stopped, data remains, no request is in
                // flight, and the last item is fully visible. Example: with 20 items, fully
                // showing position 19 requests offset 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mNoMoreData) {
                    int count = mAdapter.getItemCount();
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    if (!mLoadingData && lastCompletelyVisibleItemPosition == count - 1) {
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

    private void refresh() {
        // Resetting mPage makes the next reply replace the list through setData. mNoMoreData must
        // be cleared first, or requestData would return without sending anything.
        mSwipeRefreshLayout.setRefreshing(true);
        mPage = 0;
        mNoMoreData = false;
        requestData(mType);
    }

    /**
     * Turns the page count into a record offset; after two pages, mPage is 2 and the offset is 40.
     */
    private int getNextPage() {
        return mPage * COUNT_PER_PAGE;
    }

    public void requestData(int type) {
        // Once the end is reached, only refresh can request again, because it clears this flag.
        if(mNoMoreData) {
            return;
        }
        mIsRequestData = true;
        // The spinner also shows for scroll-triggered loads; each callback hides it after a delay.
        mSwipeRefreshLayout.setRefreshing(true);
        // Every callback path clears this, which lets the scroll listener request again.
        mLoadingData = true;
        NewPointModel.PointService service = RetrofitHelper.newRetrofitPrintLogInstance(true).create(NewPointModel.PointService.class);
        JSONObject jsonObject = addBody(getNextPage(), COUNT_PER_PAGE, type);
        // The JSON text is wrapped together with base parameters into the map that getDataList
        // takes.
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jsonObject.toString());
        Call<NewPointBean> call = service.getDataList(params);
        // The callback holds the fragment through weakReference and writes the paging state when
        // the reply arrives.
        if(type == TYPE_IN){
            call.enqueue(new CallbackForIn(this));
        }
        else if(type == TYPE_OUT){
            call.enqueue(new CallbackForOut(this));
        }
    }

    private void showGetDataView(){
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
    }

    private void showNoDataView() {
        mNoDataView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Reserves mDrawHeight pixels below every item and paints that gap as a divider, indented 10dp
     * past the left padding.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {
        private int mDrawHeight;

        private ItemDecoration(int drawHeight) {
            // A negative height is clamped to 0, which leaves no gap and draws nothing.
            if (drawHeight < 0) {
                mDrawHeight = 0;
            } else {
                mDrawHeight = drawHeight;
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts just below the child's bottom margin, inside the space that
                // getItemOffsets reserved. Clipping to it makes drawColor fill only that
                // rectangle, and save/restore keeps the clip from carrying over to the next child.
                final int top = child.getBottom() + lp.bottomMargin;
                c.save();
                c.clipRect(DpToPxUTil.dip2px(getContext(), 10) + left, top, right, top + mDrawHeight);
                c.drawColor(getResources().getColor(R.color.color_e0e0e0));
                c.restore();
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the bottom edge gets space, equal to the divider height.
            outRect.set(0, 0, 0, mDrawHeight);
        }
    }

    /**
     * Holds the record list shown in the rows; setData installs the first page and addData appends
     * later ones.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private Context context;

        private Adapter(Fragment fragment) {
            context = fragment.getContext();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (TYPE_IN == viewType)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_out, parent, false);
            else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_out, parent, false);
            }
            return new ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Records carry the type set by the callback. Any other value falls back to the
            // default view type, which onBindViewHolder renders like an expense.
            return (mList.get(position).getType() == TYPE_IN) ? TYPE_IN :
                    (mList.get(position).getType() == TYPE_OUT ? TYPE_OUT : super.getItemViewType(position));

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            NewPointBean.UserPointChangeBean userPointChangeBean = mList.get(position);
            if (TYPE_IN == getItemViewType(position)) {
                // Income adds an explicit plus sign, while expense shows the value without adding
                // one; the int cast drops any fraction in both cases.
                holder.mDescription.setText("积分收入");
                holder.mChange.setText("+" + (int) userPointChangeBean.getGainPoint());
            } else {
                holder.mDescription.setText("积分支出");
                holder.mChange.setText("" + (int) userPointChangeBean.getGainPoint());
            }
            // Order records put the related id in front of the description. equals is called on
            // the change type, so that value must be present.
            if (userPointChangeBean.getPointChangeType().equals("订单")) {
                holder.mOrderId.setText("订单号:" + userPointChangeBean.getRelatedId() + " " + userPointChangeBean.getDescribe());
            } else {
                holder.mOrderId.setText(userPointChangeBean.getDescribe());
            }
            // Only the text before the first space of createTime is shown; a value without a space
            // is shown whole.
            String[] split = userPointChangeBean.getCreateTime().split(" ");
            holder.mTime.setText(split[0].toString() + "");
        }

        @Override
        public int getItemCount() {
            return null == mList ? 0 : mList.size();
        }

        private List<NewPointBean.UserPointChangeBean> mList;

        /**
         * Uses the caller's list object itself as the backing list and redraws every row.
         */
        public void setData(List<NewPointBean.UserPointChangeBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        /**
         * A null or empty page is ignored. When a list already exists, the new records are
         * appended in place and only the inserted range is announced: with 20 rows and 15 new
         * ones, the call is notifyItemRangeInserted(20, 15).
         */
        private void addData(List<NewPointBean.UserPointChangeBean> list) {
            if (null == list || list.isEmpty())
                return;
            if (null == mList) {
                mList = list;
                notifyDataSetChanged();
            } else {
                //局部刷新新增的数据
                int index = mList.size();
                int count = list.size();
                mList.addAll(list);
                notifyItemRangeInserted(index, count);
            }
        }
    }

    /**
     * Looks up the four text views of a row once, so binding only sets their text.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mDescription;
        private TextView mTime;
        private TextView mChange;
        private TextView mOrderId;

        public ViewHolder(View itemView) {
            super(itemView);
            mDescription = (TextView) itemView.findViewById(R.id.description);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mChange = (TextView) itemView.findViewById(R.id.change);
            mOrderId = (TextView) itemView.findViewById(R.id.order_id);
        }
    }


    /**
     * Handles expense replies. It runs the same paging steps as CallbackForIn, but clears
     * mLoadingData after tagging rather than before, and hides the spinner with a delay of 1000
     * instead of 100.
     */
    private static class CallbackForOut extends WeakReferenceFragmentCallback2<NewPointBean> {

        public CallbackForOut(Fragment fragment) {
            super(fragment);
        }


        @Override
        public void body(@NonNull NewPointBean body, String json) {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            List<NewPointBean.UserPointChangeBean> userPointChangeList = body.getUserPointChangeList();
            if (null != userPointChangeList) {
                for(int i = 0;i<userPointChangeList.size();i++){
                    // Tagging each record lets getItemViewType pick the income or expense text
                    // when binding.
                    userPointChangeList.get(i).setType(TYPE_OUT);
                }
            }
            fragment.mLoadingData = false;
            if (null != userPointChangeList && !userPointChangeList.isEmpty()) {
                // A first page or a refresh replaces the list; later pages append to it.
                if (fragment.mPage == 0) {
                    fragment.mAdapter.setData(userPointChangeList);
                    fragment.showGetDataView();
                } else {
                    fragment.mAdapter.addData(userPointChangeList);
                }
                // A short page means no more data. For example, 12 records after a full page of 20
                // stop further loads, while a full page still allows one more request.
                if (userPointChangeList.size() < COUNT_PER_PAGE) {
                    fragment.mNoMoreData = true;
                }
                // mPage advances only when records arrived, so an empty or failed reply leaves the
                // same offset for the next attempt.
                fragment.mPage ++;
            } else {
                // An empty first page switches to the no-data view; an empty later page keeps the
                // list and shows a toast.
                if(fragment.mPage == 0){
                    fragment.showNoDataView();
                }
                else{
                    Toast.makeText(getActivity(), R.string.no_more, Toast.LENGTH_SHORT).show();
                }
            }
            // The spinner is hidden through ThreadHelper with a delay rather than at once.
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    fragment.mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }


        /**
         * Shows the no-data view when the first page failed; a later page keeps the list. The
         * server-error and no-network paths keep the current list and only show a toast.
         */
        @Override
        public void errorMsg(int code, final String msg) {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            fragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    fragment.mSwipeRefreshLayout.setRefreshing(false);
                    // The mPage check runs inside the delayed runnable, so it sees mPage as it is
                    // when the runnable executes.
                    if (fragment.mPage == 0) fragment.showNoDataView();
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void serverError() {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            // Paging state and the list stay as they are, so the next scroll or refresh asks for
            // the same offset again.
            fragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    fragment.mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "服务器错误", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void noNetwork() {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            fragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    fragment.mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            });
        }
        /**
         * Hands the runnable to ThreadHelper with a delay of 1000.
         */
        private void delayStopRefresh(Runnable runnable) {
            ThreadHelper.runOnUiThreadDelay(runnable, 1000);
        }
    }


    /**
     * 返回Callback(积分收入)
     */
    private static class CallbackForIn extends WeakReferenceFragmentCallback2<NewPointBean> {

        public CallbackForIn(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void body(@NonNull NewPointBean body, String json) {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            // Cleared before the records are tagged and applied; the rest matches the expense
            // callback step for step.
            fragment.mLoadingData = false;
            List<NewPointBean.UserPointChangeBean> userPointChangeList = body.getUserPointChangeList();
            if (null != userPointChangeList) {
                for(int i = 0;i<userPointChangeList.size();i++){
                    userPointChangeList.get(i).setType(TYPE_IN);
                }
            }
            if (null != userPointChangeList && !userPointChangeList.isEmpty()) {
                if (fragment.mPage == 0) {
                    fragment.mAdapter.setData(userPointChangeList);
                    fragment.showGetDataView();
                } else {
                    fragment.mAdapter.addData(userPointChangeList);
                }
                // With exactly 20 records, mNoMoreData stays false and the next scroll to the end
                // sends another request.
                if (userPointChangeList.size() < COUNT_PER_PAGE) {
                    fragment.mNoMoreData = true;
                }
                fragment.mPage ++;
            } else {
                if(fragment.mPage == 0) {
                    fragment.showNoDataView();
                }
                else{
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
        public void errorMsg(int code, final String msg) {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            fragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    fragment.mSwipeRefreshLayout.setRefreshing(false);
                    // Only a failure on the first page swaps in the no-data view; the message is
                    // shown as a toast in either case.
                    if (fragment.mPage == 0) fragment.showNoDataView();
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void serverError() {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            // The list and mPage are left unchanged, so a later scroll or refresh retries the same
            // offset.
            fragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    fragment.mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "服务器错误", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void noNetwork() {
            final PointItemFragment fragment = (PointItemFragment) weakReference.get();
            // Same handling as serverError, with a network message in the toast.
            fragment.mLoadingData = false;
            delayStopRefresh(new Runnable() {
                @Override
                public void run() {
                    fragment.mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void delayStopRefresh(Runnable runnable) {
            // Uses a delay of 100, shorter than the 1000 used by the expense callback.
            ThreadHelper.runOnUiThreadDelay(runnable, 100);
        }
    }
}
