/*
 * Lists up to six brand apartments in a RecyclerView, one card each with an image, price, name, a
 * certification badge and a row of service tags. onBindViewHolder reads the SearchInfo at that
 * position and shows the badge only when one tag equals a localized label cached in the
 * constructor. It rebuilds the tag row from the item's flags and loads a sized image whose click
 * opens the detail screen with default dates. The class is abstract, so a subclass must supply
 * onClickItem.
 */
package com.obnotia.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.obnotia.R;
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.model.searchinfo.SearchInfo;
import com.obnotia.ui.ContentBaseViewModel;
import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.utils.DateUtil;

import java.util.List;

public abstract class BrandApartmentAdapter extends RecyclerView.Adapter<BrandApartmentAdapter.BrandApartmentViewHolder> {
    protected List<SearchInfo> urllist;
    public Context context;
    protected Activity mActivity;

    /**
     * The list is taken as a raw List and used as a List of SearchInfo, so its elements must be
     * SearchInfo or binding fails with a cast error.
     */
    public BrandApartmentAdapter(Activity activity,Context ac, final List urllist) {
        mActivity = activity;
        this.context = ac;
        this.urllist = urllist;
        // The label is resolved once here, so every bind compares tags against the same string.
        lJString = ac.getString(R.string.activity_detail_l_j_certification);
    }

    private String lJString;

    @SuppressLint("InflateParams")
    @Override
    public BrandApartmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DpToPxUTil.dip2px(context, 120);
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_fragment_search_brandapartment, viewGroup, false);
        return new BrandApartmentViewHolder(v);
    }


    @Override
    public void onBindViewHolder(BrandApartmentViewHolder imagesViewHolder, int i) {

        final SearchInfo searchInfo = urllist.get(i);
        List<String> tagInfos = searchInfo.getTagInfos();
        boolean lJCertification=false;
        // A null or empty tag list leaves the badge hidden. The loop stops at the first tag equal
        // to the label.
        if(tagInfos!=null&&!tagInfos.isEmpty()){
            for (String s : tagInfos) {
                if (TextUtils.equals(s, lJString)) {
                    lJCertification=true;
                    break;
                }

            }
        }
        // Both branches set visibility, so a recycled holder never keeps the previous item's
        // badge.
        if (lJCertification) {
            imagesViewHolder.lJCertification.setVisibility(View.VISIBLE);
        } else {
            imagesViewHolder.lJCertification.setVisibility(View.GONE);
        }

        //判断输出服务的tag
        imagesViewHolder.tagLayout.removeAllViews();
        // The row was cleared just above, because holders are recycled. Tags are then added in a
        // fixed order: offer, door lock, film, booking.
        if (searchInfo.isLong()) {
            TextView textView = ContentBaseViewModel.initTagTextView(context,R.string.activity_detail_tag_offer);
            imagesViewHolder.tagLayout.addView(textView);
        }

        if (searchInfo.isDoorLock()) {
            View tv = ContentBaseViewModel.initTagTextView(context,R.string.activity_detail_tag_door_lock);
            imagesViewHolder.tagLayout.addView(tv);
        }

        if (searchInfo.isToFilm()) {
            View tv = ContentBaseViewModel.initTagTextView(context,R.string.activity_detail_tag_film);
            imagesViewHolder.tagLayout.addView(tv);
        }
        if (searchInfo.isSpeedBooking()) {
            View tv = ContentBaseViewModel.initTagTextView(context,R.string.activity_detail_tag_booking);
            imagesViewHolder.tagLayout.addView(tv);
        }

        if (searchInfo.isZhimaxinyong()) {
            View tv = ContentBaseViewModel.initTagTextView(context,R.string.activity_detail_tag_sesame_credit);
            // The sesame credit tag is added only while fewer than three tags are shown. For
            // example, an item with offer, door lock and film gets three tags and loses this one,
            // while the four tags before it have no limit.
            if (imagesViewHolder.tagLayout.getChildCount() < 3) {
                imagesViewHolder.tagLayout.addView(tv);
            }
        }

        final String imgUrl = searchInfo.getImgUrl();
        // The image address gets a size query of 160 by 120 dp converted to pixels, which matches
        // the 120 dp used in the view layout sizing.
        ImageLoaderUtils.getInstance().displayImage(imgUrl+"?imageView2/1/w/"+DpToPxUTil.dip2px(context, 160)+"/h/"+DpToPxUTil.dip2px(context, 120), imagesViewHolder.imageView, ImageLoaderUtils.options);
        imagesViewHolder.mTvBrandPrice.setText("¥" + searchInfo.getDayPrice());
        imagesViewHolder.mTvBrandHotelname.setText(searchInfo.getPermisesName());
        imagesViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the default check-in and check-out times converted to
                // milliseconds, plus the image address and the clicked view.
                NewDetailActivity.startActivity(mActivity, searchInfo.getPermisesId(),
                        DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime01().intValue()), DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02().intValue()),
                        imgUrl,v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is capped at six cards; for example, nine results show the first six, and fewer
        // than six show all of them.
        return urllist.size() > 6 ? 6 : urllist.size();
    }

    protected abstract void onClickItem(View view, int i);

    public class BrandApartmentViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        @Bind(R.id.tv_brand_price)
        TextView mTvBrandPrice;
        @Bind(R.id.tv_brand_hotelname)
        TextView mTvBrandHotelname;
        private View lJCertification;
        private ViewGroup tagLayout;

        /**
         * The views are looked up directly by id here, so the fields are filled even when the
         * generated binder is never run.
         */
        public BrandApartmentViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_viewpager_fragment2);
            mTvBrandPrice = (TextView) itemView.findViewById(R.id.tv_brand_price);
            mTvBrandHotelname = (TextView) itemView.findViewById(R.id.tv_brand_hotelname);
            lJCertification=itemView.findViewById(R.id.l_j_certification);
            tagLayout= (ViewGroup) itemView.findViewById(R.id.tag_layout);
        }
    }

}
