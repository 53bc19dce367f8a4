package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (not the vendor's code; that SDK is not served).
 * Keeps the map's centre, zoom and overlays, and shows them in its MapView / TextureMapView with
 * Android's own views: no tiles, each marker an ImageView (content description = its title) placed
 * by a Web Mercator projection of its point around the centre, the info window likewise. A click
 * on a marker view goes to the OnMarkerClickListener.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    static final float DEFAULT_ZOOM = 12;
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;
    /** Share of the view that fitted bounds may fill. */
    private static final double FIT_SHARE = 0.8;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final FrameLayout host;
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng center = new LatLng(39.915, 116.404);
    private float zoom = DEFAULT_ZOOM;
    private LatLngBounds boundsToFit;
    private final Map<Marker, View> markers = new LinkedHashMap<>();
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(FrameLayout host) {
        this.host = host;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            if (update.status.target != null) center = update.status.target;
            zoom = clampZoom(update.status.zoom);
            boundsToFit = null;
        } else if (update.bounds != null) {
            boundsToFit = update.bounds; // fitted now if the view has a size, else at layout
            fitBounds();
        }
        host.requestLayout();
    }

    public void addOverlay(OverlayOptions options) {
        final Marker marker = options.createMarker();
        marker.getIcon().resolve(host.getContext());
        ImageView view = new ImageView(host.getContext());
        view.setImageBitmap(marker.getIcon().getBitmap());
        view.setContentDescription(marker.getTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
            }
        });
        markers.put(marker, view);
        host.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) addOverlay(option);
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (View view : new ArrayList<>(markers.values())) host.removeView(view);
        markers.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        host.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    private void hideInfoWindow() {
        if (infoWindow != null) host.removeView(infoWindow.view);
        infoWindow = null;
    }

    /** Called by the map view after its own layout: places the overlays. */
    void layoutOverlays() {
        if (boundsToFit != null) fitBounds();
        for (Map.Entry<Marker, View> entry : markers.entrySet()) {
            place(entry.getValue(), entry.getKey().getPosition(), 0);
        }
        if (infoWindow != null) place(infoWindow.view, infoWindow.position, infoWindow.yOffset);
    }

    /** Drops everything: the map view is gone. */
    void destroy() {
        clear();
        markerClickListener = null;
    }

    /** Puts the view's bottom centre on the point, moved down by yOffset pixels. */
    private void place(View view, LatLng point, int yOffset) {
        double world = worldSize();
        int x = (int) Math.round(host.getWidth() / 2.0 + (mercatorX(point.longitude) - mercatorX(center.longitude)) * world);
        int y = (int) Math.round(host.getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(center.latitude)) * world) + yOffset;
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        view.layout(x - w / 2, y - h, x - w / 2 + w, y);
    }

    private void fitBounds() {
        int width = host.getWidth();
        int height = host.getHeight();
        if (width <= 0 || height <= 0) return;
        LatLng ne = boundsToFit.northeast;
        LatLng sw = boundsToFit.southwest;
        center = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
        double unit = worldSizeAt(0);
        double spanX = (mercatorX(ne.longitude) - mercatorX(sw.longitude)) * unit;
        double spanY = (mercatorY(sw.latitude) - mercatorY(ne.latitude)) * unit;
        double fit = MAX_ZOOM;
        if (spanX > 0) fit = Math.min(fit, log2(FIT_SHARE * width / spanX));
        if (spanY > 0) fit = Math.min(fit, log2(FIT_SHARE * height / spanY));
        zoom = clampZoom((float) fit);
        boundsToFit = null;
    }

    private double worldSize() {
        return worldSizeAt(zoom);
    }

    /** Width of the whole world in pixels at a zoom level: 256 dp at level 0, doubling per level. */
    private double worldSizeAt(float level) {
        return 256 * host.getResources().getDisplayMetrics().density * Math.pow(2, level);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double phi = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float level) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
    }
}
