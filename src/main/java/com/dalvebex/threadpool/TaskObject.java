/*
 * Contract for a unit of pool work, with timeout timer hooks and a result callback.
 */
package com.dalvebex.threadpool;

import java.util.Timer;
import java.util.TimerTask;

public interface TaskObject
{
	public static final int RESPONSE_SUCCESS = 0; 
    
	/**
	 * Reported by TimeoutTask when a task times out while still waiting in the queue.
	 */
	public static final int RESPONSE_TIMEOUT_ONRUN = 1; 
    
	public static final int RESPONSE_TIMEOUT_RUNNING = 2;

    public void runTask() throws InterruptedException;

    public void onCancelTask();

    public void onTaskResponse(int response);

    public void setTimer(Timer timer);

    public void setTimeoutTask(TimerTask timer);

    public void startTimeoutTimer();

    public void stopTimeoutTimer();
    
}
