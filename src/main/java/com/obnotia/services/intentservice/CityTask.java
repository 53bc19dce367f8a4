/*
 * City task with an empty onRun; running it only clears its queue bit and starts the next task.
 */
package com.obnotia.services.intentservice;

import com.obnotia.interfaces.ICityModule;

public class CityTask extends BaseIntentService implements ICityModule {
    public CityTask(int taskQueue, int task) {
        super(taskQueue, task);
    }

    @Override
    protected void onRun() {

    }
}
