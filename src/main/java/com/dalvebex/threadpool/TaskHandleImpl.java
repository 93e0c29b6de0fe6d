package com.dalvebex.threadpool;

/**
 * The queue's record of one task: the task, its TASK_STATE_* state and the worker running it.
 */
public class TaskHandleImpl implements TaskHandle
{
    private final TaskQueue taskQueue;

    private final TaskObject taskObject;

    private volatile int state = TASK_STATE_INITIALIZE;

    private volatile TaskThread taskThread;

    protected TaskHandleImpl(TaskQueue taskQueue, TaskObject taskObject)
    {
        this.taskQueue = taskQueue;
        this.taskObject = taskObject;
    }

    /**
     * Stops the task's timer. A queued task leaves the queue, a running one has its worker
     * terminated; a finished or cancelled one is left as it is and false is returned.
     */
    @Override
    public boolean cancel()
    {
        taskObject.stopTimeoutTimer();
        synchronized (taskQueue)
        {
            switch (state)
            {
                case TASK_STATE_WAITING:
                    taskQueue.removeTask(this);
                    taskObject.onCancelTask();
                    return true;
                case TASK_STATE_RUNNING:
                    taskQueue.terminateTaskRunning(taskThread, this);
                    taskObject.onCancelTask();
                    return true;
                default:
                    return false;
            }
        }
    }

    @Override
    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    @Override
    public TaskObject getTaskObject()
    {
        return taskObject;
    }

    public TaskThread getTaskThread()
    {
        return taskThread;
    }

    void setTaskThread(TaskThread taskThread)
    {
        this.taskThread = taskThread;
    }
}
