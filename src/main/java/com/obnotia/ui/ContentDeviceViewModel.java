/*
 * Shows a premises' devices and services in a grid capped at 16 cells, sorted with existing items
 * first, plus a "see all" button that opens a full-screen popup listing the two groups in separate
 * grids. loadView sorts both incoming lists in place, keeps them for the popup and hands a merged,
 * re-sorted copy to the capped grid. The popup and its two adapters are built on the first tap and
 * reused, and each tap refreshes them from the lists stored by the latest loadView. One adapter
 * class serves all three grids, with an optional item cap.
 */
package com.obnotia.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.global.Global;
import com.obnotia.model.premisesdetail.LivingDeviceInfo;
import com.obnotia.model.premisesdetail.PremisesInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContentDeviceViewModel {

    private Context mContext;

    private View mRootView;

    /**
     * The anchor for showing the popup; it must be attached to a window when the button is tapped.
     */
    private View mMaxRootView;

    private Adapter mAdapter;

    /**
     * Null until the popup is first built.
     */
    private Adapter mDeviceAdapter, mServiceAdapter;

    private List<LivingDeviceInfo> mDeviceInfoList;

    private List<LivingDeviceInfo> mServiceInfoList;

    private PopupWindow mLivingDevicePopupWindow;

    public ContentDeviceViewModel(Context context, View rootView, View maxRootView) {
        mContext = context;
        mRootView = rootView;
        mMaxRootView = maxRootView;
        init();
    }

    private void init() {
        GridView gridView = (GridView) mRootView.findViewById(R.id.content_device_gird_view);
        // Caps the inline grid at 16 cells; the popup adapters have no cap.
        mAdapter = new Adapter(mContext, 16);
        gridView.setClickable(false);
        gridView.setAdapter(mAdapter);

        mRootView.findViewById(R.id.device_see_all).setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the lists from the latest loadView; before any load they are null, and the
                // grids show nothing because getCount returns 0.
                showAllLivingDevicePopupWindow(mDeviceInfoList, mServiceInfoList);
            }
        });
    }

    public void loadView(PremisesInfo premisesInfo) {
        List<LivingDeviceInfo> deviceList = premisesInfo.getAllPublicDeviceList();
        if(deviceList != null) {
            // Collections.sort reorders the given list in place, so the stored list and the popup
            // both see the sorted order.
            Collections.sort(deviceList, COMPARATOR);
        }
        mDeviceInfoList = deviceList;

        List<LivingDeviceInfo> equipmentList = premisesInfo.getAllServiceDeviceList();
        if(equipmentList != null) {
            Collections.sort(equipmentList, COMPARATOR);
        }
        mServiceInfoList = equipmentList;

        // Sized to hold both lists so addAll needs no growth.
        List<LivingDeviceInfo> serviceList = new ArrayList<>((deviceList == null ? 0 : deviceList.size())
                + (equipmentList == null ? 0 : equipmentList.size()));

        if(deviceList != null) serviceList.addAll(deviceList);

        if(equipmentList != null) serviceList.addAll(equipmentList);

        // Collections.sort is stable and the comparator ties equal existence flags, so the result
        // is existing devices, existing services, missing devices, then missing services.
        Collections.sort(serviceList, COMPARATOR);

        mAdapter.setData(serviceList);
    }


    private void showAllLivingDevicePopupWindow(List<LivingDeviceInfo> deviceList, List<LivingDeviceInfo> serviceList) {
        // Built once; later taps only refresh the data and show it again.
        if (mLivingDevicePopupWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_activity_detail_all_living_device, null, false);

            GridView deviceGridView = (GridView) view.findViewById(R.id.grid_view_device);
            GridView serviceGridView = (GridView) view.findViewById(R.id.grid_view_service);

            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLivingDevicePopupWindow.dismiss();
                }
            });

            mDeviceAdapter = new Adapter(mContext);
            mServiceAdapter = new Adapter(mContext);

            deviceGridView.setAdapter(mDeviceAdapter);
            serviceGridView.setAdapter(mServiceAdapter);

            // Full-screen; shown with Gravity.TOP and offset by the status bar height so it opens
            // below the status bar.
            mLivingDevicePopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Drawable drawable = new ColorDrawable(mContext.getResources().getColor(R.color.blank_space_bg));
            mLivingDevicePopupWindow.setBackgroundDrawable(drawable);
            mLivingDevicePopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        }

        // setData notifies only when the list reference differs from the one already held.
        mDeviceAdapter.setData(deviceList);

        mServiceAdapter.setData(serviceList);

        mLivingDevicePopupWindow.showAtLocation(mMaxRootView, Gravity.TOP, 0, Global.getStatusBarHeight());
    }

    private static class ViewHolder {

        TextView textView;

        ImageView imageView;

        private ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.text);
            imageView = (ImageView) view.findViewById(R.id.img);
        }
    }

    private static class Adapter extends BaseAdapter {

        private Context context;

        /**
         * A negative value means no cap.
         */
        private final int MAX_COUNT;

        private List<LivingDeviceInfo> mData;

        private Adapter(Context context) {
            this(context, -1);
        }

        private Adapter(Context context, int maxCount) {
            this.context = context;
            MAX_COUNT = maxCount;
        }

        @Override
        public int getCount() {
            // With a cap of 16, 20 items give 16 and 10 give 10; with no cap, 20 give 20; null
            // data gives 0.
            return mData == null ? 0 :
                    MAX_COUNT < 0 ? mData.size() :
                            mData.size() > MAX_COUNT ? MAX_COUNT
                                    : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells keep their holder in the view tag, so findViewById runs only when a
            // cell is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_a_detail_spec_service, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();

            LivingDeviceInfo item = mData.get(position);

            String url = item.getFileUrl();

            // Both branches set the strike-through, color and filter, because a recycled cell
            // keeps the styling of its last position.
            if (item.isExists()) {
                holder.textView.getPaint().setFlags(holder.textView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_212121));
                holder.imageView.clearColorFilter();
            } else {
                holder.textView.getPaint().setFlags(holder.textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_9e9e9e));
                // Greys out the icon of a missing item.
                holder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            }
            ImageLoaderUtils.getInstance().displayImage(url, holder.imageView, ImageLoaderUtils.options);

            holder.textView.setText(item.getEquipmentName());

            return convertView;
        }

        public void setData(List<LivingDeviceInfo> list) {
            // Compares by reference: passing the same list object again, even after changing its
            // contents, does not refresh the grid.
            if (list != mData) {
                mData = list;
                notifyDataSetChanged();
            }
        }
    }

    // existing devices first
    private final Comparator<LivingDeviceInfo> COMPARATOR = new Comparator<LivingDeviceInfo>() {
        @Override
        public int compare(LivingDeviceInfo lhs, LivingDeviceInfo rhs) {
            // Returns 0 for equal flags, so a stable sort keeps the original order within each
            // group.
            return lhs.isExists() == rhs.isExists() ? 0 : lhs.isExists() ? -1 : 1;
        }
    };
}
