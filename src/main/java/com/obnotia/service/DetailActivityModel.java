/*
 * Declares an empty interface with no methods or constants.
 */
package com.obnotia.service;

public interface DetailActivityModel {
}
