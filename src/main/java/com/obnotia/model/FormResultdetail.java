package com.obnotia.model;

/**
 * One bucket of FormResultInfo (order/orderStat). No caller reads a field of it.
 */
public class FormResultdetail {
}
