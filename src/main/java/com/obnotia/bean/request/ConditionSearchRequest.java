/*
 * Turns search filters into a flat string map of request parameters. The first build overload
 * takes plain city, rent-range, sort and paging values. The second walks a list of ConditionType
 * selections and groups their tags into place, rental, sort and extra tags. It then joins ids into
 * comma-separated strings and adds the keyword, city and paging last. Keys are only added when a
 * value is present, so an absent filter leaves its key out of the map entirely.
 */
package com.obnotia.bean.request;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.obnotia.bean2.ConditionType;
import com.obnotia.bean2.MoreTag;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.bean2.RentalTag;
import com.obnotia.bean2.SortTag;
import com.obnotia.viewmodel.popupwindow.MenuChooseVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConditionSearchRequest {

    private static final String CITY_ID = "cityId";
    private static final String RENTAL_BEGIN = "rentalBegin";
    private static final String RENTAL_OVER = "rentalOver";
    private static final String STATION_ID_LIST = "stationIds";
    private static final String LINE_ID_LIST = "lineIds";
    private static final String REGIONS = "regions";
    private static final String SORT_TYPE = "sortType";
    private static final String SPEC_TAG = "specialTags";
    private static final String HOTEL_SQUARE = "hotelSquare";
    private static final String BEDROOM_TYPE = "bedRoomType";
    private static final String BEDROOM = "bedRoom";
    private static final String HALL_NUM_TYPE = "hallNumType";
    private static final String HALL_NUM = "hallNum";
    private static final String SEARCH_CONTENT = "searchContent";
    private static final String PAGE_NO = "pageNo";
    private static final String PAGE_COUNT = "pageCount";

    /**
     * City and rent bounds are always sent, paging only when not negative, and sort only when
     * non-empty. For example, build(5, 1000, 3000, null, 0, 20) gives cityId=5, rentalBegin=1000,
     * rentalOver=3000, pageNo=0 and pageCount=20, with no sortType.
     */
    public static Map<String, String> build(int cityId, int rentalBegin, int rentalOver, String sortType,
                                            int pageNo, int pageCount) {
        ArrayMap<String, String> postBody = new ArrayMap<>();
        postBody.put(CITY_ID, "" + cityId);
        postBody.put(RENTAL_BEGIN, "" + rentalBegin);
        postBody.put(RENTAL_OVER, "" + rentalOver);
        if (pageNo >= 0) {
            postBody.put(PAGE_NO, String.valueOf(pageNo));
        }
        if (pageCount >= 0) {
            postBody.put(PAGE_COUNT, String.valueOf(pageCount));
        }
        if (!TextUtils.isEmpty(sortType)) {
            postBody.put(SORT_TYPE, sortType);
        }
        return postBody;
    }

    public static Map<String, String> build(long cityId, List<ConditionType> conditionTypes, int pageNo,
                                            int pageCount, String searchContent) {
        ArrayMap<String, String> postBody = new ArrayMap<>();
        ArrayList<PlaceMenu2> cityRegions = new ArrayList<>();
        ArrayList<MoreTag> moreTags = new ArrayList<>();
        RentalTag rentalTag = null;
        SortTag sortTag = null;

        // One ConditionType may carry several tags at once. Place and extra tags accumulate, but a
        // later rental or sort tag replaces an earlier one, so only the last of each counts.
        // conditionTypes must not be null, or the loop throws.
        for (ConditionType conditionType : conditionTypes) {
            if (conditionType.placeTag != null) {
                cityRegions.add(conditionType.placeTag);
            }
            if (conditionType.rentalTag != null) {
                rentalTag = conditionType.rentalTag;
            }
            if (conditionType.sortTag != null) {
                sortTag = conditionType.sortTag;
            }
            if (conditionType.moreTag != null) {
                moreTags.add(conditionType.moreTag);
            }
        }

        // place - region & line
        StringBuilder lineIdBuilder = new StringBuilder();
        StringBuilder stationIdBuilder = new StringBuilder();
        StringBuilder districtBuilder = new StringBuilder();
        StringBuilder subDistrictBuilder = new StringBuilder();

        // Area parents feed the region builders and traffic parents feed the line and station
        // builders; any other mark is ignored. An id of -1 selects the whole parent, so the
        // parent's id is sent instead.
        for (PlaceMenu2 placeMenu : cityRegions) {
            // Each place entry must have a non-null parent, since its dataMark is read without a
            // check.
            if (placeMenu.parent.dataMark == MenuChooseVM.DATA_MARK_AREA) {
                if (placeMenu.id != -1) {
                    subDistrictBuilder.append(placeMenu.id).append(',');
                } else {
                    districtBuilder.append(placeMenu.parent.id).append(',');
                }
            } else if (placeMenu.parent.dataMark == MenuChooseVM.DATA_MARK_TRAFFIC) {
                if (placeMenu.id == -1) {
                    lineIdBuilder.append(placeMenu.parent.id).append(',');
                } else {
                    stationIdBuilder.append(placeMenu.id).append(',');
                }
            }
        }

        // Every builder ends with a trailing comma, so its last character is cut off before it is
        // sent. For example, stations 12 and 15 give "12,15," and then "12,15"; an empty builder
        // puts no key.
        int idLength;

        if ((idLength = lineIdBuilder.length()) > 0) {
            lineIdBuilder.delete(idLength - 1, idLength);
            postBody.put(LINE_ID_LIST, lineIdBuilder.toString());
        }

        if ((idLength = stationIdBuilder.length()) > 0) {
            stationIdBuilder.delete(idLength - 1, idLength);
            postBody.put(STATION_ID_LIST, stationIdBuilder.toString());
        }

        int districtLength = districtBuilder.length();
        if (districtLength > 0) {
            districtBuilder.delete(districtLength - 1, districtLength);
        }

        int subDistrictLength = subDistrictBuilder.length();
        if (subDistrictLength > 0) {
            subDistrictBuilder.delete(subDistrictLength - 1, subDistrictLength);
        }

        // Regions are sent as "districts-subDistricts" whenever either side is non-empty, and the
        // other side may stay blank. For example, whole district 3 plus sub-district 41 gives
        // "3-41", while only sub-district 41 gives "-41".
        if (districtLength > 0 || subDistrictLength > 0) {
            String regions = districtBuilder.append('-').append(subDistrictBuilder.toString()).toString();
            postBody.put(REGIONS, regions);
        }

        //rental
        if (rentalTag != null) {
            // The tag's min and max overwrite the rent bounds as plain numbers, with no check that
            // min is at most max.
            postBody.put(RENTAL_BEGIN, String.valueOf(rentalTag.min));
            postBody.put(RENTAL_OVER, String.valueOf(rentalTag.max));
        }

        //sort
        if (sortTag != null) {
            postBody.put(SORT_TYPE, sortTag.sort);
        }

        ArrayList<MoreTag> moreSpecTags = new ArrayList<>();
        MoreTag squareTag = null, bedroomTag = null, fliverTag = null;

        // MoreTag.getRow sorts each extra tag into a row. Row 0 collects every tag, rows 1 to 3
        // keep only the last tag seen, and any other row is dropped, since the switch has no
        // default.
        for (MoreTag moreTag : moreTags) {
            int row = MoreTag.getRow(moreTag);
            switch (row) {
                case 0:
                    moreSpecTags.add(moreTag);
                    break;
                case 1:
                    squareTag = moreTag;
                    break;
                case 2:
                    bedroomTag = moreTag;
                    break;
                case 3:
                    fliverTag = moreTag;
                    break;
            }
        }

        // spec
        if (!moreSpecTags.isEmpty()) {
            StringBuilder labelType = new StringBuilder();
            for (MoreTag moreSpecTag : moreSpecTags) {
                labelType.append(moreSpecTag.type).append(',');
            }
            // The list is non-empty here, so there is always one trailing comma to remove.
            labelType.delete(labelType.length() - 1, labelType.length());
            postBody.put(SPEC_TAG, labelType.toString());
        }

        // square
        if (null != squareTag) {
            postBody.put(HOTEL_SQUARE, squareTag.type);
        }

        // bedRoom
        if (null != bedroomTag) {
            // Bedroom and hall filters each send two keys, the tag's type and its count as text.
            postBody.put(BEDROOM_TYPE, bedroomTag.type);
            postBody.put(BEDROOM, "" + bedroomTag.num);
        }

        // fliver
        if (null != fliverTag) {
            postBody.put(HALL_NUM_TYPE, fliverTag.type);
            postBody.put(HALL_NUM, "" + fliverTag.num);
        }

        if (!TextUtils.isEmpty(searchContent)) {
            postBody.put(SEARCH_CONTENT, searchContent);
        }

        // Unlike the first overload, the city is sent only when positive. Paging follows the same
        // rule as there: -1 leaves the key out, while 0 is sent.
        if (cityId > 0) {
            postBody.put(CITY_ID, String.valueOf(cityId));
        }
        if (pageNo >= 0) {
            postBody.put(PAGE_NO, String.valueOf(pageNo));
        }
        if (pageCount >= 0) {
            postBody.put(PAGE_COUNT, String.valueOf(pageCount));
        }
        return postBody;
    }


}
