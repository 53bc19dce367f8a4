/*
 * Shows a hotel's images in a four-column grid, grouped under category headers. `startActivity`
 * attaches the image list only when it is non-empty. `onCreate` reads it back, and `initView`
 * builds the toolbar, the adapter and a grid manager whose span lookup lets headers take a full
 * row. `Adapter.setData` then flattens the images into header and image rows, in the order each
 * category first appears. `SimpleGridItemDecoration` uses the same span lookup to split the
 * horizontal gap evenly across columns and to add a top gap between image rows.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.bean.HotelDetail;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.widget2.W1H1ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelImageActivity extends BaseActivity {
    private ArrayList<HotelDetail.HotelImage> images;
    private Adapter adapter;

    /**
     * start activity.
     *
     * @param context context, cannot be null.
     * @param images  images, can be null.
     */
    public static void startActivity(final Context context,
                                     final ArrayList<HotelDetail.HotelImage> images) {
        Intent intent = new Intent(context, HotelImageActivity.class);
        // A null or empty list is not attached, so `handleIntent` reads null and the adapter shows
        // no rows.
        if (images != null && !images.isEmpty()) {
            intent.putParcelableArrayListExtra("data", images);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_image);
        handleIntent(getIntent());
        initView();
        // Must follow `initView`, which creates the adapter.
        adapter.setData(images);
    }

    private void handleIntent(@NonNull final Intent intent) {
        images = intent.getParcelableArrayListExtra("data");
    }

    private void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        initActionBar(R.string.a_hotel_image_title);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new Adapter(this);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers fill all 4 spans, so each category starts on a new row; each image takes
                // one cell.
                return adapter.getItemViewType(position) == Adapter.TYPE_CATEGORY ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        int offset = getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The same `dp_2` size is used for the gap between columns and the gap above image rows.
        recyclerView.addItemDecoration(new SimpleGridItemDecoration(offset, offset));
    }

    private static class SimpleGridItemDecoration extends RecyclerView.ItemDecoration {
        private final int percent1_4Column;
        private final int percent2_4Column;
        private final int percent3_4Column;
        private final int topOrBottomOffset;

        /**
         * Splits the column gap into quarters with truncation. For example, an offset of 8 gives
         * 2, 4 and 6. Each column then gets 6 in total (0+6, 2+4, 4+2, 6+0), so cells are equal
         * width, and every adjacent pair is 8 apart (6+2, 4+4, 2+6).
         */
        private SimpleGridItemDecoration(int commonOffset, int topOrBottomOffset) {
            this.percent1_4Column = (int) (commonOffset * 1F / 4);
            this.percent2_4Column = (int) (commonOffset * 1F / 2);
            this.percent3_4Column = (int) (commonOffset * 1F * 3 / 4);
            this.topOrBottomOffset = topOrBottomOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // The offsets depend on grid span lookups, so any other layout manager is rejected.
            if (!(layoutManager instanceof GridLayoutManager)) {
                throw new IllegalStateException();
            }
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup =
                    gridLayoutManager.getSpanSizeLookup();
            int position = gridLayoutManager.getPosition(view);
            int spanSize = spanSizeLookup.getSpanSize(position);
            int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);

            // The four branches assume a span count of 4, with the last branch covering index 3.
            if (spanSize == 1) {
                if (spanIndex == 0) {
                    outRect.left = 0;
                    outRect.right = percent3_4Column;
                } else if (spanIndex == 1) {
                    outRect.left = percent1_4Column;
                    outRect.right = percent2_4Column;
                } else if (spanIndex == 2) {
                    outRect.left = percent2_4Column;
                    outRect.right = percent1_4Column;
                } else {
                    outRect.left = percent3_4Column;
                    outRect.right = 0;
                }

                // Points at the first cell of the row above, assuming that row is full. For
                // example, with a header at 0 and images at 1 to 6: position 6 (span index 1)
                // gives 6 − 4 − 1 = 1, so it gets a top gap; position 1 gives −3, so it gets none.
                int previousPosition = position - spanCount - spanIndex;

                if (previousPosition >= 0) {
                    int previousSpanGroupIndex =
                            spanSizeLookup.getSpanGroupIndex(previousPosition, spanCount);
                    int previousSpanIndex =
                            spanSizeLookup.getSpanIndex(previousPosition, spanCount);
                    int previousSpanSize = spanSizeLookup.getSpanSize(previousPosition);
                    // The gap is added only when the target is an image at span 0 in the group
                    // directly above. The first image row under a header fails this check, because
                    // its target is the header or lies outside the previous group.
                    if (previousSpanSize == 1 && previousSpanGroupIndex == spanGroupIndex - 1
                            && previousSpanIndex == 0)
                        outRect.top = topOrBottomOffset;
                }
            } else {
                // Header rows get no offsets, so they line up with the edges of the grid.
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        }
    }

    /**
     * A single list row. As built by `setData`, either `category` is set for a header or
     * `hotelImage` is set for an image.
     */
    private static class AdapterData {
        private final String category; // non null means item style is a text view
        private final HotelDetail.HotelImage hotelImage; // non null means item style is an image view

        private AdapterData(String category, HotelDetail.HotelImage hotelImage) {
            this.category = category;
            this.hotelImage = hotelImage;
        }
    }

    private static class Adapter extends RecyclerView.Adapter<VH> {
        private static final int TYPE_CATEGORY = 1;
        private static final int TYPE_IMAGE = 2;

        private final Activity activity;
        private final int TITLE_HEIGHT;
        private final int TITLE_PADDING_LEFT;
        private final int CATEGORY_TEXT_COLOR;
        private final RequestOptions requestOptions;

        private ArrayList<HotelDetail.HotelImage> originalData;
        private List<AdapterData> data;
        /**
         * Reads back the `AdapterData` that `onBindViewHolder` stored on the image view under
         * `R.id.item_info`.
         */
        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdapterData key = (AdapterData) v.getTag(R.id.item_info);
            }
        };

        public Adapter(Activity activity) {
            this.activity = activity;
            Resources resources = activity.getResources();
            this.requestOptions = new RequestOptions().placeholder(R.mipmap.bm_place_holder);
            this.TITLE_HEIGHT = resources.getDimensionPixelSize(R.dimen.a_detail_44dp);
            this.TITLE_PADDING_LEFT = resources.getDimensionPixelSize(R.dimen.a_detail_17dp);
            this.CATEGORY_TEXT_COLOR = ActivityCompat.getColor(activity, R.color.color_212121);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type depends only on whether `hotelImage` is null; the span lookup and the
            // decoration both rely on this.
            return data.get(position).hotelImage == null ? TYPE_CATEGORY : TYPE_IMAGE;
        }

        /**
         * Keeps categories in the order they first appear and collects each category's images. For
         * example, images with categories A, B, A become: header A, image 1, image 3, header B,
         * image 2. Null or empty input clears the rows.
         */
        private void setData(ArrayList<HotelDetail.HotelImage> data) {
            this.originalData = data;
            if (data == null || data.isEmpty()) {
                this.data = null;
                notifyDataSetChanged();
                return;
            }

            ArrayList<String> categories = new ArrayList<>();
            Map<String, List<HotelDetail.HotelImage>> dataMap = new HashMap<>();
            for (HotelDetail.HotelImage image : data) {
                List<HotelDetail.HotelImage> hotelImages =
                        dataMap.get(image.image_category);
                if (hotelImages == null) {
                    hotelImages = new ArrayList<>();
                    categories.add(image.image_category);
                    dataMap.put(image.image_category, hotelImages);
                }
                hotelImages.add(image);
            }
            List<AdapterData> newData = new ArrayList<>();
            for (String category : categories) {
                List<HotelDetail.HotelImage> hotelImages = dataMap.get(category);
                if (hotelImages == null || hotelImages.isEmpty()) continue;
                newData.add(new AdapterData(category, null));
                for (HotelDetail.HotelImage image : hotelImages) {
                    newData.add(new AdapterData(null, image));
                }
            }

            this.data = newData;
            notifyDataSetChanged();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header rows are built in code as a vertically centred `TextView`, `TITLE_HEIGHT`
            // tall with left padding.
            if (viewType == TYPE_CATEGORY) {
                TextView textView = new TextView(parent.getContext());
                textView.setLayoutParams(
                        new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                TITLE_HEIGHT));
                textView.setTextSize(14);
                textView.setPadding(TITLE_PADDING_LEFT, 0, 0, 0);
                textView.setTextColor(CATEGORY_TEXT_COLOR);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                return new VH(textView);
            } else {
                // Image cells fill their grid cell's width and use center-crop scaling.
                ImageView imageView = new W1H1ImageView(parent.getContext());
                imageView.setLayoutParams(
                        new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new VH(imageView);
            }
        }


        @Override
        public void onBindViewHolder(VH holder, int position) {
            if (holder.getItemViewType() == TYPE_CATEGORY) {
                ((TextView) holder.itemView).setText(data.get(position).category);
            } else {
                ImageView imageView = (ImageView) holder.itemView;
                // The tag carries the row's `AdapterData` to the shared click listener.
                imageView.setOnClickListener(clickListener);
                imageView.setTag(R.id.item_info, data.get(position));
                DataBindingHelper.loadFixImage(imageView, activity,
                        data.get(position).hotelImage.hotel_image_href,
                        requestOptions);
            }
        }

        @Override
        public int getItemCount() {
            // Reports 0 rows before `setData` is called and after it receives a null or empty
            // list.
            return data == null ? 0 : data.size();
        }
    }

    private static class VH extends RecyclerView.ViewHolder {
        private VH(View itemView) {
            super(itemView);
        }
    }
}
