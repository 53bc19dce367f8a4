/*
 * Declares the callback through which a filter or sort panel hands back the chosen search
 * condition. It also reports which control was clicked last and whether the rent, house type and
 * sort choices changed. The From annotation limits lastClick to the ten constants below. Because
 * the annotation has source retention, the limit is checked only by tools at build time.
 */
package com.obnotia.viewmodel.fragment;

import android.support.annotation.IntDef;

import com.obnotia.bean.request.SearchCondition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IBottomClick {
    void onBottomClick(SearchCondition condition, @From int lastClick,
                       boolean lastRentModify, boolean lastHouseTypeModify, boolean lastSortModify);

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FROM_RENT, FROM_HOUSE_TYPE, FROM_SUBWAY_CHOOSE, FROM_SORT,
            FROM_HOUSE_TYPE_BED, FROM_HOUSE_TYPE_HALL, FROM_HOUSE_TYPE_AREA, FROM_HOUSE_TYPE_LABEL_KITCHEN,
            FROM_HOUSE_TYPE_LABEL_SUBWAY, FROM_HOUSE_TYPE_LABEL_IM_RENT})
    @interface From {
    }

    /*筛选>租金*/
    int FROM_RENT = 0;
    /*筛选>房型*/
    int FROM_HOUSE_TYPE = 1;
    /*筛选>地铁*/
    int FROM_SUBWAY_CHOOSE = 2;
    /*排序*/
    int FROM_SORT = 3;
    /*来自筛选>房型>室*/
    int FROM_HOUSE_TYPE_BED = 4;
    /*来自筛选>房型>厅*/
    int FROM_HOUSE_TYPE_HALL = 5;
    /*来自筛选>房型>面积*/
    int FROM_HOUSE_TYPE_AREA = 6;
    /*来自筛选>房型>标签>厨房*/
    int FROM_HOUSE_TYPE_LABEL_KITCHEN = 7;
    /*来自筛选>房型>标签>地铁*/
    int FROM_HOUSE_TYPE_LABEL_SUBWAY = 8;
    /*来自筛选>房型>标签>月租*/
    int FROM_HOUSE_TYPE_LABEL_IM_RENT = 9;
}
