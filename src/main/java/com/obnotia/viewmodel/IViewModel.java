/*
 * Contract for screen view models: request data, receive results tagged by call type, and tear
 * down.
 */
package com.obnotia.viewmodel;

public interface IViewModel {
    void requestData();

    void loadData(int callType, Object object);

    void destroy();

}
