/*
 * Shows up to six similar listings in a horizontal, snapping RecyclerView, each card with an
 * image, price and name text, feature tags and a certification badge. loadView stores the check-in
 * and check-out times and requests listings near the given premises. The reply arrives in
 * Callback, which looks up this view model through its activity and passes the list plus the
 * stored times to the Adapter. Tapping a card opens NewDetailActivity for that listing with those
 * times and the card's image view.
 */
package com.obnotia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.global.FixLinearSnapHelper;
import com.obnotia.model.DetailSimilarModel;
import com.obnotia.model.premisesdetail.PremisesInfo;
import com.obnotia.model.searchinfo.SearchInfo;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.widget.simple.SimpleItemDecoration;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * Similar
 */
public class ContentSimilarViewModel {

    private Context mContext;
    private Adapter mAdapter;
    private Resources r;

    /**
     * Times from the latest loadView; Callback copies them into the adapter when the reply
     * arrives, so cards open with the times current at that moment.
     */
    private long mCheckInTime;
    private long mCheckOutTime;

    public ContentSimilarViewModel(Context context, View rootView) {
        mContext = context;
        r = mContext.getResources();

        init(rootView);
    }

    private void init(View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.similar_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        int width = r.getDimensionPixelSize(R.dimen.a_detail_16dp);
        SimpleItemDecoration decoration = new SimpleItemDecoration(0, width, 0, null);
        recyclerView.addItemDecoration(decoration);

        mAdapter = new Adapter(mContext);
        recyclerView.setAdapter(mAdapter);

        FixLinearSnapHelper snapHelper = new FixLinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public void loadView(PremisesInfo info, long checkInTime, long checkOutTime) {
        mCheckInTime = checkInTime;
        mCheckOutTime = checkOutTime;

        // The context is cast to Activity for the callback, so this view model needs an Activity
        // context.
        DetailSimilarModel.requestData(
                info.getCityId()
                , checkInTime
                , checkOutTime
                , info.getLatitude()
                , info.getLongitude()
                , new Callback((Activity) mContext)
        );
    }

    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private Context mContext;
        private List<SearchInfo> mData;
        private Resources r;

        private long mCheckInTime;
        private long mCheckOutTime;

        /**
         * Tag text that marks a certified listing; it is compared against each item's tag list to
         * decide whether to show the badge.
         */
        private String lJString;

        private final int width;
        private final int height;

        /**
         * One listener is shared by all cards; it reads the listing and image view from tags that
         * onBindViewHolder set on the item view, so a recycled view always carries the data of its
         * current position.
         */
        private final View.OnClickListener CLICK_LISTENER = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.root:
                        SearchInfo info = (SearchInfo) v.getTag(R.id.item_info);
                        View view = (View) v.getTag(R.id.item_child);

                        // Uses the adapter's stored times, which setData sets together with mData.
                        NewDetailActivity.startActivity(
                                (Activity) mContext
                                , info.getPermisesId()
                                , mCheckInTime
                                , mCheckOutTime
                                , info.getImgUrl()
                                , view
                        );
                        break;
                }
            }
        };

        private Adapter(Context context) {
            mContext = context;
            r = mContext.getResources();

            lJString = r.getString(R.string.activity_detail_l_j_certification);

            width = r.getDimensionPixelSize(R.dimen.a_detail_246dp);
            height = r.getDimensionPixelSize(R.dimen.a_detail_164dp);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_a_detail_content_similar, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SearchInfo info = mData.get(position);
            final List<String> tagInfos = info.getTagInfos();
            // The badge shows when any tag equals lJString exactly; a null or empty tag list
            // leaves it hidden, and GONE is set explicitly because holders are recycled.
            boolean isLJCertification = false;
            if (tagInfos != null && !tagInfos.isEmpty()) {
                for (String string : tagInfos) {
                    if (TextUtils.equals(string, lJString)) {
                        isLJCertification = true;
                        break;
                    }
                }
            }
            if (isLJCertification) {
                holder.lJCertification.setVisibility(View.VISIBLE);
            } else {
                holder.lJCertification.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage(generateUrl(info.getImgUrl()), holder.imageView, ImageLoaderUtils.options);

            BigDecimal price = info.getDayPrice();
            BigDecimal monthPrice = info.getMonthPrice();
            // The day price wins; the month price is used only when the day price is null, and
            // intValue drops the fraction, so 299.50 shows as 299.
            int priceTxt = (price==null)? monthPrice.intValue(): price.intValue();
            String text = r.getString(R.string.a_detail_similar_recommend_text_format
                    , priceTxt
                    , info.getPermisesName()
            );
            holder.textView.setText(text);

            // Cleared first because recycled holders still carry the previous item's tags; tags
            // are then added in a fixed order, one for each true flag.
            holder.tagLayout.removeAllViews();
            if (info.isLong()) {
                TextView textView = ContentBaseViewModel.initTagTextView(mContext, R.string.activity_detail_tag_offer);
                holder.tagLayout.addView(textView);
            }
            if (info.isDoorLock()) {
                TextView textView = ContentBaseViewModel.initTagTextView(mContext, R.string.activity_detail_tag_door_lock);
                holder.tagLayout.addView(textView);
            }
            if (info.isToFilm()) {
                TextView textView = ContentBaseViewModel.initTagTextView(mContext, R.string.activity_detail_tag_film);
                holder.tagLayout.addView(textView);
            }
            if (info.isSpeedBooking()) {
                TextView textView = ContentBaseViewModel.initTagTextView(mContext, R.string.activity_detail_tag_booking);
                holder.tagLayout.addView(textView);
            }
            if (info.isZhimaxinyong()) {
                TextView textView = ContentBaseViewModel.initTagTextView(mContext, R.string.activity_detail_tag_sesame_credit);
                holder.tagLayout.addView(textView);
            }

            holder.itemView.setTag(R.id.item_info, info);
            holder.itemView.setTag(R.id.item_child, holder.imageView);
            holder.itemView.setOnClickListener(CLICK_LISTENER);
        }

        private String generateUrl(String url) {
            // Appends size parameters built from the pixel values of the 246dp and 164dp
            // dimensions; for example, width 738 and height 492 give url?imageView2/1/w/738/h/492.
            return url + "?imageView2/1/w/" + width + "/h/" + height;
        }

        @Override
        public int getItemCount() {
            // Caps the list at six cards: 10 results show 6, 4 results show 4, and null shows
            // none.
            return (mData == null) ? 0 : ((mData.size() >= 6) ? 6 : mData.size());
        }

        private void setData(List<SearchInfo> data, long checkInTime, long checkOutTime) {
            // The list is kept as given, and the whole data set is redrawn.
            mData = data;
            mCheckInTime = checkInTime;
            mCheckOutTime = checkOutTime;

            notifyDataSetChanged();
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView textView;
        private ViewGroup tagLayout;
        private View lJCertification;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looks up the card's child views once per holder, so binding does not search the view
            // tree again.
            imageView = (ImageView) itemView.findViewById(R.id.img);
            textView = (TextView) itemView.findViewById(R.id.text);
            tagLayout = (ViewGroup) itemView.findViewById(R.id.tag_layout);
            lJCertification = itemView.findViewById(R.id.l_j_certification);
        }
    }

    private static class Callback extends WeakReferenceActivityCallback2<DetailSimilarModel.SearchInfoBean> {

        public Callback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull DetailSimilarModel.SearchInfoBean body, String json) {
            // The view model is reached through the activity in weakReference instead of being
            // held by the callback; the cast requires a NewDetailActivity.
            NewDetailActivity activity = ((NewDetailActivity) weakReference.get());
            ContentSimilarViewModel vm = activity.getContentSimilarVM();
            vm.mAdapter.setData(body.getSearchinfos(), vm.mCheckInTime, vm.mCheckOutTime);
        }

        /**
         * The failure callbacks leave the current cards unchanged.
         */
        @Override
        public void errorMsg(int code, String msg) {
            
        }

        @Override
        public void serverError() {

        }

        @Override
        public void noNetwork() {

        }
    }

}
