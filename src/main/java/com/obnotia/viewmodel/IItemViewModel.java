/*
 * Contract for item view models: report a variable id, take an item's data, and be destroyed.
 */
package com.obnotia.viewmodel;

public interface IItemViewModel<DataType> {

    int getVariableId();

    void destroy();

    void loadData(DataType data);
}
