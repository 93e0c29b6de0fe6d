/*
 * Handle to a pool task: it exposes the task's state, one of six TASK_STATE constants numbered 0
 * to 5, its task object and cancel.
 */
package com.dalvebex.threadpool;

public interface TaskHandle
{
    public static final int TASK_STATE_INITIALIZE = 0;
    public static final int TASK_STATE_WAITING = 1;
    public static final int TASK_STATE_RUNNING = 2;
    public static final int TASK_STATE_FINISHED = 3;
    public static final int TASK_STATE_CANCEL = 4;
    public static final int TASK_STATE_CANCELRUNNING = 5;
    
    public boolean cancel();

    public int getState();

    public TaskObject getTaskObject();
}
