package com.obnotia.model;

/**
 * One entry of "enterpriseBalances" (enterprise/balacneList). No caller reads a field of it.
 */
public class SettlementListInfo {
}
