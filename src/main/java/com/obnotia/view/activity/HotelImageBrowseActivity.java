/*
 * Shows a set of hotel images as a swipeable pager with a horizontal strip of category tabs, both
 * fed from one list passed in the launching intent. onCreate reads the list, builds the views,
 * then initData groups images by category, orders the groups by a fixed priority and flattens them
 * so each category's images sit next to each other, with each tab recording where its group
 * starts. Swiping updates the "n/total" indicator and selects the page's category tab; tapping a
 * tab jumps to its group's first image. TabAdapter reads the activity's pager and layout manager,
 * so initView must run before initData.
 */
package com.obnotia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.bean.HotelDetail;
import com.obnotia.widget.simple.SimpleItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HotelImageBrowseActivity extends BaseActivity {
    private static final String TAG = "HotelImageBrowseActivity";
    private static final boolean DEBUG = false;

    /**
     * The extra is put only for a non-empty list, so the activity reads null for both null and
     * empty input and shows nothing.
     */
    public static void startActivity(Context context, ArrayList<HotelDetail.HotelImage> hotelImages) {
        Intent intent = new Intent(context, HotelImageBrowseActivity.class);
        if (hotelImages != null && !hotelImages.isEmpty()) {
            intent.putParcelableArrayListExtra("data", hotelImages);
        }

        context.startActivity(intent);
    }

    private TextView indicatorView;
    private Adapter adapter;
    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    /**
     * Size of the intent list, set in handleIntent and used as the denominator of the indicator
     * text.
     */
    private int totalCount;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_image_browse);
        // handleIntent runs first because it sets totalCount, which the indicator text in initData
        // and the page listener read.
        ArrayList<HotelDetail.HotelImage> hotelImages = handleIntent(getIntent());
        initView();
        initData(hotelImages);
    }

    private void initData(ArrayList<HotelDetail.HotelImage> hotelImages) {
        if (hotelImages == null || hotelImages.isEmpty()) {
            return;
        }

        int size = hotelImages.size();
        final ArrayList<HotelDetail.HotelImage> allHotelImages = new ArrayList<>(size);
        // Groups keyed by image_category; categoryList keeps the keys in first-seen order, which
        // the stable sort below keeps among equal priorities.
        final HashMap<String, List<HotelDetail.HotelImage>> map = new HashMap<>();
        final ArrayList<String> categoryList = new ArrayList<>();
        for (HotelDetail.HotelImage hotelImage : hotelImages) {
            List<HotelDetail.HotelImage> list = map.get(hotelImage.image_category);
            if (list == null) {
                list = new ArrayList<>();
                categoryList.add(hotelImage.image_category);
                map.put(hotelImage.image_category, list);
            }

            list.add(hotelImage);
        }

        // Collections.sort is stable, so categories with the same priority, such as all
        // unrecognized names at 7, stay in first-appearance order. Example: if an unrecognized
        // category appears before one with priority 1, the comparison of 7 against 1 moves the
        // priority-1 category first.
        Collections.sort(categoryList, (lhs, rhs) -> {
            int priority1 = getSortPriority(lhs);
            int priority2 = getSortPriority(rhs);

            if (priority1 > priority2) {
                return 1;
            } else if (priority1 < priority2) {
                return -1;
            }

            return 0;
        });

        ArrayList<TabInfo> tabInfoList = new ArrayList<>(categoryList.size());
        for (String category : categoryList) {
            List<HotelDetail.HotelImage> list = map.get(category);
            // Flattened index of this group's first image. Example: groups of 3 and 2 images give
            // start positions 0 and 3, so tapping the second tab opens page 3.
            int startPosition = allHotelImages.size();
            allHotelImages.addAll(list);

            tabInfoList.add(new TabInfo(startPosition, category));
        }

        tabAdapter.setData(tabInfoList);

        // Index of the first image with is_cover > 0 in flattened order, or -1 when there is none;
        // with -1 the indicator text and tab selection are left unchanged.
        int coverPosition = -1;
        for (int i = 0, max = allHotelImages.size(); i < max; i++) {
            HotelDetail.HotelImage image = allHotelImages.get(i);
            if (image.is_cover > 0) {
                coverPosition = i;
                break;
            }
        }

        adapter.setData(allHotelImages);
        if (coverPosition >= 0) {
            // Position 0 is already the pager's current item, so the indicator and tab are set
            // directly here; any other cover position goes through setCurrentItem and the page
            // listener.
            if (coverPosition == 0) {
                String text = "1/" + totalCount;
                indicatorView.setText(text);
                tabAdapter.setSelectedPosition(0);
            } else {
                viewPager.setCurrentItem(coverPosition);
            }
        }
    }

    /**
     * Six fixed category names map to 1 through 6 in the order checked; any other name, including
     * null, gets 7 and sorts after them.
     */
    private int getSortPriority(String category) {
        if (TextUtils.equals(category, "卧室")) {
            return 1;
        } else if (TextUtils.equals(category, "客厅")) {
            return 2;
        } else if (TextUtils.equals(category, "卫生间")) {
            return 3;
        } else if (TextUtils.equals(category, "厨房")) {
            return 4;
        } else if (TextUtils.equals(category, "阳台")) {
            return 5;
        } else if (TextUtils.equals(category, "周边")) {
            return 6;
        }

        return 7;
    }

    private ArrayList<HotelDetail.HotelImage> handleIntent(Intent data) {
        ArrayList<HotelDetail.HotelImage> hotelImages = data.getParcelableArrayListExtra("data");
        // A missing extra gives a count of 0.
        this.totalCount = hotelImages == null ? 0 : hotelImages.size();
        return hotelImages;
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        initActionBar("");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Kept as a field so TabAdapter can scroll the selected tab to the start of the strip.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        tabAdapter = new TabAdapter(this);
        int dp15 = getResources().getDimensionPixelSize(R.dimen.dp_15);
        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(0, dp15, 0, null, null);
        itemDecoration.setAllDividerType(dp15, dp15, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(tabAdapter);

        viewPager = findViewById(R.id.view_pager);
        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        indicatorView = findViewById(R.id.indicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is 1-based: page index 4 of 10 images shows "5/10".
                String text = (position + 1) + "/" + totalCount;
                indicatorView.setText(text);
                HotelDetail.HotelImage hotelImage = adapter.hotelImages.get(position);

                // Tabs are matched by category name, which is unique per tab because each group
                // came from one map key.
                int findPosition = tabAdapter.findPosition(hotelImage.image_category);
                tabAdapter.setSelectedPosition(findPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Pager adapter over the flattened image list. Each page is a bare ImageView loaded through
     * Glide; views removed in destroyItem are pooled and handed out again by instantiateItem
     * before any new one is created.
     */
    private static class Adapter extends PagerAdapter {
        // Image views released by destroyItem, reused by instantiateItem
        private List<ImageView> viewRecyclerPool = new ArrayList<>();
        private final List<HotelDetail.HotelImage> hotelImages = new ArrayList<>();
        private final RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bm_place_holder);
        private final String TAG = getClass().getSimpleName();

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is its own key object, because instantiateItem returns the ImageView
            // itself.
            return view == o;
        }

        @Override
        public int getCount() {
            return hotelImages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page after
            // notifyDataSetChanged, so setData refreshes the pages already on screen.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            ImageView imageView;
            if (!viewRecyclerPool.isEmpty()) {
                // A reused view keeps its layout params; the Glide load below replaces its old
                // image, with the placeholder shown until the new one arrives.
                imageView = viewRecyclerPool.remove(0);
            } else {
                imageView = new ImageView(context);
                ViewGroup.LayoutParams lp = new ViewPager.LayoutParams();
                imageView.setLayoutParams(lp);
            }

            HotelDetail.HotelImage hotelImage = hotelImages.get(position);
            Glide.with(context)
                    .load(hotelImage.hotel_image_href)
                    .apply(options)
                    .into(imageView);

            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
            imageView.setBackgroundDrawable(null);
            viewRecyclerPool.add(imageView);
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not reach the pager.
         */
        private void setData(List<HotelDetail.HotelImage> hotelImages) {
            this.hotelImages.clear();
            this.hotelImages.addAll(hotelImages);
            notifyDataSetChanged();
        }
    }

    /**
     * One tab: the category label and the flattened index of its group's first image.
     */
    private static class TabInfo {
        private final int startPosition;
        private final String tagText;

        private TabInfo(int startPosition, String tagText) {
            this.startPosition = startPosition;
            this.tagText = tagText;
        }
    }

    private static class VH extends RecyclerView.ViewHolder {
        private final TextView tv;

        private VH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text_view);
        }
    }

    /**
     * Category tab strip. index is the selected tab, NO_POSITION until one is chosen; a change
     * rebinds only the old and new rows.
     */
    private static class TabAdapter extends RecyclerView.Adapter<VH> {
        private List<TabInfo> tabInfoList;
        private int index = RecyclerView.NO_POSITION;
        private final HotelImageBrowseActivity activity;

        private TabAdapter(HotelImageBrowseActivity activity) {
            this.activity = activity;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browse_image_category_tab, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            TabInfo tabInfo = tabInfoList.get(position);
            holder.tv.setSelected(position == index);
            holder.tv.setText(tabInfo.tagText);
            holder.tv.setOnClickListener(v -> {
                // A tap on the selected tab does nothing; otherwise moving the pager fires
                // onPageSelected, which selects this tab, so selection is not set here.
                if (position == index) {
                    return;
                }

                activity.viewPager.setCurrentItem(tabInfo.startPosition);
            });
        }

        @Override
        public int getItemCount() {
            return tabInfoList == null ? 0 : tabInfoList.size();
        }

        private void setData(List<TabInfo> tabInfoList) {
            this.tabInfoList = tabInfoList;
            notifyDataSetChanged();
        }

        private void setSelectedPosition(int index) {
            if (this.index != index) {
                int preIndex = this.index;
                this.index = index;
                if (preIndex >= 0) {
                    notifyItemChanged(preIndex);
                }

                if (this.index >= 0) {
                    notifyItemChanged(this.index);
                }

                // Brings the selected tab to the left edge of the strip.
                activity.linearLayoutManager.scrollToPositionWithOffset(this.index, 0);
            }
        }

        /**
         * Linear scan by label; NO_POSITION when the list is null, empty or has no match.
         */
        private int findPosition(String tagText) {
            if (tabInfoList != null && !tabInfoList.isEmpty()) {
                int size = tabInfoList.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(tabInfoList.get(i).tagText, tagText)) {
                        return i;
                    }
                }
            }

            return RecyclerView.NO_POSITION;
        }
    }
}
