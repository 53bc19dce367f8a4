/*
 * Switches one frame between content, loading, empty, error and no-network views. The content is
 * either the single child captured in onFinishInflate or inflated from the contentView attribute.
 * The other views are inflated on their first show or get call and added as children, and they are
 * never removed. Each show method records mViewStatus, ensures its view exists, then
 * setViewVisibleByStatus shows the matching view and hides the rest. In the loading state the
 * content stays visible unless setShowContentViewWhenLoading(false) was called.
 */
package com.obnotia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotia.R;

/**
 * 多状态布局
 */
public class MultiStatusLayout extends FrameLayout {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    public static final int STATUS_NO_NETWORK   = 4;
    public static final int STATUS_ERROR        = 3;
    public static final int STATUS_LOADING      = 1;
    public static final int STATUS_EMPTY        = 2;
    public static final int STATUS_CONTENT      = 0;

    /**
     * -1 means no content layout; inflateAndAddView returns null for ids at or below zero, so
     * getContentView can return null when no XML child was captured.
     */
    private static final int DEFAULT_CONTENT_VIEW_ID    = -1;
    private static final int DEFAULT_LOADING_VIEW_ID    = R.layout.layout_default_loading;
    private static final int DEFAULT_EMPTY_VIEW_ID      = R.layout.layout_default_empty;
    private static final int DEFAULT_ERROR_VIEW_ID      = R.layout.layout_default_error;
    private static final int DEFAULT_NO_NETWORK_VIEW_ID = R.layout.layout_default_no_network;

    private final LayoutInflater mInflater;
    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    /**
     * Starts at 0, which equals STATUS_CONTENT, even though no visibility has been applied before
     * the first show call.
     */
    private int mViewStatus;

    private int mLoadingViewId;
    private int mEmptyViewId;
    private int mErrorViewId;
    private int mNoNetworkViewId;
    private int mContentViewId;

    /**
     * By default the loading view is drawn over the still-visible content instead of replacing it.
     */
    private boolean mShowContentViewWhenLoading = true;

    public MultiStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.MultiStatusLayout, defStyleAttr, 0);
        // Each attribute that is left unset falls back to the matching bundled default layout.
        mEmptyViewId        = typeArray.getResourceId(R.styleable.MultiStatusLayout_emptyView, DEFAULT_EMPTY_VIEW_ID);
        mErrorViewId        = typeArray.getResourceId(R.styleable.MultiStatusLayout_errorView, DEFAULT_ERROR_VIEW_ID);
        mLoadingViewId      = typeArray.getResourceId(R.styleable.MultiStatusLayout_loadingView, DEFAULT_LOADING_VIEW_ID);
        mNoNetworkViewId    = typeArray.getResourceId(R.styleable.MultiStatusLayout_noNetworkView, DEFAULT_NO_NETWORK_VIEW_ID);
        mContentViewId      = typeArray.getResourceId(R.styleable.MultiStatusLayout_contentView, DEFAULT_CONTENT_VIEW_ID);
        typeArray.recycle();
    }

    public MultiStatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public MultiStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When inflated from XML, the layout needs exactly one child and no contentView attribute.
        // A set resource id is non-negative and throws here, and zero or several children throw
        // below.
        if (mContentViewId >= 0){
            throw new IllegalStateException("you have appoint  content view layout id,do not put other content in it");
        }
        int childCount = getChildCount();
        View tempView = getChildAt(0);
        if (childCount == 1){
            this.mContentView = tempView;
        }else {
            throw new IllegalStateException("content view count bigger one,get a view group wrap they together");
        }
    }

    public int getViewStatus() {
        return mViewStatus;
    }

    /**
     * 显示空视图
     */
    public void showEmptyView() {
        mViewStatus = STATUS_EMPTY;
        // A view inflated now is added after the existing children, so the frame draws it on top
        // of them.
        if (mEmptyView == null) {
            mEmptyView = inflateAndAddView(mEmptyViewId);
        }
        setViewVisibleByStatus(mViewStatus);
    }

    /**
     * 显示内容视图
     */
    public void showContentView() {
        mViewStatus = STATUS_CONTENT;
        if (mContentView == null) {
            mContentView = inflateAndAddView(mContentViewId);
        }
        setViewVisibleByStatus(mViewStatus);
    }

    /**
     * 显示加载中视图
     */
    public void showLoadingView() {
        mViewStatus = STATUS_LOADING;
        if (mLoadingView == null) {
            mLoadingView = inflateAndAddView(mLoadingViewId);
            // consume clicks so they do not reach the views underneath
            mLoadingView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        setViewVisibleByStatus(mViewStatus);
    }

    /**
     * 显示无网络视图
     */
    public void showNoNetworkView() {
        mViewStatus = STATUS_NO_NETWORK;
        if (mNoNetworkView == null) {
            mNoNetworkView = inflateAndAddView(mNoNetworkViewId);
        }
        setViewVisibleByStatus(mViewStatus);
    }

    /**
     * 显示错误视图
     */
    public void showErrorView() {
        mViewStatus = STATUS_ERROR;
        if (mErrorView == null) {
            mErrorView = inflateAndAddView(mErrorViewId);
        }
        setViewVisibleByStatus(mViewStatus);
    }

    /**
     * Any value other than the five STATUS constants throws IllegalArgumentException.
     */
    public void showViewByStatus(int status) {
        if (status == STATUS_CONTENT) {
            showContentView();
        } else if (status == STATUS_EMPTY) {
            showEmptyView();
        } else if (status == STATUS_ERROR) {
            showErrorView();
        } else if (status == STATUS_NO_NETWORK) {
            showNoNetworkView();
        } else if (status == STATUS_LOADING) {
            showLoadingView();
        } else throw new IllegalArgumentException();
    }

    /**
     * Getters create views without touching visibility, so a new view keeps its layout's own
     * visibility until the next show call.
     */
    public View getContentView() {
        if (mContentView == null) {
            mContentView = inflateAndAddView(mContentViewId);
        }
        return mContentView;
    }

    public View getErrorView() {
        if (mErrorView == null) {
            mErrorView = inflateAndAddView(mErrorViewId);
        }
        return mErrorView;
    }

    public View getEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = inflateAndAddView(mEmptyViewId);
        }
        return mEmptyView;
    }

    /**
     * 获取无网络视图
     */
    public View getNoNetworkView(){
        if (mNoNetworkView == null){
            mNoNetworkView = inflateAndAddView(mNoNetworkViewId);
        }
        return mNoNetworkView;
    }

    public View getLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = inflateAndAddView(mLoadingViewId);
            // consume clicks so they do not reach the views underneath
            mLoadingView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        return mLoadingView;
    }

    private View inflateAndAddView(int layoutId) {
        View view = null;
        if (layoutId > 0) {
            // Passing this as the parent gives the view its frame layout params, and attachToRoot
            // false makes inflate return the inflated root itself, which is then added explicitly.
            view = mInflater.inflate(layoutId, this, false);
            addView(view);
        }
        return view;
    }

    /**
     * Views not yet inflated are skipped. For example, showing the error view when only the
     * content exists hides the content and shows the error view.
     */
    private void setViewVisibleByStatus(int status) {
        if (mLoadingView != null)   mLoadingView.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        if (mEmptyView != null)     mEmptyView.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        if (mErrorView != null)     mErrorView.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
        if (mNoNetworkView != null) mNoNetworkView.setVisibility(status == STATUS_NO_NETWORK ? VISIBLE : GONE);
        if (mContentView != null) {
            // With the flag true, the loading state shows both the loading view and the content
            // beneath it.
            if (status == STATUS_LOADING) {
                if (mShowContentViewWhenLoading) mContentView.setVisibility(VISIBLE);
                else mContentView.setVisibility(GONE);
            } else {
                mContentView.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Takes effect only on the next show call, which reapplies visibility.
     */
    public void setShowContentViewWhenLoading(boolean show) {
        mShowContentViewWhenLoading = show;
    }
}
