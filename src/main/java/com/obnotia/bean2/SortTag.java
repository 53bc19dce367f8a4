/*
 * Pairs a sort key string with its display text, both fixed at construction.
 */
package com.obnotia.bean2;

public class SortTag {
    public final String sort;

    public final String text;

    public SortTag(String sort, String text) {
        this.sort = sort;

        this.text = text;
    }
}
