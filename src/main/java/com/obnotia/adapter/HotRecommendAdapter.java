/*
 * Shows up to six search results as cards with an image, a price, a name, a fixed tagline chosen
 * by position, a certification badge and a row of feature tags. The constructor stores the result
 * list and loads the certification tag text once. onBindViewHolder reads each SearchInfo and
 * resets every recycled part before filling it. Tapping the image opens the detail screen for that
 * premises, with a stay that starts now. Subclasses must supply onClickItem.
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

import butterknife.ButterKnife;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.model.searchinfo.SearchInfo;
import com.obnotia.ui.ContentBaseViewModel;
import com.obnotia.ui.activity.NewDetailActivity;

import java.util.List;

public abstract class HotRecommendAdapter
    extends
    RecyclerView.Adapter<HotRecommendAdapter.HotRecommendViewHolder> {
	protected Activity mActivity;
	/**
	 * Localized text of the certification tag, compared against each item's tag strings during
	 * binding.
	 */
	private String     lJString;
    public Context context;

    protected List<SearchInfo> urllist;

    /**
     * The raw List is stored as List<SearchInfo>, so any element of another type fails with
     * ClassCastException when it is bound.
     */
    public HotRecommendAdapter(Activity activity,Context context,List urllist) {
    	 mActivity=activity;
        this.context = context;
        this.urllist = urllist;
        this.lJString=context.getString(R.string.activity_detail_l_j_certification);
    }

    @SuppressLint("InflateParams")
	@Override
    public HotRecommendViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                int viewType) {

    	// Inflating with the parent and attachToRoot false gives the row the parent's layout
    	// params, and leaves attaching to RecyclerView.
    	View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_layout_fragment_search_hotrecommend, viewGroup, false);
        ButterKnife.bind(context, view);
        HotRecommendViewHolder videoViewHolder = new HotRecommendViewHolder(view);
        return videoViewHolder;
    }

    @Override
    public void onBindViewHolder(final HotRecommendViewHolder imagesViewHolder,
                                 final int postion) {
    	final SearchInfo searchInfo = urllist.get(postion);
    	List<String> tagInfos = searchInfo.getTagInfos();
    	// The badge shows if any tag exactly equals lJString; a null or empty tag list leaves it
    	// hidden.
    	boolean isLJCertifiaction=false;
    	if (tagInfos != null && !tagInfos.isEmpty()) {
    		for (String tagInfo : tagInfos) {
				if (TextUtils.equals(tagInfo, lJString)) {
					isLJCertifiaction=true;
					break;
				}
			}
    	}
    	// Both branches set visibility because a recycled holder keeps the previous item's state.
    	if (isLJCertifiaction) {
    		imagesViewHolder.lJCertification.setVisibility(View.VISIBLE);
		} else {
			imagesViewHolder.lJCertification.setVisibility(View.GONE);
		}
    	// Old tag views are cleared first, then tags are added in a fixed order: offer, door lock,
    	// film, booking, sesame credit.
    	imagesViewHolder.tagLayout.removeAllViews();
    	if (searchInfo.isLong()) {
    		TextView textView = ContentBaseViewModel.initTagTextView(context, R.string.activity_detail_tag_offer);
			imagesViewHolder.tagLayout.addView(textView);
        }
        if (searchInfo.isDoorLock()) {
        	TextView tv = ContentBaseViewModel.initTagTextView(context, R.string.activity_detail_tag_door_lock);
        	imagesViewHolder.tagLayout.addView(tv);
		}
        if (searchInfo.isToFilm()) {
			TextView tv = ContentBaseViewModel.initTagTextView(context, R.string.activity_detail_tag_film);
			imagesViewHolder.tagLayout.addView(tv);
		}
        if (searchInfo.isSpeedBooking()) {
			TextView tv = ContentBaseViewModel.initTagTextView(context, R.string.activity_detail_tag_booking);
			imagesViewHolder.tagLayout.addView(tv);
		}
        if (searchInfo.isZhimaxinyong()) {
			TextView tv = ContentBaseViewModel
					.initTagTextView(context, R.string.activity_detail_tag_sesame_credit);
			// The sesame credit tag is added only when fewer than four tags are present, so with
			// all four earlier flags true it is dropped and the row never exceeds four tags.
			if (imagesViewHolder.tagLayout.getChildCount() < 4) {
				imagesViewHolder.tagLayout.addView(tv);
			}
		}
        // Copied into a final local so the click listener below can use it.
        final String imgUrl=urllist.get(postion).getImgUrl();
        ImageLoaderUtils.getInstance().displayImage(searchInfo.getImgUrl(), imagesViewHolder.imageView,
        		ImageLoaderUtils.options);

        // The day price is preferred; the month price is used only when the day price is null.
        if(searchInfo.getDayPrice()!=null){
        	imagesViewHolder.mTvPrice.setText("¥"+searchInfo.getDayPrice());
        }else {
            imagesViewHolder.mTvPrice.setText("¥"+searchInfo.getMonthPrice());
        }
        imagesViewHolder.mNameHotel.setText(searchInfo.getPermisesName());
        // getItemCount caps the count at six, so positions are always 0–5 and each one matches a
        // case.
        switch (postion){
            case 0:
                //全套优质厨具 可做饭 可洗衣
                imagesViewHolder.mIntroduceHotel.setText("全套优质厨具 可做饭 可洗衣");
                break;
            case 1:
                //环境舒适性价比高 适合家庭出行
                imagesViewHolder.mIntroduceHotel.setText("环境舒适性价比高 适合家庭出行");
                break;
            case 2:
                //一键开发票 旅宿的好选择
                imagesViewHolder.mIntroduceHotel.setText("一键开发票 旅宿的好选择");
                break;
            case 3:
                //交通便利 没事美景均在周围
                imagesViewHolder.mIntroduceHotel.setText("交通便利 没事美景均在周围");
                break;
            case 4:
                //简约的设计风格 明朗干净怡人
                imagesViewHolder.mIntroduceHotel.setText("简约的设计风格 明朗干净怡人");
                break;
            case 5:
                //清洁维修 服务细致周到
                imagesViewHolder.mIntroduceHotel.setText("清洁维修 服务细致周到");
                break;
        }

        // The listener is replaced on each bind so that it captures this position's item and image
        // URL.
        imagesViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	long startDate = System.currentTimeMillis();
				// check-out one day later
				long endDate = startDate + 86400000L;
				NewDetailActivity.startActivity(mActivity,searchInfo.getPermisesId(),startDate,endDate,imgUrl, imagesViewHolder.imageView);

            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 10 results give 6 cards and 4 results give 4.
        return urllist.size() <= 6 ? urllist.size():6;
    }


    public class HotRecommendViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView mTvPrice;
        public TextView mNameHotel;
        public TextView mIntroduceHotel;
        /**
         * Private, but still reachable from the enclosing adapter because this is an inner class.
         */
        private ViewGroup tagLayout;
		public View lJCertification;

        public HotRecommendViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(
                    R.id.iv_viewpager_fragment);
            mTvPrice= (TextView) itemView.findViewById(R.id.tv_price);
            mNameHotel= (TextView) itemView.findViewById(R.id.name_hotel);
            mIntroduceHotel= (TextView) itemView.findViewById(R.id.introduce_hotel);
            tagLayout = (ViewGroup)itemView.findViewById(R.id.tag_layout);
			lJCertification = itemView.findViewById(R.id.l_j_certification);
        }
    }


    /**
     * Click hook that each concrete subclass must implement.
     */
    protected abstract void onClickItem(View v,int position);

}
