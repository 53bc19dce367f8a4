/*
 * Base for queued startup jobs whose ids are single bits of an int queue mask. run() executes
 * onRun only when the task id is positive. It then clears its own bit from the mask and calls
 * onTaskEnd. Unless auto-next was turned off, it asks CommonIntentService to start the next job
 * from the remaining mask. Subclasses report progress through setState, which accepts only the
 * three state constants.
 */
package com.obnotia.services.intentservice;

/**
 * @Description 任务
 */
public abstract class BaseIntentService implements Runnable {

    public static final int STATE_NOT_RUN = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_RUNNED = 2;

    /**
     * Each Task's TASK_VALUE is 1 << priority; for example, TASK_CITY at priority 8 gives 256 and
     * TASK_AD at priority 10 gives 1024.
     */
    public static final Task TASK_CITY = new Task(8);
    public static final Task TASK_LOCATION = new Task(9);
    public static final Task TASK_AD = new Task(10);
    public static final Task TASK_CHECK_VERSION = new Task(11);
    public static final Task TASK_USER_INFO = new Task(12);

    private final int mTask;
    private int mTaskQueue;
    /**
     * 0代表未运行，1代表正在运行，2代表已运行
     */
    protected int taskState = 0;

    private boolean mAutoDoNext = true;

    public BaseIntentService(int taskQueue, int task) {
        mTaskQueue = taskQueue;
        mTask = task;
    }


    @Override
    public void run() {
        if (mTask > 0) {
            taskState = STATE_RUNNING;
            onRun();
            clearThisTask();
            onTaskEnd();
            // 启动下一个任务
            if (mAutoDoNext) {
                CommonIntentService.startIntentService(mTaskQueue);
            }
        }
    }

    /**
     * 当任务结束的时候被回调
     */
    protected void onTaskEnd() {

    }

    /**
     * 运行
     */
    protected abstract void onRun();

    /**
     * Any value other than 0, 1 or 2 throws IllegalArgumentException, which keeps taskState within
     * the documented states.
     */
    protected void setState(int state) {
        if (state == STATE_NOT_RUN || state == STATE_RUNNING || state == STATE_RUNNED) {
            taskState = state;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public int getTaskState() {
        return taskState;
    }

    /**
     * 当运行结束的时候，是否自动运行下一个排队中的任务
     */
    public final void setAutoDoNext(boolean autoDoNext) {
        this.mAutoDoNext = autoDoNext;
    }

    public boolean autoDoNext() {
        return mAutoDoNext;
    }

    private void clearThisTask() {
        // Removes this task's bit from the mask. For example, a queue of 3072 (1024 | 2048)
        // cleared of task 1024 leaves 2048 for the next start.
        mTaskQueue = mTaskQueue & (~mTask);
    }

    /**
     * @Description 优先级
     */
    public static final class Task {
        public final int PRIORITY;
        public final int TASK_VALUE;

        /**
         * @param priority 0 到 31 之间，任务值为 1 << priority
         */
        private Task(int priority) {
            if (priority < 0 || priority > 31) {
                throw new IllegalArgumentException("input priority is " + priority + ", " + "task value is a int type value," + "so " + "0 <= priority < 32");
            }
            PRIORITY = priority;
            TASK_VALUE = 1 << priority;
        }
    }
}
