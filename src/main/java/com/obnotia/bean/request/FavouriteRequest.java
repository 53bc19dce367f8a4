/*
 * Immutable pair of a hotel id and an operate code for a favourite action.
 */
package com.obnotia.bean.request;

public class FavouriteRequest {

    public final long hotel_id;

    public final int operate;

	public FavouriteRequest(long hotel_id, int operate) {
        this.hotel_id = hotel_id;
        this.operate = operate;
    }
}
