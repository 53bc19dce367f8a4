/*
 * Drives a listing's location block: the address text, a map centred on the listing with a marker,
 * and tabs listing nearby places. loadView stores the coordinates and fires one request per place
 * type; each Callback reaches this view model through its activity and hands its list to the pager
 * Adapter, which writes it into that tab's TextView. The map starts paused and is configured only
 * when changeBaiDuMapStatus first finds it on screen; after that, the same method resumes and
 * pauses it as its visibility flips. destroy releases the map view and clears mMapView.
 */
package com.obnotia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.obnotia.R;
import com.obnotia.global.Global;
import com.obnotia.model.DetailContentLocationModel;
import com.obnotia.model.MapInfo;
import com.obnotia.model.premisesdetail.PremisesInfo;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.ui.activity.NewDetailActivity;

import java.util.List;

/**
 * 位置
 */
public class ContentLocationViewModel {

    private final boolean DEBUG = false;
    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private Resources mResource;
    private View mRootView;

    private TextView mLocationView;
    private MapView mMapView;
    private BaiduMap mBaiDuMap;
    private boolean loadedBaiDuMap;
    private Adapter mAdapter;

    /**
     * Screen-sized rect passed to getLocalVisibleRect; that call overwrites it with the map's
     * visible part, so after the first check it no longer holds the screen bounds.
     */
    private Rect screenRect;
    /**
     * Whether mMapView was last sent onResume (true) or onPause (false); it starts false to match
     * the onPause call in init.
     */
    private boolean isResume;

    private int[] location;
    private double longitude;
    private double latitude;

    public ContentLocationViewModel(Context context, View root) {
        mContext = context;
        mResource = mContext.getResources();
        mRootView = root;

        screenRect = new Rect(0, 0, Global.getScreenWidth(), Global.getScreenHeight());

        init();
    }

    private void init() {
        mMapView = (MapView) mRootView.findViewById(R.id.map_view);
        mBaiDuMap = mMapView.getMap();
        // The map is paused right away, so it does no work until changeBaiDuMapStatus sees it on
        // screen.
        mMapView.onPause();
        isResume = false;

        mLocationView = (TextView) mRootView.findViewById(R.id.location);

        TabLayout tabLayout = (TabLayout) mRootView.findViewById(R.id.tab_layout);
        final int normalColor = mResource.getColor(R.color.color_323232);
        final int selectedColor = mResource.getColor(R.color.colorPrimary);
        tabLayout.setTabTextColors(normalColor, selectedColor);
        tabLayout.setSelectedTabIndicatorColor(selectedColor);

        ViewPager viewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
        mAdapter = new Adapter(mContext);
        viewPager.setAdapter(mAdapter);
        // If there are four titles, a limit of 3 keeps every page alive once created, because from
        // any selected tab the others are at most three positions away, so setData does not lose a
        // tab's TextView to page destruction.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);
    }

    public void loadView(PremisesInfo info) {
        mLocationView.setText(info.getAddress());

        // Kept in fields because loadBaiDuMap reads them later, when the map first becomes
        // visible.
        longitude = info.getLongitude();
        latitude = info.getLatitude();

        requestData(info.getCityName(), longitude, latitude);
    }

    private void requestData(String cityName, double longitude, double latitude) {

        // Four independent requests, one per type and tab. Each reply writes only its own
        // tab, so arrival order does not matter. mContext must be an Activity.
        DetailContentLocationModel.requestData(cityName, longitude, latitude
                , DetailContentLocationModel.TYPE_TRAFFIC
                , new Callback((Activity) mContext, DetailContentLocationModel.TYPE_TRAFFIC));

        DetailContentLocationModel.requestData(cityName, longitude, latitude
                , DetailContentLocationModel.TYPE_FOOD
                , new Callback((Activity) mContext, DetailContentLocationModel.TYPE_FOOD));

        DetailContentLocationModel.requestData(cityName, longitude, latitude
                , DetailContentLocationModel.TYPE_HOSPITAL
                , new Callback((Activity) mContext, DetailContentLocationModel.TYPE_HOSPITAL));

        DetailContentLocationModel.requestData(cityName, longitude, latitude
                , DetailContentLocationModel.TYPE_SCHOOL
                , new Callback((Activity) mContext, DetailContentLocationModel.TYPE_SCHOOL));

    }

    public void changeBaiDuMapStatus() {
        // Repeated calls are cheap: work happens only when the result differs from isResume. For
        // example, visible=true with isResume=false resumes the map once, and later true results
        // do nothing.
        boolean visible = mMapView.getLocalVisibleRect(screenRect);

        if (visible != isResume) {
            if (visible) {
                // The first visible moment configures the map, so it uses whatever coordinates
                // loadView stored before this point.
                if (!loadedBaiDuMap) {
                    loadBaiDuMap();
                }

                mMapView.onResume();
            } else {
                mMapView.onPause();
            }

            isResume = visible;
        }
    }

    private void loadBaiDuMap() {
        // Set first so this one-time setup never repeats; later coordinate changes do not move the
        // map or the marker.
        loadedBaiDuMap = true;

        LatLng point = new LatLng(latitude, longitude);
        mBaiDuMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Zoom level 16 centred on the listing; LatLng takes latitude before longitude, the
        // reverse of the order that loadView and requestData use.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(16)
                .build();

        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiDuMap.setMapStatus(mMapStatusUpdate);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.bm_map_mark);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiDuMap.addOverlay(option);
    }

    public void destroy() {
        // The null check makes a second destroy call a no-op; afterwards the map methods cannot be
        // used because mMapView is null.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    private static class Adapter extends PagerAdapter {
        private final boolean DEBUG = false;
        private final String TAG = getClass().getSimpleName();

        private final String[] TITLE;

        /**
         * Live page TextViews keyed by tab position; entries come and go with instantiateItem and
         * destroyItem, so setData can write only to tabs that currently exist.
         */
        private SparseArrayCompat<TextView> mapView = new SparseArrayCompat<TextView>(4);
        private Resources r;
        private final int size18;
        private final int size20;

        private Adapter(Context context) {
            TITLE = context.getResources().getStringArray(R.array.a_detail_location_title);

            r = context.getResources();
            size18 = r.getDimensionPixelSize(R.dimen.a_detail_18dp);
            size20 = r.getDimensionPixelSize(R.dimen.a_detail_20dp);
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its TextView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView textView = new TextView(container.getContext());
            ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
            textView.setLayoutParams(lp);
            textView.setPadding(size18, size20, size18, size20);

            mapView.put(position, textView);

            int size = container.getResources().getDimensionPixelSize(R.dimen.a_detail_4dp);
            textView.setLineSpacing(size, 1);

            container.addView(textView);

            return textView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mapView.remove(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position];
        }

        private void setData(int type, List<MapInfo> list) {
            // The request type minus one is taken as the tab position, so each type value has to
            // equal its tab index plus one for a reply to land in the right tab.
            TextView textView = mapView.get(type - 1);

            // A null or empty list clears the tab; when the tab's TextView does not exist, the
            // list is not stored anywhere.
            if (list == null || list.isEmpty()) {
                if (textView != null) {
                    textView.setText("");
                }
            } else {
                final int listSize = list.size();

                if (textView != null) {
                    StringBuilder sb = new StringBuilder();

                    // Each place becomes one formatted line of address and distance; for example,
                    // three places give three lines joined by two newlines.
                    for (int i = 0; i < listSize; i++) {
                        MapInfo info = list.get(i);
                        String format = r.getString(
                                R.string.a_detail_location_surrond_format
                                , info.getAddress()
                                , info.getDistance()
                        );
                        sb.append(format);

                        if (i != listSize - 1) {
                            // 最后一项不换行
                            sb.append('\n');
                        }
                    }

                    textView.setText(sb.toString());
                }

            }
        }
    }

    private static class Callback extends WeakReferenceActivityCallback2<DetailContentLocationModel.MapInfoBean> {

        /**
         * Place type this callback was created for; it decides which tab its reply fills.
         */
        private final int TYPE;

        public Callback(Activity activity, int type) {
            super(activity);
            TYPE = type;
        }

        @Override
        public void body(@NonNull DetailContentLocationModel.MapInfoBean body, String json) {
            // Reaches the adapter through the activity in weakReference rather than holding this
            // view model; the cast requires the hosting activity to be a NewDetailActivity.
            List<MapInfo> list = body.getLocationExtList();

            ((NewDetailActivity) weakReference.get()).getContentLocationVM().mAdapter.setData(TYPE, list);
        }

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
