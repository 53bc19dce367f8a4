package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's MapView (not the vendor's code; that SDK is not served).
 * A plain FrameLayout that shows its BaiduMap (centre, zoom, markers, info window) with child
 * views; see BaiduMap. Inflatable from XML.
 */
public class MapView extends FrameLayout {
    private static final int LAND_COLOR = 0xFFEDEAE2;

    private final BaiduMap map;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(LAND_COLOR);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Lays the overlays out again (a paused map may have missed a status change). */
    public void onResume() {
        if (!destroyed) requestLayout();
    }

    /** Nothing to pause: the stand-in renders no tiles and runs nothing in the background. */
    public void onPause() {
    }

    /** Drops the overlays and the marker listener; the view stays empty afterwards. */
    public void onDestroy() {
        destroyed = true;
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.layoutOverlays();
    }
}
