/*
 * Holds shared integer codes; both calendar codes equal 0, while the other three are 12, 15 and
 * 19.
 */
package com.obnotia.common.util;

public class Common {

    /**
     * HouseListActivity选择离店时间
     * */
    public static final int HOUSELISTACTIVITY_CALENDARACTIVITY = 0;
    /**
     * SearchActivity选择离店时间
     * */
    public static final int SEARCHACTIVITY_CALENDARACTIVITY = 0;
    public static final int FR_CITY_CODE = 12;
    public static final int CONTENT_CODE = 15;
    public static final int PAPERSNAME_CODE=19;


}
