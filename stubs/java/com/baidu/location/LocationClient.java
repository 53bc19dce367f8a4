package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not the vendor's code; that SDK is not
 * served). It locates through the device's own services: the newest last known location of any
 * provider of Android's LocationManager, turned into a city and an address by Android's Geocoder
 * (under Robolectric a test sets both through shadows; the app must hold a location permission).
 * The fix is delivered to the registered listeners on the main looper after start(): at once when it has a city, otherwise after NO_FIX_DELAY_MS (the time a
 * search for a fix takes) with whatever the device has by then, city null if still nothing.
 */
public class LocationClient {
    static final long NO_FIX_DELAY_MS = 3000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Runnable pending;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        schedule(0);
    }

    public void stop() {
        started = false;
        if (pending != null) handler.removeCallbacks(pending);
        pending = null;
    }

    public boolean isStarted() {
        return started;
    }

    private void schedule(long delayMs) {
        final BDLocation fix = locate();
        final boolean found = fix.getCity() != null;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                deliver(found ? fix : locate());
            }
        };
        handler.postDelayed(pending, found ? delayMs : Math.max(delayMs, NO_FIX_DELAY_MS));
    }

    private void deliver(BDLocation fix) {
        if (!started) return;
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
        // scanSpan 0 (the app's setting) means one fix per start; 1000 ms or more repeats.
        if (started && pending == null && option.scanSpan >= 1000) schedule(option.scanSpan);
    }

    private BDLocation locate() {
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) continue;
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission or no such provider: that provider gives nothing
                }
            }
        }
        if (best == null) return new BDLocation(null, 0, 0, null);

        double latitude = best.getLatitude();
        double longitude = best.getLongitude();
        String city = null;
        String address = null;
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(latitude, longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    // Municipalities such as 北京市 may come only as the admin area.
                    city = !TextUtils.isEmpty(a.getLocality()) ? a.getLocality() : a.getAdminArea();
                    address = addressText(a);
                }
            } catch (IOException | IllegalArgumentException e) {
                // no address service: the fix has no city
            }
        }
        return new BDLocation(TextUtils.isEmpty(city) ? null : city, latitude, longitude, address);
    }

    private static String addressText(Address a) {
        if (a.getMaxAddressLineIndex() >= 0 && !TextUtils.isEmpty(a.getAddressLine(0))) {
            return a.getAddressLine(0);
        }
        StringBuilder sb = new StringBuilder();
        String[] parts = {a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                a.getThoroughfare(), a.getSubThoroughfare(), a.getFeatureName()};
        String last = null;
        for (String part : parts) {
            if (TextUtils.isEmpty(part) || part.equals(last)) continue;
            sb.append(part);
            last = part;
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
