package com.dalvebex.threadpool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

/**
 * A queue of tasks served by at most maxThreadCount worker threads. Each task gets the queue's
 * timer and a TimeoutTask, started when it is added, so a task that hangs ends in a timeout.
 */
public class TaskQueue
{
    private final int maxThreadCount;

    private final LinkedList<TaskHandleImpl> tasks = new LinkedList<TaskHandleImpl>();

    private final List<TaskThread> threads = new ArrayList<TaskThread>();

    private final Timer timer = new Timer("TaskQueue-timeout", true);

    private int idleCount;

    public TaskQueue(int maxThreadCount)
    {
        this.maxThreadCount = maxThreadCount;
    }

    public TaskHandle addTask(TaskObject taskObject)
    {
        TaskHandleImpl handle = new TaskHandleImpl(this, taskObject);
        taskObject.setTimer(timer);
        taskObject.setTimeoutTask(new TimeoutTask(this, handle));
        taskObject.startTimeoutTimer();
        synchronized (this)
        {
            handle.setState(TaskHandle.TASK_STATE_WAITING);
            tasks.addLast(handle);
            startThreadIfNeeded();
            notifyAll();
        }
        return handle;
    }

    /**
     * Blocks until a task is queued. Returns null once the thread has been terminated.
     */
    public synchronized TaskHandleImpl obtainTask(TaskThread thread) throws InterruptedException
    {
        while (tasks.isEmpty() && !thread.isTerminate())
        {
            wait();
        }
        if (thread.isTerminate())
        {
            return null;
        }
        TaskHandleImpl handle = tasks.removeFirst();
        handle.setTaskThread(thread);
        handle.setState(TaskHandle.TASK_STATE_RUNNING);
        return handle;
    }

    public synchronized void removeTask(TaskHandleImpl handle)
    {
        tasks.remove(handle);
        handle.setState(TaskHandle.TASK_STATE_CANCEL);
    }

    /**
     * Ends the worker running the task and lets another take its place.
     */
    public synchronized void terminateTaskRunning(TaskThread thread, TaskHandleImpl handle)
    {
        handle.setState(TaskHandle.TASK_STATE_CANCELRUNNING);
        if (thread != null)
        {
            thread.setTerminate(true);
            thread.interrupt();
            threads.remove(thread);
        }
        startThreadIfNeeded();
    }

    public synchronized void deleteThread(TaskThread thread)
    {
        threads.remove(thread);
        startThreadIfNeeded();
    }

    public synchronized void increaseIdleCount()
    {
        idleCount++;
    }

    public synchronized void decreaseIdleCount()
    {
        idleCount--;
    }

    public synchronized int getThreadCount()
    {
        return threads.size();
    }

    public int getMaxThreadCount()
    {
        return maxThreadCount;
    }

    private void startThreadIfNeeded()
    {
        if (tasks.size() > idleCount && threads.size() < maxThreadCount)
        {
            TaskThread thread = new TaskThread(this);
            thread.setDaemon(true);
            threads.add(thread);
            thread.start();
        }
    }
}
