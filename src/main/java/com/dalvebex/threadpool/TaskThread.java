/*
 * Worker thread of the task pool. It repeatedly takes a task handle from its TaskQueue, runs the
 * task object, marks the handle finished and reports success, keeping the queue's idle count in
 * step. It leaves when no task is returned or when interrupted outside a task, then removes itself
 * from the queue.
 */
package com.dalvebex.threadpool;

import android.util.Log;

public class TaskThread extends Thread
{
    private final static String TAG = "TaskThread";
    
    private TaskQueue taskQueue = null;
    
    private boolean isTerminate = false;
    
    protected TaskThread(TaskQueue taskQueue){
        super();
        this.taskQueue = taskQueue;
    }
    
    public void run(){
        // Counts this thread as idle until it takes a task; the decrease after the loop undoes
        // this on exit.
        taskQueue.increaseIdleCount();
        while(true){
            try{
                
                //when threadcount  more than maxthread count,terminate the thread
                if (taskQueue.getThreadCount() > taskQueue.getMaxThreadCount())
                {
                    Log.i(TAG, "Currently running thread already has more than the maximum number of threads");
                    break;
                }
                
                // A null handle, or an InterruptedException reaching the outer catch, ends the
                // loop and the thread.
                TaskHandleImpl taskHandle = taskQueue.obtainTask(this);

                if(taskHandle==null)
                {
                    break;
                }
                //increase the busy thread num
                taskQueue.decreaseIdleCount();
                try
                {
                    TaskObject taskObject=taskHandle.getTaskObject();
                    if (null!= taskObject)
                    {
                        taskObject.runTask();
                        // The state becomes FINISHED before the success callback, so a TimeoutTask
                        // firing later finds neither WAITING nor RUNNING and does nothing.
                        taskHandle.setState(TaskHandle.TASK_STATE_FINISHED);
                        taskQueue.increaseIdleCount();
                        taskObject.onTaskResponse(TaskObject.RESPONSE_SUCCESS);
                        taskHandle.cancel();
                    }
                	
                }
                catch(InterruptedException ex){
                    // An interrupted task gets no onTaskResponse here, and the thread goes on to
                    // the next task rather than exiting.
                    Log.e(TAG,"While task running , user terminate the task     "+ex.toString());
                    //When Terminate , idlecount hasn't minus 
                    if(!isTerminate())
                    {
                        taskQueue.increaseIdleCount();
                    }
                }
            }catch(InterruptedException ex){
               break;
            }
        }
        // 取不到worker对象时，从队列中删除当前work对象
        Log.i(TAG, "Access to the task is empty");
        taskQueue.decreaseIdleCount();  
        taskQueue.deleteThread(this);
        Log.i(TAG, "Thread is terminate!");
    }
    
    public void setTerminate(boolean isterminate)
    {
        synchronized(this)
        {
        this.isTerminate = isterminate;
        }
    }
    
    public synchronized boolean isTerminate()
    {
       return  isTerminate;
    }
}
