/*
 * Loads one order's details over the network and turns the latest refund, the rent, the room facts
 * and the refund state into bindable text for a refund screen. The constructor stores the order id
 * and calls requestData at once, which sends that id with mCallback. loadData then reads the
 * response, but only for type 0, the type that callback is built with, and pushes each value into
 * mObservable. mObservable's setters notify bound views only when a value changes. onClick starts
 * a dial intent for the contact view.
 */
package com.obnotia.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.OrderDetailResponse;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.mvvm.model.activity.OrderDetailModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.viewmodel.CommonVM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RefundViewModel extends CommonVM<Activity> {

	private final Resources mResources;
	private static class Callback extends WeakReferenceCallback<OrderDetailResponse, Activity> {
		public Callback(CommonVM<Activity> vm, int type) {
			super(vm, type);
		}
	}
	
	
	/**
	 * Glide options that keep both the source and the transformed image in the disk cache and show
	 * bm_place_holder until the image loads.
	 */
	public  final RequestOptions options = new RequestOptions()
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.placeholder(R.mipmap.bm_place_holder);
	/**
	 * loadData writes to this one instance, and the layout bindings read from it.
	 */
	public  DataObservable mObservable = new DataObservable();
	private HashMap<String, String> map;
	private String mOrderId;
	private Callback mCallback;
	
	public RefundViewModel(Activity activity, String orderId) {
		super(activity);
		mOrderId = orderId;
		mResources = activity.getResources();
		requestData();
	}

	@Override
	public void requestData() {
		// The callback and the map are created once and reused, so a second requestData call
		// resends through the same callback and overwrites the orderId entry.
		if (mCallback == null)  mCallback = new Callback(this, 0);
		if (map == null) map = new HashMap<>();
		map.put("orderId", mOrderId);
		// RetrofitHelper works on the same map before the request, so anything it puts there is
		// sent along with orderId.
		RetrofitHelper.getMethodPublicQueryMap(map);
		OrderDetailModel.detailRequest(map, mCallback);
	}

	@Override
	public void loadData(int type, Object object) {
		Resources resources = af.getResources();
		OrderDetailResponse.OrderDetailHotelBean hotel;
		OrderDetailResponse.OrderBaseInfoBean baseInfo;
		List<OrderDetailResponse.OrderRefunds> refunds;
		// Only type 0 is handled; any other type leaves mObservable untouched.
		if (type == 0) {
			OrderDetailResponse response = (OrderDetailResponse) object;
			hotel = response.order_detail_hotel;
			baseInfo = response.order_base_info;
			refunds = response.order_refunds;
			mObservable.setName(hotel.hotel_name);
			mObservable.setMainUrl(hotel.cover_image_url);
			// With no refunds, the amount, time and refund-number fields keep their previous
			// values, which are null on the first load.
			if (refunds != null && !refunds.isEmpty()) {
				// the last entry is the most recent refund
				OrderDetailResponse.OrderRefunds refund = refunds.get(refunds.size() - 1);
				// The field named orderId receives the refund's paid amount formatted by
				// price_format, not the order id.
				mObservable.setOrderId(mResources.getString(R.string.price_format, refund.paid_amount));
				String refund_time = refund.refund_time;
				// refund_time must be a decimal string of epoch milliseconds, or Long.valueOf
				// throws NumberFormatException; the result is shown as year.month.day hour:minute
				// in the device locale.
				refund_time = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
                        .format(new Date(Long.valueOf(refund_time)));
				mObservable.setCreateTime(refund_time);
				String refund_number = refund.refund_number;
				// The check-in field is given the refund number.
				mObservable.setCheckInTime(refund_number);
			}
			mObservable.setMonthPrice(resources.getString(R.string.f_order_list_price_rent_format, baseInfo.monthly_rental));
			// The arguments go in the order bed_room, hall_num, bath_room, hotel_floor,
			// hotel_area, and must match the placeholders of a_order_detail_order_facility_format.
			mObservable.setDescription(af.getResources().getString(R.string.a_order_detail_order_facility_format,
					hotel.bed_room, hotel.hall_num, hotel.bath_room, hotel.hotel_floor, hotel.hotel_area));
			String orderStatus = baseInfo.order_status;
			// Status and tips are set only for cancelled orders with a non-empty
			// current_refund_status; otherwise they keep whatever they held before.
			if (TextUtils.equals(orderStatus, "ORDER_CANCELED")) {
				String paymentStatus = baseInfo.current_refund_status;
				if (!TextUtils.isEmpty(paymentStatus)) {
					if (TextUtils.equals(paymentStatus, "REFUND_PROCESSING")) {
						mObservable.setStatus(mResources.getString(R.string.f_order_list_payment_status_refund_processing));
						mObservable.setTipsText(mResources.getString(R.string.f_order_list_payment_status_refund_processing_tips));
					} else if (TextUtils.equals(paymentStatus, "REFUND_SUCCESSED")) {
						mObservable.setStatus(mResources.getString(R.string.f_order_list_payment_status_refund_succeed));
						mObservable.setTipsText(mResources.getString(R.string.f_order_list_payment_status_refund_succeed_tips));
					}  else {
						// Any other refund status shows the failure label but leaves tipsText
						// unchanged.
						mObservable.setStatus(mResources.getString(R.string.f_order_list_payment_status_refund_fail));
					}
				}
			}
			String snapshot = hotel.snapshot_hotel_status;
			// TextUtils.equals is null-safe, so a missing snapshot status counts as not offline
			// and hides the sold-out detail.
			if (TextUtils.equals(snapshot, "OFFLINE")) {
				mObservable.setShowSoldOutDetail(true);
			} else {
				mObservable.setShowSoldOutDetail(false);
			}
			mObservable.setAddress(hotel.hotel_address);
		}

	}

	public void onClick(View view) {
		int id = view.getId();
		if (id ==  R.id.contact) {
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call, so no call permission is involved.
			af.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
		}
	}

	@Override
	public void destroy() {

	}

	/**
	 * Each setter compares old and new values, with null-safe TextUtils.equals for strings and !=
	 * for the boolean. It calls notifyPropertyChanged with its BR id only on a change, so applying
	 * the same response again does not refresh bound views.
	 */
	public static class DataObservable extends BaseObservable {
		private String createTime;
		private String name;
		private String monthPrice;
		private String checkInTime;

		@Bindable
		public String getCreateTime() {
			return createTime;
		}
		private String mainUrl;
		public void setCreateTime(String createTime) {
			if (!TextUtils.equals(this.createTime, createTime)) {
				this.createTime = createTime;
				notifyPropertyChanged(BR.createTime);
			}
		}

		@Bindable
		public String getName() {
			return name;
		}

		public void setName(String name) {
			if (!TextUtils.equals(this.name, name)) {
				this.name = name;
				notifyPropertyChanged(BR.name);
			}
		}

		public void setMonthPrice(String monthPrice) {
			if (!TextUtils.equals(this.monthPrice, monthPrice)) {
				this.monthPrice = monthPrice;
				notifyPropertyChanged(BR.monthPrice);
			}
		}

		@Bindable
		public String getMonthPrice() {
			return monthPrice;
		}
		/**
		 * This setter is package-private, unlike the others, so only code in this package can
		 * change the image URL.
		 */
		void setMainUrl(String mainUrl) {
			if (!TextUtils.equals(this.mainUrl, mainUrl)) {
				this.mainUrl = mainUrl;
				notifyPropertyChanged(BR.mainUrl);
			}
		}

		@Bindable
		public String getMainUrl() {
			return mainUrl;
		}
		private String orderId;

		@Bindable
		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			if (!TextUtils.equals(this.orderId, orderId)) {
				this.orderId = orderId;
				notifyPropertyChanged(BR.orderId);
			}
		}
		private String status;
		private String tipsText;
		@Bindable
		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			if (!TextUtils.equals(this.status, status)) {
				this.status = status;
				notifyPropertyChanged(BR.status);
			}
		}

		@Bindable
		public String getCheckInTime() {
			return checkInTime;
		}

		public void setCheckInTime(String checkInTime) {
			if (!TextUtils.equals(this.checkInTime,  checkInTime )) {
				this.checkInTime = checkInTime;
				notifyPropertyChanged(BR.checkInTime);
			}
		}

		public void setDescription(String description) {
			if (!TextUtils.equals(this.description, description)) {
				this.description = description;
				notifyPropertyChanged(BR.description);
			}
		}

		@Bindable
		public String getDescription() {
			return description;
		}

		private String description;

		private String address;
		@Bindable
		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			if (!TextUtils.equals(this.address, address)) {
				this.address = address;
				notifyPropertyChanged(BR.address);
			}
		}

		@Bindable
		public String getTipsText() {
			return tipsText;
		}

		public void setTipsText(String tipsText) {
			if (!TextUtils.equals(this.tipsText, tipsText)) {
				this.tipsText = tipsText;
				notifyPropertyChanged(BR.tipsText);
			}
		}

		private boolean showSoldOutDetail;
		@Bindable
		public boolean isShowSoldOutDetail() {
			return showSoldOutDetail;
		}

		public void setShowSoldOutDetail(boolean showSoldOutDetail) {
			if (this.showSoldOutDetail != showSoldOutDetail) {
				this.showSoldOutDetail = showSoldOutDetail;
				notifyPropertyChanged(BR.showSoldOutDetail);
			}
		}
	}
}
