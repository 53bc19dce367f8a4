/*
 * Shows one coordinate on an embedded map with an address marker, and lets the user overlay nearby
 * points of interest by category. startActivity packs longitude, latitude and an optional address
 * into the Intent. onCreate reads them and builds a row of category buttons, and the first
 * onResume centers the map at zoom 18 and adds the titled marker. Clicking a category clears the
 * map and either redraws cached results or starts a nearby search. That search's listener caches
 * the results by button view and draws them only if that button is still selected.
 */
package com.obnotia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.obnotia.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity {
    private static final String TAG = MapActivity.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static final String KEY_LONGITUDE = "key.longitude";
    private static final String KEY_LATITUDE = "key.latitude";
    private static final String KEY_ADDRESS = "key.address";

    /**
     * Null coordinates fail here with a NullPointerException before any Intent is built. A null or
     * empty address is not put in the Intent, so handleIntent reads it back as null.
     */
    public static void startActivity(Context context, @NonNull Double longitude,
            @NonNull Double latitude, String address) {
        if (longitude == null || latitude == null) throw new NullPointerException();
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(KEY_LONGITUDE, longitude);
        intent.putExtra(KEY_LATITUDE, latitude);
        if (!TextUtils.isEmpty(address)) intent.putExtra(KEY_ADDRESS, address);
        context.startActivity(intent);
    }

    /**
     * Read from the Intent in onCreate; each defaults to 0 when its extra is absent.
     */
    private double longitude;
    private double latitude;
    private String address;

    private TextureMapView mapView;
    private OverlayOptions locationOptionNoTitle;
    private PoiSearch poiSearch;
    /**
     * Search results per category button view, filled by the search listener. A non-null entry,
     * even an empty list, makes poi redraw it instead of searching again.
     */
    private ArrayMap<View, List<PoiInfo>> poiInfoCache;
    /**
     * Category buttons in the same order as poiTexts; itemClick matches the clicked view against
     * this array by identity to pick the keyword and marker icon.
     */
    private View[] poiViews;
    private BaiduMap mBaiDuMap;
    /**
     * Becomes true on the first category click so the marker click listener is registered only
     * once.
     */
    private boolean markClickSet;
    private LatLng locationPoint;
    private String[] poiTexts;
    /**
     * Guards loadMap so centering and the titled marker happen on the first onResume only, not on
     * every return to the foreground.
     */
    private boolean mapLoaded;
    /**
     * Currently selected category button, null before the first click. The search listener also
     * reads it to skip drawing results for a category the user has since left.
     */
    private View selectedView;
    private MarkerViewHolder markerViewHolder;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        handleIntent(getIntent());
        initView();
    }

    /**
     * Gets the BaiduMap, sets locationPoint for the marker builders, then centers on it at zoom 18
     * and adds the titled address marker.
     */
    private void loadMap() {
        if (mapLoaded) return;
        mapLoaded = true;
        if (mBaiDuMap == null) mBaiDuMap = mapView.getMap();
        // LatLng takes latitude first. locationPoint must be set before either marker builder
        // runs, since both position their marker with it.
        locationPoint = new LatLng(latitude, longitude);
        OverlayOptions option = createLocationOverlay();
        mBaiDuMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(locationPoint).zoom(18).build()
        );
        mBaiDuMap.setMapStatus(update);
        mBaiDuMap.addOverlay(option);
    }

    /**
     * Builds the icon-only location marker on first use and returns the same options afterwards.
     * It keeps the locationPoint seen on that first call.
     */
    private OverlayOptions getLocationNoTitleOverlayOptions() {
        if (locationOptionNoTitle == null) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.bm_map_mark);
            locationOptionNoTitle = new MarkerOptions().position(locationPoint).icon(descriptor);
        }
        return locationOptionNoTitle;
    }

    /**
     * The icon is a bitmap rendered from the view returned by getMarkerView, so the address text
     * sits above the pin image.
     */
    private OverlayOptions createLocationOverlay() {
        // 必须使用View才能实现自定义布局
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(getMarkerView(address, R.mipmap.bm_map_mark));
        return new MarkerOptions().position(locationPoint).icon(descriptor);
    }


    /**
     * The first call builds a vertical layout with the address text over the pin image and stores
     * it in markerViewHolder. Later calls reuse those views and only replace the image and text; a
     * null address leaves the text empty.
     */
    @NonNull private View getMarkerView(String address, @DrawableRes int res) {
        if (markerViewHolder == null) { // 创建
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView tv = new TextView(this);
            tv.setBackgroundColor(0xffffffff);
            tv.setText(address);
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_4);
            tv.setPadding(padding, 0, padding, 0);
            tv.setTextColor(ActivityCompat.getColor(this, R.color.color_212121));
            tv.setTextSize(14);
            layout.addView(tv, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iv.setImageResource(res);
            layout.addView(iv);
            markerViewHolder = new MarkerViewHolder(layout, iv, tv);

            return layout;
        } else { // 更新
            markerViewHolder.iv.setImageResource(res);
            markerViewHolder.tv.setText(address);
            return markerViewHolder.rootView;
        }
    }


    /**
     * Missing extras give coordinates of 0 and a null address.
     */
    private void handleIntent(Intent intent) {
        longitude = intent.getDoubleExtra(KEY_LONGITUDE, 0d);
        latitude = intent.getDoubleExtra(KEY_LATITUDE, 0d);
        address = intent.getStringExtra(KEY_ADDRESS);
    }

    private void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        initActionBar(R.string.a_hotel_detail_hotel_location);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        initPoiViews((ViewGroup) findViewById(R.id.poi_layout));
    }

    /**
     * Labels and selector icons are paired by index. Unequal lengths throw IllegalStateException;
     * for example, seven labels with seven icons pass.
     */
    private void initPoiViews(ViewGroup parent) {
        poiTexts = getResources().getStringArray(R.array.map_poi_array);

        int[] itemRes = new int[]{
                R.drawable.selector_poi_subway,
                R.drawable.selector_poi_bus,
                R.drawable.selector_poi_hospital,
                R.drawable.selector_poi_school,
                R.drawable.selector_poi_shopping,
                R.drawable.selector_poi_food,
                R.drawable.selector_poi_bank,};

        int len;
        if ((len = poiTexts.length) != itemRes.length) {
            throw new IllegalStateException();
        }
        poiViews = new View[len];

        // Clicking the already selected button does nothing. Otherwise the previous button is
        // deselected and its label hidden, the new one is selected with its label shown, and
        // itemClick loads that category.
        View.OnClickListener listener = v -> {
            if (v == selectedView) return;
            if (selectedView != null) {
                selectedView.setSelected(false);
                tvSetVisibility((ViewGroup) selectedView, View.GONE);
            }

            selectedView = v;
            selectedView.setSelected(true);
            tvSetVisibility((ViewGroup) v, View.VISIBLE);

            itemClick(v);
        };
        for (int i = 0; i < len; i++) {
            View poiView = createPoiView(poiTexts[i], itemRes[i], listener);
            poiViews[i] = poiView;
            parent.addView(poiView);
        }
    }

    /**
     * Child 1 is the label that createPoiView adds after the icon; changing that child order
     * breaks this cast.
     */
    private void tvSetVisibility(ViewGroup v, int visibility) {
        TextView tv = (TextView) v.getChildAt(1);
        tv.setVisibility(visibility);
    }

    /**
     * Uses mBaiDuMap, which loadMap sets during onResume.
     */
    private void itemClick(View view) {
        if (!markClickSet) {
            markClickSet = true;
            // Only titled markers react. POI markers carry the POI name as their title; location
            // markers have none, so the listener returns false and the map keeps its default
            // handling.
            mBaiDuMap.setOnMarkerClickListener(marker -> {
                String title;
                if (!TextUtils.isEmpty(title = marker.getTitle())) {
                    // 创建InfoWindow , 创建一个bitmap描述的View
                    TextView tv = new TextView(MapActivity.this);
                    tv.setBackgroundColor(0xffffffff);
                    int padding = getResources().getDimensionPixelSize(R.dimen.dp_4);
                    tv.setPadding(padding, 0, padding, 0);
                    tv.setTextColor(ActivityCompat.getColor(MapActivity.this, R.color.color_212121));
                    tv.setTextSize(14);
                    tv.setText(title);
                    //  infoWindow位置
                    LatLng pos = marker.getPosition();

                    int markerHeight = marker.getIcon().getBitmap().getHeight();
                    // A negative y offset equal to the icon bitmap's height places the window
                    // above the marker; for example, a 60-pixel icon gives an offset of -60.
                    InfoWindow infoWindow = new InfoWindow(tv, pos, -markerHeight);
                    mBaiDuMap.showInfoWindow(infoWindow);
                    return true;
                }
                return false;
            });
        }
        // Removes every overlay, including the address marker; addOverlayBatch later adds back an
        // untitled location marker.
        mBaiDuMap.clear();
        if (view == poiViews[0]) {// 地铁
            poi(view, poiTexts[0], R.mipmap.bm_map_subway);
        } else if (view == poiViews[1]) {// 公交
            poi(view, poiTexts[1], R.mipmap.bm_map_bus);
        } else if (view == poiViews[2]) {// 医院
            poi(view, poiTexts[2], R.mipmap.bm_map_hospital);
        } else if (view == poiViews[3]) {// 学校
            poi(view, poiTexts[3], R.mipmap.bm_map_school);
        } else if (view == poiViews[4]) {// 购物
            poi(view, poiTexts[4], R.mipmap.bm_map_shopping);
        } else if (view == poiViews[5]) {// 美食
            poi(view, poiTexts[5], R.mipmap.bm_map_food);
        } else if (view == poiViews[6]) {// 银行
            poi(view, poiTexts[6], R.mipmap.bm_map_bank);
        }
    }

    /**
     * Cached results are drawn with no search. Otherwise a new PoiSearch is created with a
     * listener bound to this button and icon, and the results arrive asynchronously.
     */
    private void poi(View tag, String keyword, @DrawableRes int drawableRes) {
        // 查缓存中是否有数据可用
        if (poiInfoCache != null) {
            List<PoiInfo> infoList = poiInfoCache.get(tag);
            if (infoList != null) {
                addOverlayBatch(infoList, drawableRes);
                return;
            }
        }
        // The previous search instance is destroyed before it is replaced, and onDestroy releases
        // the latest one.
        if (poiSearch != null) poiSearch.destroy();
        poiSearch = PoiSearch.newInstance();
        // Each search gets its own PoiSearch instance, replacing any pending one, and a listener
        // bound to this item and icon.
        OnGetPoiSearchResultListener listener = new GetPoiSearchResultListener(this, tag, drawableRes);
        poiSearch.setOnGetPoiSearchResultListener(listener);
        // Asks for up to 20 results within radius 5000 of the stored coordinates, nearest first.
        PoiNearbySearchOption option =
                new PoiNearbySearchOption()
                        .keyword(keyword)// 搜索关键字
                        .sortType(PoiSortType.distance_from_near_to_far)// 结果排序规则
                        .location(new LatLng(latitude, longitude))// 地理坐标基准点
                        .pageCapacity(20)// 每页POI最多数量
                        .radius(5000);// 检索半径
        poiSearch.searchNearby(option);
    }

    /**
     * A null or empty list only restores the untitled location marker and leaves the camera where
     * it is. Otherwise one icon marker per POI plus the location marker are added in one call, and
     * the camera fits all of them. For example, three POIs give four markers and bounds over four
     * points.
     */
    private void addOverlayBatch(List<PoiInfo> poiList, @DrawableRes int drawableRes) {
        // An empty or null list draws only the location marker, without moving the camera.
        if (poiList == null || poiList.isEmpty()) {
            mBaiDuMap.addOverlay(getLocationNoTitleOverlayOptions());
            return;
        }
        // Capacity is size + 1 to leave room for the location marker added after the loop.
        List<OverlayOptions> options = new ArrayList<>(poiList.size() + 1);
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder()
                .include(new LatLng(latitude, longitude));
        for (PoiInfo info : poiList) {
            // 图表描述
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(drawableRes);
            // 位置标记
            MarkerOptions option = new MarkerOptions()
                    .position(info.location)
                    .title(info.name)
                    .icon(descriptor);
            options.add(option);
            boundBuilder.include(info.location);
        }
        // 位置图标
        options.add(getLocationNoTitleOverlayOptions());
        mBaiDuMap.addOverlays(options);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(boundBuilder.build());
        mBaiDuMap.setMapStatus(update);
    }

    /**
     * 如果要改变或扩展布局,需要同步修改{@link #tvSetVisibility(ViewGroup, int)}方法
     */
    @NonNull
    private View createPoiView(String text, @DrawableRes int res, View.OnClickListener listener) {
        // Vertical cell with the icon at child 0 and a hidden label at child 1. The icon
        // duplicates the parent's state, so its selector drawable follows the selection set by the
        // click handler.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setOnClickListener(listener);
        int widthHeightPx = getResources().getDimensionPixelSize(R.dimen.dp_30);

        ImageView iv = new ImageView(this);
        iv.setDuplicateParentStateEnabled(true);
        iv.setLayoutParams(new LinearLayout.LayoutParams(widthHeightPx, widthHeightPx));
        iv.setImageResource(res);
        layout.addView(iv);

        TextView tv = new TextView(this);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        tv.setTextSize(11);
        // Labels start hidden; only the selected button shows its text.
        tv.setVisibility(View.GONE);
        tv.setText(text);
        layout.addView(tv);
        return layout;
    }


    @Override protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * loadMap runs after the map view resumes, and mapLoaded keeps later resumes from resetting
     * the camera or the marker.
     */
    @Override protected void onResume() {
        super.onResume();
        mapView.onResume();
        loadMap();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (poiSearch != null) poiSearch.destroy();
    }

    /**
     * The map view is destroyed when the window detaches, not in onDestroy.
     */
    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mapView.onDestroy();
    }


    /**
     * Holds the activity and the button view weakly, so a pending search does not keep either
     * reachable.
     */
    private static class GetPoiSearchResultListener implements OnGetPoiSearchResultListener {
        private final WeakReference<MapActivity> weakReference;
        private final WeakReference<View> weakReferenceView;
        private final @DrawableRes int drawableRes;

        private GetPoiSearchResultListener(MapActivity activity, View tag, @DrawableRes int drawableRes) {
            this.weakReference = new WeakReference<>(activity);
            this.weakReferenceView = new WeakReference<>(tag);
            this.drawableRes = drawableRes;
        }

        @Override public void onGetPoiResult(PoiResult poiResult) {
            MapActivity activity;
            View tag;
            // Drops the result if the activity is collected or finishing, or if the button view is
            // collected.
            if ((activity = weakReference.get()) == null
                    || activity.isFinishing()
                    || (tag = weakReferenceView.get()) == null) return;
            if (activity.poiInfoCache == null) activity.poiInfoCache = new ArrayMap<>();
            // The list is cached as returned. A null entry counts as a cache miss in poi, while an
            // empty list is reused.
            List<PoiInfo> poiInfoList = poiResult.getAllPoi();
            activity.poiInfoCache.put(tag, poiInfoList);

            // Results are cached for every category but drawn only if that button is still the
            // selected one.
            if (tag != activity.selectedView) {
                return;
            }
            activity.addOverlayBatch(poiInfoList, drawableRes);
        }

        /**
         * Only nearby results are handled; the detail and indoor callbacks do nothing.
         */
        @Override public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

    }

    /**
     * Keeps the address marker layout and its image and text children so getMarkerView can update
     * them instead of rebuilding.
     */
    private static class MarkerViewHolder {
        private final TextView tv;
        private final ImageView iv;
        private final View rootView;

        private MarkerViewHolder(View rootView, ImageView iv, TextView tv) {
            this.rootView = rootView;
            this.iv = iv;
            this.tv = tv;
        }
    }

}
