/*
 * Shows a full-screen, swipeable gallery of property images passed in through the launching
 * Intent, with a category title and a position-of-total indicator above the pager. startActivity
 * packs the start index and the Parcelable DataType list into extras. onCreate reads them back,
 * builds the views, loads the title array and then hands the list to the inner Adapter.
 * Adapter.setData drops entries without DATA and remaps the start index into the filtered list.
 * Each page change calls loadIndexAndTitle to refresh the indicator, and the title too when the
 * image category changes, while each page loads its bitmap through Universal Image Loader and
 * scales it to the page width.
 */
package com.obnotia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.model.premisesdetail.HouseImgInfo;
import com.obnotia.model.premisesdetail.PremisesImage;
import com.obnotia.ui.DetailAllImageViewModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：(图片详情浏览)
 */
public class DetailImageBrowseActivity extends NewBaseActivity {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    private static final String KEY_DATA = "key.data";
    private static final String KEY_POSITION = "key.position";
    /**
     * Raw list from the Intent; it may be null if the extra is absent, which Adapter.setData
     * treats like an empty list.
     */
    private ArrayList<DetailAllImageViewModel.DataType> mData;
    /**
     * Index into the unfiltered mData; Adapter.setData converts it to an index into the adapter's
     * filtered list.
     */
    private int mSelectedPos;
    /**
     * Type of the page last shown, so the title is only rewritten when a swipe crosses into
     * another category.
     */
    private int mCurrentType;
    /**
     * Filtered page count, used as the total in the indicator text.
     */
    private int mAllSize;
    /**
     * Category titles indexed 0 to 4 by setTextType; loaded before loadData because the first
     * loadIndexAndTitle call reads it.
     */
    private String[] mTitleArray;

    private TextView mTitleView;
    private TextView mIndicatorView;
    private ViewPager mViewPager;

    private Adapter mAdapter;

    /**
     * DataType must be Parcelable for putParcelableArrayListExtra; selectedPos indexes data as
     * given, before any filtering.
     */
    public static void startActivity(Context context,int selectedPos, ArrayList<DetailAllImageViewModel.DataType> data) {
        Intent intent = new Intent(context,DetailImageBrowseActivity.class);
        intent.putExtra(KEY_POSITION,selectedPos);
        intent.putParcelableArrayListExtra(KEY_DATA,data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detail_image_browse);
        // The Intent is read before initView and loadData so mData and mSelectedPos are set when
        // the adapter is filled.
        handleIntent(getIntent());
        initView();
        mTitleArray = getResources().getStringArray(R.array.a_detail_image_list_title);
        loadData();
    }

    private void loadData() {
        // setData returns the start index remapped into the filtered list.
        int tempPos = mAdapter.setData(mData,mSelectedPos);
        mAllSize = mAdapter.getCount();
        // With no pages, the indicator and title keep whatever the layout defines.
        if(mAllSize == 0) {
            return;
        }
        // The ViewPager already sits on item 0, so setCurrentItem(0) would not fire
        // onPageSelected; the indicator and title are filled directly instead. For any other
        // index, setCurrentItem triggers onPageSelected, which calls loadIndexAndTitle.
        if(tempPos == 0) {
            loadIndexAndTitle(tempPos);
        } else {
            mViewPager.setCurrentItem(tempPos);
        }
    }

    private void loadIndexAndTitle(int pos) {
        // Reads the adapter's filtered list, not the activity's raw mData, so pos must be a pager
        // position. Example: pos 2 of 7 pages formats the indicator with 3 and 7.
        DetailAllImageViewModel.DataType dt = mAdapter.mData.get(pos);
        if(dt.TYPE != mCurrentType) {
            setTextType(dt.TYPE);
        }
        mCurrentType = dt.TYPE;
        mIndicatorView.setText(getString(R.string.a_detail_image_browse_indicator_format,(pos+1),mAllSize));
    }

    private void handleIntent(Intent intent) {
        if(intent != null) {
            mSelectedPos = intent.getIntExtra(KEY_POSITION, 0);
            mData = intent.getParcelableArrayListExtra(KEY_DATA);
        }
    }

    /**
     * Maps each of the five known type constants to a fixed index in mTitleArray; any other type
     * leaves title null, and the isEmpty check then keeps the current title text.
     */
    private void setTextType(int type) {
        String title = null;
        switch (type) {
            case DetailAllImageViewModel.Adapter.TYPE_EXTERIOR:
                title = mTitleArray[0];
                break;
            case DetailAllImageViewModel.Adapter.TYPE_AROUND:
                title = mTitleArray[1];
                break;
            case DetailAllImageViewModel.Adapter.TYPE_BED_ROOM:
                title = mTitleArray[2];
                break;
            case DetailAllImageViewModel.Adapter.TYPE_TOILET:
                title = mTitleArray[3];
                break;
            case DetailAllImageViewModel.Adapter.TYPE_KITCHEN:
                title = mTitleArray[4];
                break;
        }
        if(!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
    }

    private void initView() {
        mTitleView = (TextView) findViewById(R.id.title);
        mIndicatorView = (TextView) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps one page on each side of the current page instantiated.
        mViewPager.setOffscreenPageLimit(1);
        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                loadIndexAndTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class Adapter extends PagerAdapter {
        private List<DetailAllImageViewModel.DataType> mData;
        public Adapter() {
            mData = new ArrayList<>();
        }

        /**
         * Rebuilds the list from data, keeping only non-null entries with non-null DATA, and
         * returns selectPos converted to a position in the kept list. The selected entry is
         * matched by reference, so an equal but distinct object would not match. Example: data [A,
         * B with null DATA, C] and selectPos 2 select C; B is dropped, C lands at index 1, and 1
         * is returned. If the selected entry is itself dropped, selectPos comes back unchanged.
         */
        public int setData(List<DetailAllImageViewModel.DataType> data,int selectPos) {
            mData.clear();
            if(data != null && !data.isEmpty()) {
                DetailAllImageViewModel.DataType selectedDt = data.get(selectPos);
                for(DetailAllImageViewModel.DataType dt : data) {
                    if(dt != null && dt.DATA != null) {
                        mData.add(dt);
                        if(dt == selectedDt) {
                            selectPos = mData.size() - 1;
                        }
                    }
                }
            }
            // Called even when the list ends up empty, so the pager drops any earlier pages.
            notifyDataSetChanged();
            return selectPos;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // suffices.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching and then added once below; destroyItem removes the same
            // view.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_detail_image_browse, container, false);
            final ImageView iv = (ImageView) view.findViewById(R.id.image_view);
            container.addView(view);
            DetailAllImageViewModel.DataType dt = mData.get(position);
            String filePath = null;
            Parcelable data = dt.DATA;
            // Only PremisesImage and HouseImgInfo supply a file path; any other DATA type leaves
            // the page without an image.
            if(data instanceof PremisesImage) {
                PremisesImage pi = (PremisesImage) data;
                filePath = pi.getFilePath();
            } else if(data instanceof HouseImgInfo) {
                HouseImgInfo hii = (HouseImgInfo) data;
                filePath = hii.getFilePath();
            }
            if(!TextUtils.isEmpty(filePath)) {
                ImageLoader.getInstance().displayImage(filePath, iv, ImageLoaderUtils.options,new
                        ImageLoadingListener() {
                    // Per-page flag so the bitmap is scaled and set at most once, whichever path
                    // calls setImage first: the immediate one or the one after layout.
                    private boolean mHasLoad;

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    private void setImage(View view,Bitmap bitmap) {
                        if(!mHasLoad) {
                            mHasLoad = true;
                            float w = bitmap.getWidth(), h = bitmap.getHeight();

                            Matrix matrix = new Matrix();
                            // Scales uniformly so the bitmap's width matches the view's measured
                            // width, keeping its aspect ratio. Example: a view width of 1080 and a
                            // 540 x 360 bitmap give scale 2.0 and a 1080 x 720 result.
                            float scale = view.getMeasuredWidth() / w;
                            matrix.postScale(scale, scale);
                            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) w, (int) h, matrix, true);
                            iv.setImageBitmap(resizedBitmap);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, final View view, final Bitmap bitmap) {
                        int height = view.getMeasuredHeight();
                        // A height of 0 means the view has not been measured yet, so scaling waits
                        // for the next layout pass, when getMeasuredWidth holds a real value.
                        if(height == 0) {
                            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Removed first so the listener fires once for this load
                                    // rather than on every later layout.
                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    setImage(view,bitmap);
                                }
                            });
                        } else {
                            setImage(view,bitmap);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned for this position.
            container.removeView((View)object);
        }
    }
}
