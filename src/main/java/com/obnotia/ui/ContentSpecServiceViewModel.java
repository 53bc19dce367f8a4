/*
 * Fills a grid with a listing's special services, each cell showing a service name and an image
 * loaded from its URL. loadView reverses the service list taken from the premises info and hands
 * it to the adapter, which redraws the grid.
 */
package com.obnotia.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.model.premisesdetail.LivingDeviceInfo;
import com.obnotia.model.premisesdetail.PremisesInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * 特色服务
 */
public class ContentSpecServiceViewModel {

    private View mRootView;

    private Adapter mAdapter;

    public ContentSpecServiceViewModel(View root) {
        mRootView = root;
        init();
    }

    private void init() {
        GridView gridView = (GridView) mRootView.findViewById(R.id.spec_service_grid_view);
        mAdapter = new Adapter();
        gridView.setAdapter(mAdapter);
    }

    public void loadView(PremisesInfo info) {
        List<LivingDeviceInfo> list = info.getSpecialServiceList();
        // Reversed in place, so the grid shows the services in the opposite of their list order,
        // and the adapter keeps that same list object.
        Collections.reverse(list);
        mAdapter.setData(list);
    }

    private static class Adapter extends BaseAdapter {

        private List<LivingDeviceInfo> mData;

        @Override
        public int getCount() {
            // Null data gives an empty grid before loadView is called.
            return mData==null? 0: mData.size();
        }

        @Override
        public LivingDeviceInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled cells reuse the ViewHolder stored in their tag; only new cells inflate the
            // layout and look up their children.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv_a_detail_spec_service, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            LivingDeviceInfo data = getItem(position);
            String url = data.getFileUrl();
            viewHolder.tv.setText(data.getEquipmentName());
            // The image loader fills the ImageView asynchronously from the file URL, using the
            // shared ImageLoaderUtils options.
            ImageLoader.getInstance().displayImage(url, viewHolder.iv, ImageLoaderUtils.options);
            return convertView;
        }

        private void setData(List<LivingDeviceInfo> data) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    private static class ViewHolder {
        private View itemView;
        private ImageView iv;
        private TextView tv;

        private ViewHolder(View itemView) {
            this.itemView = itemView;
            iv = (ImageView) this.itemView.findViewById(R.id.img);
            tv = (TextView) this.itemView.findViewById(R.id.text);
        }
    }

}
