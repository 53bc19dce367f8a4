/*
 * Location queue task whose empty work step only passes the queue on.
 */
package com.obnotia.services.intentservice;

public class LocationTask extends BaseTaskInfo {
    public LocationTask(int mTaskQueue, int mTask) {
        super(mTaskQueue, mTask);
    }

    @Override
    protected void onRun() {
    }
}
