/*
 * A FrameLayout that keeps its ordinary content children attached and overlays at most one of four
 * optional status views (empty, error, loading, no network), each named by a resource id in XML
 * attributes. The constructor reads those ids, onFinishInflate finds each view among the inflated
 * children and detaches it, and the show methods later add the view for the new status and remove
 * the one for the old status. mViewStatus is the only state that drives this switching, and the
 * data-binding adapter maps an int onto the same show methods.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotia.R;

/**
 * 多类型视图切换容器
 */
public class MultiStatusLayout2 extends FrameLayout {
    private final String TAG = this.getClass().getSimpleName();
    private final boolean DEBUG = false;
    /**
     * 以下代码为 databinding实现
     */
    @BindingAdapter("view_status2")
    public static void showStatusView(MultiStatusLayout2 layout,
                                      int status){
        // Values outside the five status constants are silently ignored here, whereas
        // showViewByStatus throws for them.
        if(status==STATUS_CONTENT){
            layout.showContentView();
        }else if(status==STATUS_EMPTY){
            layout.showEmptyView();
        }else if(status==STATUS_ERROR){
            layout.showErrorView();
        }else if(status==STATUS_LOADING){
            layout.showLoadingView();
        }else if(status==STATUS_NO_NETWORK){
            layout.showNoNetworkView();
        }
    }

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    //emptyView
    private View mEmptyView;
    private int  mEmptyViewId;

    private View mErrorView;
    private int mErrorViewId;

    private View mLoadingView;
    private int  mLoadingViewId;

    private View mNoNetworkView;
    private int mNoNetworkViewId;

    /**
     * Starts as content because onFinishInflate detaches every status view, leaving only the
     * ordinary children in the layout.
     */
    private int mViewStatus = STATUS_CONTENT;



    public MultiStatusLayout2(@NonNull Context context) {
        this(context, null);
    }

    public MultiStatusLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStatusLayout2(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each id defaults to 0 when its attribute is absent, and 0 later means that status has no
        // view of its own.
        TypedArray ta = context.obtainStyledAttributes(
                attrs,R.styleable.MultiStatusLayout2,defStyleAttr,0);

        mEmptyViewId = ta.getResourceId(R.styleable.MultiStatusLayout2_emptyView,0);
        mErrorViewId = ta.getResourceId(R.styleable.MultiStatusLayout2_errorView,0);
        mLoadingViewId = ta.getResourceId(R.styleable.MultiStatusLayout2_loadingView,0);
        mNoNetworkViewId = ta.getResourceId(R.styleable.MultiStatusLayout2_noNetworkView,0);

        // The TypedArray must be recycled once the four ids have been read.
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A status view found here is kept in its field but detached, so after inflation only the
        // content shows; if the id is not found, the field stays null and that status later adds
        // nothing. setClickable(true) lets the overlay consume taps so they do not fall through to
        // the content beneath it.
        if(mEmptyViewId != 0){
            mEmptyView = findViewById(mEmptyViewId);
            if(mEmptyView != null){
                mEmptyView.setClickable(true);
                removeView(mEmptyView);
            }
        }
        if(mErrorViewId != 0){
            mErrorView = findViewById(mErrorViewId);
            if(mErrorView != null){
                mErrorView.setClickable(true);
                removeView(mErrorView);
            }
        }
        if(mLoadingViewId != 0){
            mLoadingView = findViewById(mLoadingViewId);
            if(mLoadingView != null){
                mLoadingView.setClickable(true);
                removeView(mLoadingView);
            }
        }
        if(mNoNetworkViewId != 0){
            mNoNetworkView = findViewById(mNoNetworkViewId);
            if(mNoNetworkView != null){
                mNoNetworkView.setClickable(true);
                removeView(mNoNetworkView);
            }
        }



    }


    public int getViewStatus() {
        return mViewStatus;

    }

    /**
     * The early return stops the same view being added twice, since addView throws for a view that
     * already has a parent. The new view is added before the old one is removed: for example,
     * going from loading to empty adds mEmptyView, removes mLoadingView, then stores STATUS_EMPTY.
     * Because addView appends the view last, it is drawn above the content children.
     */
    public void showEmptyView(){
        if (mViewStatus == STATUS_EMPTY) {
            return;
        }
        addViewByStatus(STATUS_EMPTY);
        removeViewByStatus(mViewStatus);
        mViewStatus = STATUS_EMPTY;
    }

    /**
     * No early return is needed here: removing for STATUS_CONTENT hits the default branch and does
     * nothing, so repeated calls are harmless.
     */
    public void showContentView(){
        removeViewByStatus(mViewStatus);
        mViewStatus = STATUS_CONTENT;
    }

    public void showLoadingView(){
        if (mViewStatus == STATUS_LOADING) {
            return;
        }
        addViewByStatus(STATUS_LOADING);
        removeViewByStatus(mViewStatus);
        mViewStatus = STATUS_LOADING;
    }


    public void showNoNetworkView(){
        if (mViewStatus == STATUS_NO_NETWORK) {
            return;
        }
        addViewByStatus(STATUS_NO_NETWORK);
        removeViewByStatus(mViewStatus);
        mViewStatus = STATUS_NO_NETWORK;
    }

    public void showErrorView(){
        if (mViewStatus == STATUS_ERROR) {
            return;
        }
        addViewByStatus(STATUS_ERROR);
        removeViewByStatus(mViewStatus);
        mViewStatus = STATUS_ERROR;
    }

    /**
     * An unknown status throws IllegalArgumentException here, unlike the binding adapter.
     */
    public void showViewByStatus(int status){
        if(status == STATUS_CONTENT){
            showContentView();
        }else if(status == STATUS_EMPTY){
            showEmptyView();
        }else if(status == STATUS_ERROR){
            showErrorView();
        }else if(status == STATUS_NO_NETWORK){
            showNoNetworkView();
        }else if(status == STATUS_LOADING){
            showLoadingView();
        }else{
            throw new IllegalArgumentException();
        }
    }
    /**
     * Only the status overlay is detached; content children are never removed, and a null view
     * from a missing id is skipped.
     */
    private void removeViewByStatus(int status){
        switch(status){
            case STATUS_EMPTY:
                if (mEmptyView != null) {
                    removeView(mEmptyView);
                }
                break;

            case STATUS_LOADING:
                if (mLoadingView != null){
                    removeView(mLoadingView);
                }
                break;

            case STATUS_NO_NETWORK:
                if (mNoNetworkView != null){
                    removeView(mNoNetworkView);
                }
                break;

            case STATUS_ERROR:
                if (mErrorView != null){
                    removeView(mErrorView);
                }
                break;

            default:
                break;
        }

    }

    /**
     * STATUS_CONTENT adds nothing because the content children stay attached the whole time.
     */
    private void addViewByStatus(int status){
        switch (status){
            case STATUS_CONTENT:
                break;

            case STATUS_EMPTY:
                if (mEmptyView != null) {
                    addView(mEmptyView);
                }
                break;

            case STATUS_ERROR:
                if (mErrorView != null) {
                    addView(mErrorView);
                }
                break;

            case STATUS_LOADING:
                if (mLoadingView != null){
                    addView(mLoadingView);
                }
                break;

            case STATUS_NO_NETWORK:
                if (mNoNetworkView != null){
                    addView(mNoNetworkView);
                }

                break;

            default:
                break;
        }
    }
    /**
     * Returns null when no error view was configured or found, and the view it returns may be
     * detached from the layout at that moment.
     */
    public View getErrorView() {
        return mErrorView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

}
