/*
 * Runs one bit of a task mask: onRun does the work, the bit is cleared, onTaskEnd fires, and the
 * service restarts with the bits left.
 */
package com.obnotia.services.intentservice;

public abstract class BaseTaskInfo implements Runnable {
    private int mTaskQueue;
    private final int mTask;

    public BaseTaskInfo(int queue, int task) {
        mTaskQueue = queue;
        mTask = task;
    }

    @Override
    public void run() {
        // A value of zero or below runs nothing and does not restart the queue.
        if (mTask <= 0) {
            return;
        }
        onRun();
        clearThisTask();
        onTaskEnd();
        CommonIntentService.startIntentService(mTaskQueue);
    }

    private void clearThisTask() {
        mTaskQueue &= (~mTask);
    }

    /**
     * 子线程任务, 如果需要耗时操作, 一律在这里执行.
     */
    protected abstract void onRun();

    /**
     * 单任务执行结束
     */
    protected void onTaskEnd() {
    }
}
