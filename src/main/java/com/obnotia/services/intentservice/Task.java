/*
 * Fixed set of queue tasks; priority p gives bit value 1 << p, and the service runs the highest
 * set bit first.
 */
package com.obnotia.services.intentservice;

public final class Task {
    public static final Task TASK_TRAFFIC = new Task(13);
    public static final Task TASK_LOCATION = new Task(9);
    public static final Task TASK_CHECK_VERSION = new Task(15);
    public static final Task TASK_USER_INFO = new Task(14);
    public static final Task TASK_OPEN_CITY = new Task(12);
    public static final Task TASK_AD = new Task(11);
    public final int PRIORITY;
    public final int TASK_VALUE;

    Task(int priority) {
        if (priority < 0 || priority > 31) {
            throw new IllegalArgumentException("input priority is " + priority
                    + ", task value is a int type value,so 0 <= priority < 32");
        }
        this.PRIORITY = priority;
        // E.g. priority 15 gives 32768 and 9 gives 512, so the version check runs before location.
        this.TASK_VALUE = 1 << priority;
    }
}
