/*
 * Backs the home fragment. On construction it requests brand news and special-offer hotels, then
 * turns the replies into a rotating text switcher and a featured hotel list. Replies reach
 * loadData keyed by request id: 0 for the hotel search and ID_REQUEST_BRAND_MESSAGE for brand
 * news. onClick routes taps on the home views to city choice, search, filtered results, new-hotel
 * lists or a web page. onActivityResult reloads the hotel list after a city is picked.
 */
package com.obnotia.viewmodel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ViewSwitcher;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.bean.request.SearchCondition;
import com.obnotia.bean.response.BrandMessageResp;
import com.obnotia.bean.response.SpecialResp;
import com.obnotia.global.GlobalParams;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.mvvm.model.fragment.HomeModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.view.activity.CityChooseActivity;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.view.activity.NewHotelActivity;
import com.obnotia.view.activity.SearchActivity;
import com.obnotia.view.activity.SearchResultActivity;
import com.obnotia.view.fragment.HomeFragment;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.viewmodel.TextSwitcherControl;

import java.util.ArrayList;
import java.util.List;

public class HomeVM extends CommonVM<Fragment> {
    /**
     * Starts hidden and becomes visible only when a reply holds at least one featured hotel.
     */
    public final ObservableInt featuredLayoutVisibility = new ObservableInt(View.GONE);
    /**
     * Read once at construction and refreshed only after a successful city choice in
     * onActivityResult.
     */
    public final ObservableField<String> currentCity = new ObservableField<>(GlobalParams.getCurrentCityName());
    public final FeaturedHotelAdapter featuredHotelAdapter;
    /**
     * Stays null until a brand-news reply yields at least one message, so callers of
     * getTextSwitchControl must cope with null.
     */
    private TextSwitcherControl switcherControl;

    /**
     * Its value equals REQUEST_CODE_CHOOSE_CITY, but one is matched in loadData and the other in
     * onActivityResult, so the two never meet.
     */
    private static final int ID_REQUEST_BRAND_MESSAGE = 1;
    private static final int REQUEST_CODE_CHOOSE_CITY = 1;
    private final ViewSwitcher viewSwitcher;

    public HomeVM(Fragment fragment, ViewSwitcher viewSwitcher) {
        super(fragment);
        this.viewSwitcher = viewSwitcher;
        featuredHotelAdapter = new FeaturedHotelAdapter(this.af);
        // Requests start as soon as the view model is built, which is why the adapter is created
        // before this call.
        requestData();
    }

    @Override
    public void requestData() {
        // 获取品牌消息
        HomeModel.brandMessageRequest(new WeakReferenceCallback<>(this, ID_REQUEST_BRAND_MESSAGE));
        // 特惠民宿
        HomeModel.searchRequest(new WeakReferenceCallback<>(this, 0));
    }

    @Override
    public void loadData(int requestId, Object data) {
        if (requestId == 0) {
            // Visibility follows the list: null or empty hides the featured block, anything else
            // shows it. The list goes to the adapter either way.
            List<SpecialResp.SpecialInfo> hotelSpecialDtos = ((SpecialResp) data).hotel_special_dtos;
            boolean isEmpty = hotelSpecialDtos == null || hotelSpecialDtos.isEmpty();
            featuredLayoutVisibility.set(isEmpty ? View.GONE : View.VISIBLE);
            featuredHotelAdapter.addData(hotelSpecialDtos);
        } else if (requestId == ID_REQUEST_BRAND_MESSAGE) {
            // Flattens every group's hotel brands into one list, skipping groups whose brand list
            // is null. Example: groups with 2, null and 3 brands give 5 messages.
            List<BrandMessageResp.BrandMessage> messages = new ArrayList<>();
            List<BrandMessageResp.BrandMessageList> brandNewsListDtos = ((BrandMessageResp) data).getBrandNewsListDtos();
            if (brandNewsListDtos != null && !brandNewsListDtos.isEmpty()) {
                for (BrandMessageResp.BrandMessageList list : brandNewsListDtos) {
                    if (list.getHotelBrands() != null) {
                        messages.addAll(list.getHotelBrands());
                    }
                }
            }
            if (!messages.isEmpty()) {
                // A new control is built only for a non-empty result, and only then is the
                // fragment told, so an empty reply leaves any earlier switcher in place.
                switcherControl = new TextSwitcherControl(viewSwitcher, messages);
                ((HomeFragment) af).notifyBrandMessage();
            }
        }
    }

    @Override
    public void destroy() { }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locate:
            case R.id.top_locate:
                // The result comes back through onActivityResult with this request code.
                CityChooseActivity.startActivityForResult(af, REQUEST_CODE_CHOOSE_CITY);
                break;
            case R.id.search:
            case R.id.top_search:
                SearchActivity.startActivity(af.getContext());
                break;
            case R.id.subway_rental:
                // 地铁房
                SearchCondition condition = new SearchCondition.Builder(GlobalParams.getCurrentCityId())
                        .setLabelSubway(true).build();
                SearchResultActivity.startActivity(af.getContext(), condition);
                break;
            case R.id.month_rental:
                // 月租房
                SearchResultActivity.startActivity(af.getContext(), null);
                break;
            case R.id.full_thousand_layout:
                // 千店满房
                NewHotelActivity.startActivity(af.getContext(), 2);
                break;
            case R.id.new_hotel_area_layout:
                // 新房首发
                NewHotelActivity.startActivity(af.getContext(), 1);
                break;
            case R.id.main_img:
                CommonWebViewActivity.startActivity(af.getContext(), af.getString(R.string.f_home_front_news2),
                        "http://pages.example/html/h5/v3/welfare.html");
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results leave the city name and the list as they were.
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == Activity.RESULT_OK) {
            currentCity.set(GlobalParams.getCurrentCityName());
            // The old city's hotels are dropped before the new request, whose reply reaches
            // loadData under id 0 again.
            featuredHotelAdapter.clearData();
            // 切换城市同时重新获取数据
            HomeModel.searchRequest(new WeakReferenceCallback<>(this, 0));
        }
    }

    public TextSwitcherControl getTextSwitchControl() {
        return switcherControl;
    }

    public static class FeaturedHotelAdapter extends BindingAdapter<SpecialResp.SpecialInfo, Fragment> {
        private final RequestOptions options;

        private FeaturedHotelAdapter(Fragment fragment) {
            super(fragment);
            // One placeholder option set is built per adapter and shared by every item view model
            // it creates.
            options = new RequestOptions().placeholder(R.mipmap.bm_place_holder);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_layout_special;
        }

        @Override
        protected IItemViewModel<SpecialResp.SpecialInfo> createVM(SpecialResp.SpecialInfo data, BindingViewHolder
                <SpecialResp.SpecialInfo> holder, int viewType) {
            return new ItemSpecialViewModel(this, data, options);
        }
    }
}
