/*
 * Builds a full-screen gallery: a main image sized to two-thirds of the screen width, above a
 * three-column grid of every premises and room image, grouped under section titles. loadView hands
 * the PremisesInfo to the Adapter, which flattens it into one list of DataType rows, each title
 * followed by its images, and returns the image count. The Adapter's span lookup makes each title
 * fill a whole row, and ItemDecoration adds 10px gaps between image columns and image rows.
 * Tapping an image opens DetailImageBrowseActivity with the tapped position and the whole row
 * list, which is why DataType is Parcelable.
 */
package com.obnotia.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.global.Global;
import com.obnotia.model.premisesdetail.HouseImgInfo;
import com.obnotia.model.premisesdetail.HouseInfo;
import com.obnotia.model.premisesdetail.PremisesImage;
import com.obnotia.model.premisesdetail.PremisesInfo;
import com.obnotia.ui.activity.DetailImageBrowseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetailAllImageViewModel {

    private Context mContext;
    private View mRootView;

    private ImageView mMainImageView;

    private RecyclerView mRecyclerView;
    private Adapter mAdapter;

    private final View.OnClickListener CLICK_LISTENER;

    public DetailAllImageViewModel(Context context, View rootView, View.OnClickListener clickListener) {
        mContext = context;
        mRootView = rootView;
        CLICK_LISTENER = clickListener;
        init();
    }

    /**
     * Reports how far the grid has scrolled, in pixels, as RecyclerView computes it.
     */
    public int getScrollY() {
        return mRecyclerView.computeVerticalScrollOffset();
    }

    private void init() {
        mMainImageView = mRootView.findViewById(R.id.image_list_main_image);

        ViewGroup.LayoutParams layoutParams = mMainImageView.getLayoutParams();
        // This assumes the layout already gives the image layout params; the height is two-thirds
        // of the width, e.g. 720px on a 1080px screen.
        layoutParams.height = (int) (Global.getScreenWidth() * 0.6666666666666666);
        mMainImageView.setLayoutParams(layoutParams);
        mRecyclerView = mRootView.findViewById(R.id.image_list_recycler_view);

        // The 10px gaps match the 20px taken off in onCreateViewHolder, where three cells and two
        // gaps fill the screen width.
        mRecyclerView.addItemDecoration(new ItemDecoration(10, 10));
        // The grid manager must be set before setAdapter, because attaching the adapter runs
        // onAttachedToRecyclerView, which only installs the full-width title lookup when it finds
        // a GridLayoutManager.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new Adapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        mRootView.findViewById(R.id.image_list_close).setOnClickListener(CLICK_LISTENER);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Replaces all grid rows and returns the number of images, with section titles not counted.
     */
    public int loadView(PremisesInfo premisesInfo) {
        return mAdapter.setData(premisesInfo);
    }

    public void loadMainImage(String mainImageUrl) {
        // Unlike the grid cells, this call passes no display options.
        ImageLoader.getInstance().displayImage(mainImageUrl, mMainImageView);
    }

    /**
     * Adds right and bottom spacing only between image cells, never next to full-width title rows.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {

        private final int COLUMN_WIDTH;
        private final int ROW_HEIGHT;

        /**
         * Negative gaps are rejected with IllegalArgumentException; zero is allowed.
         */
        private ItemDecoration(int columnWidth, int rowHeight) {
            if(columnWidth < 0 || rowHeight < 0) {
                throw new IllegalArgumentException();
            }
            COLUMN_WIDTH = columnWidth;
            ROW_HEIGHT = rowHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            final int itemCount = parent.getAdapter().getItemCount();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if(layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                final int spanSize = spanSizeLookup.getSpanSize(position);
                final int spanCount = gridLayoutManager.getSpanCount();
                final int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
                final int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);

                // 右侧加中间距
                if(spanSize != spanCount && (spanIndex % spanCount < spanCount - 1)) {
                    outRect.set(0, 0, COLUMN_WIDTH, 0);
                }

                // 底部加行间距
                final int NEXT_POSITION = position + (spanCount - spanIndex);
                if(spanSize != spanCount && NEXT_POSITION < itemCount) {
                    final int NEXT_GROUP_SPAN_SIZE = spanSizeLookup.getSpanSize(NEXT_POSITION);
                    final int NEXT_GROUP_INDEX = spanSizeLookup.getSpanGroupIndex(NEXT_POSITION, spanCount);
                    // The bottom gap goes only where the very next row exists and holds images, so
                    // a row followed by a title or by the end of the list gets none; the right gap
                    // set above is kept.
                    if(NEXT_GROUP_INDEX == spanGroupIndex + 1 && NEXT_GROUP_SPAN_SIZE != spanCount) {
                        outRect.set(outRect.left, 0, outRect.right, ROW_HEIGHT);
                    }
                }

            }
        }
    }

    /**
     * Keeps the cell size for image requests; title holders store 0 for both.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private int width = -1;
        private int height = -1;

        public ViewHolder(View itemView, int width, int height) {
            super(itemView);
            this.width = width;
            this.height = height;
        }
    }

    /**
     * A grid row that is either a title (TITLE set) or an image (DATA set), made parcelable so the
     * whole list can go to the browse activity.
     */
    public static class DataType<T extends Parcelable> implements Parcelable {

        public static final Creator<DataType> CREATOR = new Creator<DataType>() {
            @Override
            public DataType createFromParcel(Parcel in) {
                return new DataType(in);
            }

            @Override
            public DataType[] newArray(int size) {
                return new DataType[size];
            }
        };
        public final int TYPE;
        public final T DATA;
        public final String TITLE;

        /**
         * Title rows need a non-empty TITLE and other rows need non-null DATA; breaking either
         * rule throws NullPointerException.
         */
        public DataType(int TYPE, T DATA, String TITLE) {
            if(TYPE == Adapter.TYPE_TITLE) {
                if(TextUtils.isEmpty(TITLE)) {
                    throw new NullPointerException();
                }
            } else {
                if(DATA == null) {
                    throw new NullPointerException();
                }
            }
            this.TYPE = TYPE;
            this.DATA = DATA;
            this.TITLE = TITLE;
        }

        /**
         * Reads the fields in the order writeToParcel writes them. The stored class name supplies
         * the class loader for DATA, and Object's loader is the fallback when the name is empty or
         * the class cannot be found.
         */
        protected DataType(Parcel in) {
            this.TYPE = in.readInt();
            this.TITLE = in.readString();
            String className = in.readString();
            Class<?> clazz = null;
            try {
                if(!TextUtils.isEmpty(className)) {
                    clazz = Class.forName(className);
                }
            } catch (ClassNotFoundException ignored) {
            }
            if(clazz != null) {
                this.DATA = in.readParcelable(clazz.getClassLoader());
            } else {
                this.DATA = in.readParcelable(Object.class.getClassLoader());
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is TYPE, TITLE, DATA's class name or null for titles, then DATA, and the
            // Parcel constructor depends on it.
            dest.writeInt(this.TYPE);
            dest.writeString(TITLE);
            if(DATA != null) {
                dest.writeString(DATA.getClass().getName());
            } else {
                dest.writeString(null);
            }
            dest.writeParcelable(DATA, flags);
        }

    }

    /**
     * Turns a PremisesInfo into a flat list of title and image rows and shows it as titles and
     * square image cells.
     */
    public static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * These values are also the RecyclerView view types; only TYPE_TITLE is handled on its
         * own, and every other value produces an image cell.
         */
        public static final int TYPE_TITLE = 0;
        public static final int TYPE_EXTERIOR = 1;
        public static final int TYPE_AROUND = 2;
        public static final int TYPE_BED_ROOM = 3;
        public static final int TYPE_TOILET = 4;
        public static final int TYPE_KITCHEN = 5;

        /**
         * Adapter positions are indexes into this list, title rows included, and the same indexes
         * go to the browse activity.
         */
        private final ArrayList<DataType> mData = new ArrayList<>();

        private final View.OnClickListener CLICK_LISTENER = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item_view: {
                        // The tag is the adapter position stored in bindImageViewHolder, so it
                        // counts title rows as well as images.
                        int position = (Integer) v.getTag();
                        DetailImageBrowseActivity.startActivity(v.getContext(), position, mData);
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        private final int TITLE_HEIGHT;
        private final int TITLE_PADDING_LEFT;
        private final String[] TITLE_ARRAY;

        private Adapter(Context context) {
            Resources resources = context.getResources();
            TITLE_HEIGHT = resources.getDimensionPixelSize(R.dimen.a_detail_44dp);
            TITLE_PADDING_LEFT = resources.getDimensionPixelSize(R.dimen.a_detail_17dp);
            // setData reads entries 0 to 4, so this string array needs at least five items.
            TITLE_ARRAY = resources.getStringArray(R.array.a_detail_image_list_title);
        }

        /**
         * Clears the old rows and adds the premises images, then the room images from all houses,
         * merged per category in house order. For example, 2 premises images and one house with 3
         * bedroom images give title, 2 images, title, 3 images: 7 rows, and 5 is returned. Each
         * HouseInfo's four image getters must return non-null lists, since addAll is called on
         * them directly.
         */
        private int setData(PremisesInfo info) {
            mData.clear();
            // 图片总数
            int totalImageSize = 0;
            // 大厦图
            List<PremisesImage> premisesImages = info.getPremisesImageList();
            totalImageSize += premisesImages == null ? 0 : premisesImages.size();
            addEachTypeImage1(premisesImages, TITLE_ARRAY[0], TYPE_EXTERIOR);
            // 房间图
            List<HouseInfo> houseList = info.getHouseList();
            if(houseList != null && !houseList.isEmpty()) {
                List<HouseImgInfo> aroundImages = new ArrayList<>();
                List<HouseImgInfo> bedRoomImages = new ArrayList<>();
                List<HouseImgInfo> toiletImages = new ArrayList<>();
                List<HouseImgInfo> kitchenImages = new ArrayList<>();
                for(HouseInfo hi : houseList) {
                    aroundImages.addAll(hi.getRoomImageList());
                    bedRoomImages.addAll(hi.getBedroomImageList());
                    toiletImages.addAll(hi.getToiletImageList());
                    kitchenImages.addAll(hi.getKitchenImageList());
                }
                // 周围图
                totalImageSize += aroundImages.size();
                // 卧室图
                totalImageSize += bedRoomImages.size();
                // 厕所图
                totalImageSize += toiletImages.size();
                // 厨房
                totalImageSize += kitchenImages.size();
                addEachTypeImage2(aroundImages, TITLE_ARRAY[1], TYPE_AROUND);
                addEachTypeImage2(bedRoomImages, TITLE_ARRAY[2], TYPE_BED_ROOM);
                addEachTypeImage2(toiletImages, TITLE_ARRAY[3], TYPE_TOILET);
                addEachTypeImage2(kitchenImages, TITLE_ARRAY[4], TYPE_KITCHEN);
            }
            notifyDataSetChanged();
            return totalImageSize;
        }

        /**
         * An empty or null list adds nothing, not even its title, so no section is left empty;
         * image rows take the given category type.
         */
        private void addEachTypeImage1(List<PremisesImage> list, String type, int TYPE) {
            if(list == null || list.isEmpty()) {
                return;
            }
            mData.add(new DataType(TYPE_TITLE, null, type));
            for(PremisesImage pi : list) {
                mData.add(new DataType(TYPE, pi, null));
            }
        }

        /**
         * The same as addEachTypeImage1, for HouseImgInfo lists.
         */
        private void addEachTypeImage2(List<HouseImgInfo> list, String type, int TYPE) {
            if(list == null || list.isEmpty()) {
                return;
            }
            mData.add(new DataType(TYPE_TITLE, null, type));
            for(HouseImgInfo hii : list) {
                mData.add(new DataType(TYPE, hii, null));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder;
            if(viewType == TYPE_TITLE) {
                TextView textView = new TextView(parent.getContext());
                // Titles are TITLE_HEIGHT tall and, through the span lookup, take the whole row.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, TITLE_HEIGHT);
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(14);
                textView.setPadding(TITLE_PADDING_LEFT, 0, 0, 0);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                viewHolder = new ViewHolder(textView, 0, 0);
            } else {
                ImageView imageView = new ImageView(parent.getContext());
                // three columns with two 10px gaps between them
                int width = (int) ((Global.getScreenWidth() - 20.0) / 3.0);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, width);
                imageView.setLayoutParams(layoutParams);
                // This id is what the adapter's click listener checks for, so only image cells
                // react to taps.
                imageView.setId(R.id.item_view);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewHolder = new ViewHolder(imageView, width, width);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            int type = getItemViewType(position);
            if(type == TYPE_TITLE) {
                bindTitleViewHolder(holder, position);
            } else {
                bindImageViewHolder(holder, position);
            }
        }

        private void bindTitleViewHolder(ViewHolder holder, int position) {
            TextView textView = ((TextView) holder.itemView);
            textView.setText(mData.get(position).TITLE);
        }

        private void bindImageViewHolder(ViewHolder holder, int position) {
            ImageView imageView = ((ImageView) holder.itemView);
            Parcelable type = mData.get(position).DATA;
            String url = null;
            if(type instanceof PremisesImage) {
                PremisesImage pi = ((PremisesImage) type);
                url = pi.getFilePath();
            } else if(type instanceof HouseImgInfo) {
                HouseImgInfo hii = ((HouseImgInfo) type);
                url = hii.getFilePath();
            }
            // With no URL, any pending load is cancelled and the drawable cleared, so a recycled
            // cell neither keeps its old image nor gets a late one.
            if(!TextUtils.isEmpty(url)) {
                loadImage(url, holder.width, holder.height, imageView);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(imageView);
                imageView.setImageDrawable(null);
            }
            // The tag and listener are set again on each bind, because recycled cells show other
            // positions.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(CLICK_LISTENER);
        }

        /**
         * Passes the cell width and height to ImageLoaderUtils.generateUrlByWH and displays the
         * URL it returns.
         */
        private void loadImage(String url, int width, int height, ImageView imageView) {
            ImageLoader.getInstance().displayImage(ImageLoaderUtils.generateUrlByWH(url, width, height), imageView, ImageLoaderUtils.options);
        }

        @Override
        public int getItemViewType(int position) {
            return mData.get(position).TYPE;
        }

        @Override
        public int getItemCount() {
            // mData is final and set when the adapter is built, so this always returns its size.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                final int spanCount = gridLayoutManager.getSpanCount();
                // Title rows take all spanCount columns and images take one, so each section
                // starts on a new row.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int viewType = getItemViewType(position);
                        return viewType == TYPE_TITLE ? spanCount : 1;
                    }
                });
            }
        }

    }

}
