/*
 * Holds the subway and district menu lists side by side; the constructor stores the given
 * references without copying, so later changes to those lists show here.
 */
package com.obnotia.bean2;

import java.util.List;

/**
 * 存放下拉菜单数据
 */
public class PlaceAction {
    public final List<PlaceMenu2> subwayList; // 地铁列表
    public final List<PlaceMenu2> areaList;  // 行政区列表

    public PlaceAction(List<PlaceMenu2> subwayList,
                       List<PlaceMenu2> areaList) {
        this.subwayList = subwayList;
        this.areaList = areaList;
    }
}
