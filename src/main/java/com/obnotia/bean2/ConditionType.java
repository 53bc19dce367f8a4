/*
 * Wraps exactly one filter condition (place, rental, sort or more) and leaves the other three
 * fields null, so the kind is told by which field is non-null. Passing null to a constructor
 * leaves all four fields null.
 */
package com.obnotia.bean2;

public class ConditionType {
    public final PlaceMenu2 placeTag;
    public final RentalTag rentalTag;
    public final SortTag sortTag;
    public final MoreTag moreTag;

    public ConditionType(PlaceMenu2 placeTag) {
        this.placeTag = placeTag;
        this.rentalTag = null;
        this.sortTag = null;
        this.moreTag = null;
    }

    public ConditionType(RentalTag rentalTag) {
        this.placeTag = null;
        this.rentalTag = rentalTag;
        this.sortTag = null;
        this.moreTag = null;
    }

    public ConditionType(SortTag sortTag) {
        this.placeTag = null;
        this.rentalTag = null;
        this.sortTag = sortTag;
        this.moreTag = null;
    }

    public ConditionType(MoreTag moreTag) {
        this.placeTag = null;
        this.rentalTag = null;
        this.sortTag = null;
        this.moreTag = moreTag;
    }
}
