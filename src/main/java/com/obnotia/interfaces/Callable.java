/*
 * Generic one-method callback that receives a single value of type V.
 */
package com.obnotia.interfaces;

public interface Callable<V> {
    void call(V obj);
}
