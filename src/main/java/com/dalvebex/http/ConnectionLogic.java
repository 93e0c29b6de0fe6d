/*
 * Holds one lazily created, process-wide TaskQueue built with MAXCOUNT and hands each
 * ConnectionTask to it through addRequest.
 */
package com.dalvebex.http;

import com.dalvebex.threadpool.TaskQueue;

public final class ConnectionLogic 
{
	private TaskQueue requestQueue;
	private static ConnectionLogic instance;
	private static final int MAXCOUNT = 2;
	
    private ConnectionLogic()
    {
        requestQueue = new TaskQueue(MAXCOUNT);
    }

    /**
     * Synchronized so two threads making the first call cannot create separate instances, each
     * with its own queue.
     */
    public static synchronized ConnectionLogic getInstance()
    {
        if (instance == null)
        {
            instance = new ConnectionLogic();
        }
        return instance;
    }

    public void addRequest(ConnectionTask req)
    {
        if(requestQueue != null)
        {
        	requestQueue.addTask(req);
        }
    }
}
