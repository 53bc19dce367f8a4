/*
 * Shows one category of the user's coupons (unused, used or expired) as a paged list fetched
 * through Retrofit. newInstance stores the type in the arguments, onCreate reads and checks it,
 * and onViewCreated builds the list and asks for the first page. More pages are requested when
 * scrolling stops with the last row visible, limited by the isRefreshing and noMore flags. Replies
 * arrive in the static Callback, which reaches the fragment through weakReference, moves to the
 * main thread, fills or extends the adapter, advances mPage and clears isRefreshing.
 */
package com.obnotia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.CouponDetail;
import com.obnotia.model.CouponItemModel;
import com.obnotia.service.WeakReferenceFragmentCallback2;
import com.obnotia.ui.activity.CouponActivity;
import com.obnotia.widget.MultiStatusLayout;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CouponItemFragment extends Fragment {
    private static final String KEY_TYPE = "key.type";
    private static final String KEY_TITLE = "key.title";

    /**
     * The title is stored next to the type, but this class reads back only the type.
     */
    public static Fragment newInstance(int type, String title) {
        CouponItemFragment fragment = new CouponItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any type value other than the three real ones makes verifyType throw.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_UNUSED = 0;
    public static final int TYPE_USED = 1;
    public static final int TYPE_EXPIRED = 2;

    private int mType = TYPE_UNKNOWN;
    /**
     * Sent as the page size with every request; a reply with fewer rows than this marks the end of
     * the data.
     */
    private static final int COUNT_PER_PAGE = 20;
    // 下一个请求的页数
    private int mPage;
    private CouponActivity.Adapter mAdapter;
    private MultiStatusLayout mRootView;
    //标识数据是否全部加载完毕
    private boolean noMore;
    //重复加载 标志
    private boolean isRefreshing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read on every creation. With no arguments at all, mType stays
        // TYPE_UNKNOWN and no check is made.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt(KEY_TYPE, TYPE_UNKNOWN);
            verifyType(mType);
        }
    }

    private void verifyType(int type) {
        // The valid types are exactly 0, 1 and 2. Any other value, such as 5, throws
        // IllegalArgumentException while the fragment is being created.
        if (type == TYPE_UNUSED || type == TYPE_USED || type == TYPE_EXPIRED) return;
        throw new IllegalArgumentException();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_item, container, false);
    }

    private void loadMore() {
        requestData(getNextPage());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        requestData(getNextPage());
    }

    private void initView(View view) {
        mRootView = (MultiStatusLayout) view;
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mAdapter = new CouponActivity.Adapter(getContext(), mType, null, CouponActivity.FROM_USER);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // 滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * @param recyclerView
             * @param newState [idle, dragging, settling]
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once the last page is known, scrolling no longer starts requests.
                if (noMore) return;
                // 当滑动闲置的时候
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int last = linearLayoutManager.findLastVisibleItemPosition();
                    int count = mAdapter.getItemCount();
                    // Loads only when the very last adapter row is visible, which is position 19
                    // for 20 rows. isRefreshing is set before the call, so further idle events
                    // wait for the reply.
                    if (!isRefreshing && last == count - 1) {
                        isRefreshing = true;
                        loadMore();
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
     * @return 下一个请求的起始位置
     */
    private int getNextPage() {
        // Turns the page count into a row offset: after two pages mPage is 2, so the request
        // starts at row 40.
        return mPage * COUNT_PER_PAGE;
    }


    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    private void requestData(int page) {
        //noinspection SpellCheckingInspection
        CouponItemModel.CouponDetailService service =
                RetrofitHelper.newRetrofitPrintLogInstance(DEBUG)
                        .create(CouponItemModel.CouponDetailService.class);
        int status;
        // Unused coupons are requested with status 2, and used and expired both use status 1.
        // Expired coupons are told apart by the last body parameter, which is 1 only for
        // TYPE_EXPIRED.
        if (mType == TYPE_UNUSED) {
            status = 2;
        } else if (mType == TYPE_USED) {
            status = 1;
        } else {
            status = 1;
        }

        boolean expired = mType == TYPE_EXPIRED;
        JSONObject jsonObject = CouponItemModel.bodyParams(page, COUNT_PER_PAGE, status, expired ? 1 : 0);
        //noinspection SpellCheckingInspection
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jsonObject.toString());

        Call<CouponItemModel.CouponDetailBean> call = service.getCouponDetail(params);
        // enqueue delivers the reply to the Callback later. The callback holds the fragment only
        // through weakReference, which can return null.
        call.enqueue(new Callback(this));
    }

    private static class Callback extends WeakReferenceFragmentCallback2<CouponItemModel.CouponDetailBean> {
        private final String TAG = getClass().getSimpleName();
        private final boolean DEBUG = false;

        public Callback(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void onResponse(Call<CouponItemModel.CouponDetailBean> call, final Response<CouponItemModel.CouponDetailBean> response) {
            // Drops the reply when fragmentIsDetached reports the fragment gone. Otherwise the
            // work is posted to the main thread because it touches views and the adapter.
            if (fragmentIsDetached()) return;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onResponseOnUiThread(response);
                }
            });
        }

        private void onResponseOnUiThread(Response<CouponItemModel.CouponDetailBean> response) {
            CouponItemModel.CouponDetailBean body = response.body();
            CouponItemFragment fragment = (CouponItemFragment) weakReference.get();
            // The fragment can be cleared between the post and the run, so the reference is
            // checked again here.
            if (fragment == null) return;
            if (body != null) {
                // Error code -10000 shows the server message, if there is one, and the empty view,
                // without advancing mPage.
                if (body.getErrorCode() == -10000) {
                    String errorMsg = body.getErrorMessage();
                    if (!TextUtils.isEmpty(errorMsg))
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    fragment.mRootView.showEmptyView();
                } else {
                    List<CouponDetail> result = body.getResult();
                    if (result != null && !result.isEmpty()) {

                        // A short page, such as 7 rows, ends paging. A full page of 20 leaves
                        // noMore false, so the next scroll can ask for more.
                        if (result.size() < COUNT_PER_PAGE)
                            fragment.noMore = true;
                        // The first page replaces the adapter data and switches the layout to its
                        // content view; later pages are appended.
                        if (fragment.mPage == 0) {
                            fragment.mRootView.showContentView();
                            fragment.mAdapter.setData(result);
                        } else {
                            fragment.mAdapter.addData(result);
                        }
                    } else {
                        fragment.noMore = true;
                        // An empty later page keeps the rows already shown; only an empty first
                        // page shows the empty view.
                        if (fragment.mPage == 0)
                            fragment.mRootView.showEmptyView();
                    }
                    fragment.mPage++;
                }
            } else {
                //错误响应
                handleErrorBody(response.errorBody());
                fragment.mRootView.showEmptyView();
            }
            // Runs on every path after the null check, so the next scroll can request again.
            setRefreshing();
        }

        /**
         * 处理错误
         */
        private void handleErrorBody(ResponseBody errorBody) {
            if (errorBody != null) {
                String errorBodyMsg = null, errorMsg = null;
                try {
                    // string() reads the body stream, so it is read once and kept in errorBodyMsg
                    // for the fallback message.
                    errorBodyMsg = errorBody.string();
                    errorMsg = new JSONObject(errorBodyMsg).optString("errorMessage");
                } catch (IOException | JSONException ignored) {
                }

                // Shows the errorMessage field of a JSON error body first. If parsing fails or the
                // field is empty, the raw body text is shown instead, and nothing is shown when
                // both are empty.
                if (!TextUtils.isEmpty(errorMsg))
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                else if (!TextUtils.isEmpty(errorBodyMsg))
                    Toast.makeText(getActivity(), errorBodyMsg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<CouponItemModel.CouponDetailBean> call, Throwable t) {
            // Cleared on the main thread before the UI update so that a later scroll can retry.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CouponItemFragment fragment = (CouponItemFragment) weakReference.get();
                    if (fragment == null) return;
                    setRefreshing();
                    fragment.mRootView.showEmptyView();
                }
            });
        }

        /**
         * 设置和未刷新状态
         */
        private void setRefreshing() {
            CouponItemFragment fragment = (CouponItemFragment) weakReference.get();
            // Clearing the flag lets the scroll listener start a load again.
            fragment.isRefreshing = false;
        }
    }
}
