package com.obnotia.model;

/**
 * The "ext" object of order/addOrderView, stored in the result map as "extinfo". No caller reads a
 * field of it.
 */
public class Ext {
}
