/*
 * An empty interface, so implementing it adds no methods to write.
 */
package com.obnotia.interfaces;

public interface ICityModule {
}
