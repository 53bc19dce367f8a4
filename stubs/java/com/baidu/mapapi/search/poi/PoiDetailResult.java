package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's PoiDetailResult (not the vendor's code; that SDK is not
 * served). Only named by the listener: the app makes no detail search, so none is ever delivered.
 */
public class PoiDetailResult {
}
