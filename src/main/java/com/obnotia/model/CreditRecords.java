package com.obnotia.model;

/**
 * One entry of "creditRecords" (enterprise/creditRecordList). No caller reads a field of it.
 */
public class CreditRecords {
}
