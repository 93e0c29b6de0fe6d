/*
 * Timer job that ends a pool task when its time runs out, acting on the handle's state as read
 * once at firing.
 */
package com.dalvebex.threadpool;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask
{
    private TaskQueue taskQueue = null;

    private TaskHandleImpl taskHandle = null;

    protected TimeoutTask(TaskQueue taskQueue, TaskHandleImpl taskHandle)
    {
        this.taskQueue = taskQueue;
        this.taskHandle = taskHandle;
    }

    @Override
    public void run()
    {
        if ((null != taskHandle) && (null != taskQueue))
        {
            int state = taskHandle.getState();
            // A waiting task is removed from the queue and reported as RESPONSE_TIMEOUT_ONRUN. A
            // running task has its thread terminated through the queue and is reported as
            // RESPONSE_TIMEOUT_RUNNING. All other states are ignored.
            switch (state)
            {
                case TaskHandle.TASK_STATE_WAITING:
                    taskQueue.removeTask(taskHandle);
                    taskHandle.getTaskObject().onTaskResponse(TaskObject.RESPONSE_TIMEOUT_ONRUN);
                    break;
                case TaskHandle.TASK_STATE_RUNNING:
                    taskQueue.terminateTaskRunning(taskHandle.getTaskThread(), taskHandle);
                    taskHandle.getTaskObject().onTaskResponse(TaskObject.RESPONSE_TIMEOUT_RUNNING);
                    break;
                default:
                    break;
            }
        }
    }
}
