/*
 * Sets up a hot-city grid rather than exposing bindable state: the constructor gives the
 * RecyclerView a three-column GridLayoutManager and a private adapter holding the given city list.
 * Each bound row shows the city icon loaded by Glide and the city name, and stores the City in the
 * view's tag. A tap reads that tag. If the tapped city differs from the current one, it switches
 * GlobalParams to that city and sets RESULT_OK; either way, it then finishes the host activity.
 */
package com.obnotia.viewmodel.item;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obnotia.R;
import com.obnotia.bean.response.CityResp;
import com.obnotia.global.GlobalParams;

import java.util.List;

/**
 * 热门城市列表
 */
public class ItemHotCityVM {

    /**
     * Looks up the two child views once per holder, so binding only sets their contents.
     */
    private static class VH extends RecyclerView.ViewHolder {
        private final ImageView cityImageView;
        private final TextView cityNameView;

        private VH(View itemView) {
            super(itemView);
            cityImageView = (ImageView) itemView.findViewById(R.id.city_image);
            cityNameView = (TextView) itemView.findViewById(R.id.city_name);
        }
    }

    private static class Adapter extends RecyclerView.Adapter<VH> {

        private final Activity context;
        private List<CityResp.City> hotCityList;
        private final View.OnClickListener itemClickListener;

        public Adapter(Activity context) {
            this.context = context;
            // One listener is shared by all rows; it learns which city was tapped from the tag set
            // in onBindViewHolder.
            itemClickListener = view -> {
                CityResp.City city = (CityResp.City) view.getTag();
                int cityId = city.getCityId();
                String cityName = city.getCityName();
                // Picking the current city again skips the update and leaves the activity result
                // unchanged before finishing.
                if (cityId != GlobalParams.getCurrentCityId()) {
                    GlobalParams.setCurrentCity(cityId, cityName);
                    Activity activity = this.context;
                    activity.setResult(Activity.RESULT_OK);
                }
                this.context.finish();
            };
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_hot_city, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            CityResp.City city = hotCityList.get(position);
            String icon = city.getIcon();
            Glide
                    .with(context)
                    .load(icon)
                    .into(holder.cityImageView);
            holder.cityNameView.setText(city.getCityName());
            // The tag is set on every bind, so a recycled view always points at the city it
            // currently shows.
            holder.itemView.setTag(city);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return hotCityList == null ? 0 : hotCityList.size();
        }

        /**
         * Stores the given list reference without copying it and redraws every row.
         */
        private void setData(List<CityResp.City> hotCityList) {
            this.hotCityList = hotCityList;
            notifyDataSetChanged();
        }
    }

    public ItemHotCityVM(Activity af, RecyclerView hotCityRV, List<CityResp.City> hotCityList) {
        // Three cities per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(af, 3);
        hotCityRV.setLayoutManager(layoutManager);
        Adapter adapter = new Adapter(af);
        hotCityRV.setAdapter(adapter);
        adapter.setData(hotCityList);
    }

}
