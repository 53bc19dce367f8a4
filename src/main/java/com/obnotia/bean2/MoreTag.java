/*
 * Defines a fixed set of filter tags grouped in rows 0 to 3, each built once at class load with
 * display text taken from app resources. Every tag packs its row and column into one int id and
 * registers itself in a shared SparseArray, so getMoreTag can find a tag from a row and column and
 * getRow can recover the row. The static block reads resources through App.get(), so the class
 * must not load before that application object exists.
 */
package com.obnotia.bean2;

import android.content.res.Resources;
import android.util.SparseArray;

import com.obnotia.R;
import com.obnotia.global.App;

public class MoreTag {

    /**
     * Must stay declared above the static block: static initializers run in text order, and every
     * constructor call puts into this map, so it has to exist first. Its capacity of 13 matches
     * the 13 tags.
     */
    private static final SparseArray<MoreTag> sTagList = new SparseArray<>(13);

    public static final MoreTag TAG_SINGLE_KITCHEN;
    public static final MoreTag TAG_NEAR_BY_SUBWAY;
    public static final MoreTag TAG_RENTAL_NOW;

    public static final MoreTag AREA_LOWER_20;
    public static final MoreTag AREA_20_30;
    public static final MoreTag AREA_30_40;
    public static final MoreTag AREA_HIGHER_40;

    public static final MoreTag BED_ROOM_1;
    public static final MoreTag BED_ROOM_2;
    public static final MoreTag BED_ROOM_3;

    public static final MoreTag HALL_ROOM_1;
    public static final MoreTag HALL_ROOM_2;
    public static final MoreTag HALL_ROOM_3;

    /**
     * The upper 16 bits of id hold the row and the lower 16 bits the column.
     */
    public static final int MASK_ROW = 0xffff0000;
    public static final int MASK_COLUMN = 0x0000ffff;

    public final int id;
    public final int num;
    public final String type;
    public final String text;

    static {
        // Each array must hold at least as many entries as the indexes used here (3, 4 and 3), or
        // class loading fails with an index error.
        Resources resources = App.get().getResources();
        String[] resArray = resources.getStringArray(R.array.spec_tag_array);
        TAG_SINGLE_KITCHEN = new MoreTag(0, 0, 0, "KITCHEN", resArray[0]);
        TAG_NEAR_BY_SUBWAY = new MoreTag(0, 1, 0, "NEAR_MRT", resArray[1]);
        TAG_RENTAL_NOW = new MoreTag(0, 2, 0, "IMMEDIATELY_RENTAL", resArray[2]);

        resArray = resources.getStringArray(R.array.area_type_array);
        AREA_LOWER_20 = new MoreTag(1, 0, 0, "0-20", resArray[0]);
        AREA_20_30 = new MoreTag(1, 1, 0, "20-30", resArray[1]);
        AREA_30_40 = new MoreTag(1, 2, 0, "30-40", resArray[2]);
        AREA_HIGHER_40 = new MoreTag(1, 3, 0, "40", resArray[3]);

        resArray = resources.getStringArray(R.array.room_num_array);
        String str = resources.getString(R.string.f_search_result_type_bedroom);
        BED_ROOM_1 = new MoreTag(2, 0, 1, "EQUALS", str + resArray[0]);
        BED_ROOM_2 = new MoreTag(2, 1, 2, "EQUALS", str + resArray[1]);
        BED_ROOM_3 = new MoreTag(2, 2, 3, "MAX_EQUALS", str + resArray[2]);

        // Living-room tags reuse room_num_array from the bedroom step and change only the prefix.
        str = resources.getString(R.string.f_search_result_type_living_room);
        HALL_ROOM_1 = new MoreTag(3, 0, 1, "EQUALS", str + resArray[0]);
        HALL_ROOM_2 = new MoreTag(3, 1, 2, "EQUALS", str + resArray[1]);
        HALL_ROOM_3 = new MoreTag(3, 2, 3, "MAX_EQUALS", str + resArray[2]);
    }

    private MoreTag(int row, int column, int num, String type, String text) {
        // Example: row 2, column 1 gives (2 << 16) | 1 = 131073. A column above 0xffff would spill
        // into the row bits.
        this.id = (row << 16) | column;
        this.num = num;
        this.type = type;
        this.text = text;
        sTagList.put(id, this);
    }

    /**
     * Returns null for any row and column pair that no tag was built with.
     */
    public static MoreTag getMoreTag(int row, int column) {
        return sTagList.get((row << 16) | column);
    }

    public static int getRow(MoreTag moreTag) {
        if (moreTag == null)
            return -1;
        // Masks off the column and shifts the row back down: 131073 & 0xffff0000 = 131072, and
        // 131072 >> 16 = 2.
        return (moreTag.id & MASK_ROW) >> 16;
    }
}
