package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (not the vendor's code; that SDK is not
 * served). One method, the one the app implements.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
