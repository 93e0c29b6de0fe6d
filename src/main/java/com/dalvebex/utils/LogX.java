/*
 * Mirrors every trace message to the Android log and, while logging is started, queues a
 * timestamped copy for one background thread that appends it to log.txt under
 * FusionCode.LOG_PATH_SD. trace is the producer and run the consumer; they share lstStorageTask as
 * both queue and lock, and notify wakes the waiting writer. The writer and the static helpers work
 * on the singleton logX and its RandomAccessFile. startLogX must run first: it sets the running
 * flag and opens the file before starting the thread. Any write failure turns logging off and
 * drops the queued lines.
 */
package com.dalvebex.utils;

import android.util.Log;

import com.dalvebex.exception.SDNotEnouchSpaceException;
import com.dalvebex.exception.SDUnavailableException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

/**
 * This class logs messages and writes them to a log file on a background thread;
 * the log file is recreated once it grows beyond the configured size.
 */

public class LogX extends Thread
{
    /**
     * Holds the raw text of recent trace calls, without the timestamp; it is emptied whenever it
     * reaches MAXLOGSIZE entries, which is also the only moment the file size is checked.
     */
    public static final Vector<String> LOGS = new Vector<String>();

    private static final long BLOCK = 1024;

    private static final int MAXLOGSIZE = 50;

    private static final String FILENAME = "log.txt";

    private static final String TAG = "LogX";

    /**
     * Gates both queuing in trace and the writer loop in run; it is cleared by stopLogX,
     * writeLogError or an interrupt.
     */
    private boolean isRunnig;

    // default value is 5M
    private long logSize = 5 * 1024 * 1024;

    private RandomAccessFile file;

    private static volatile LogX logX = new LogX();

    /**
     * The waiting list for storing the log messages to be written.
     */
    private static Queue<String> lstStorageTask = new LinkedList<String>();

    /**
     * Get an instance of the class.
     * @return LogX
     */
    public static LogX getInstance()
    {
        return logX;
    }

    /**
     * Sets the maximum log file size.
     * @param size size in kilobytes
     */
    public void setLongSize(int size)
    {
        // Takes kilobytes: size 2048 gives 2048 * 1024 = 2,097,152 bytes, the threshold trace
        // compares the file length against.
        logSize = size * BLOCK;
        trace(TAG, "logSize==" + logSize);
    }

    /**
     * Opening the file.
     */
    public static void openFile()
    {
        // Opens at most once; a file that is already open is kept, so deleteLogFile must close it
        // first to get a fresh one.
        if (logX.file == null)
        {
            try
            {
                Log.i(TAG, "initial LogX RandomAccessFile...");
                // createFile does not create the log directory; if it is missing, construction
                // throws an IOException and file stays null, so the first write returns -1 and
                // turns logging off.
                logX.file = new RandomAccessFile(createFile(new StringBuilder(FusionCode.LOG_PATH_SD).append(FILENAME).toString()), "rw");
                if (logX.file == null)
                {
                    Log.i(TAG, "contruct file error!!!");
                }
            }
            catch (IOException e)
            {
                closeFile();
                Log.i(TAG, e.getMessage());
            }
        }
    }

    private static File createFile(final String fileName)
    {
        File curFile = new File(fileName);
        if (!curFile.exists())
        {
            try
            {
                curFile.createNewFile();
            }
            catch (IOException e)
            {
                trace(TAG, e.getMessage());
            }
        }
        return curFile;
    }

    /**
     * Trace the debug information.
     */
    public static void trace(final String strTag, String strText)
    {
        if (strText == null)
        {
            strText = "java.lang.NullPointerException.";
        }

        Log.i(strTag, strText);

        if (logX.isRunnig)
        {
            synchronized (lstStorageTask)
            {
                // The size is only checked every 50 messages, so the file can grow past logSize by
                // up to that many lines before it is recreated.
                if (LOGS.size() >= MAXLOGSIZE)
                {
                    LOGS.removeAllElements();

                    if (FileHelper.getLocalFileSize(new StringBuilder(FusionCode.LOG_PATH_SD).append(FILENAME).toString()) > logX.logSize)
                    {
                        // Runs while holding lstStorageTask; the lock is reentrant, and because
                        // LOGS was just cleared, the trace call inside deleteLogFile cannot reach
                        // this branch again.
                        deleteLogFile();
                    }
                }

                LOGS.addElement(strText);

                lstStorageTask.add(new StringBuilder(String.valueOf(Util.getCurrentTime())).append("   ").append(strTag).append(" : ").append(strText).append("\n").toString());

                // Wakes the writer thread blocked in the wait in run.
                lstStorageTask.notify();
            }
        }
    }

    @Override
    public void run()
    {
        while (true && isRunnig)
        {
            try
            {

                if (lstStorageTask != null)
                {
                    String dataBlock = null;
                    synchronized (lstStorageTask)
                    {

                        if (lstStorageTask.isEmpty())
                        {
                            lstStorageTask.wait();
                        }

                        // Checked again after waking, because the wait can return with nothing
                        // queued; a null dataBlock just loops.
                        if (!lstStorageTask.isEmpty())
                        {
                            dataBlock = lstStorageTask.poll();
                        }
                    }
                    // Writing happens outside the lock, so trace callers are not held up by file
                    // I/O; writeFile appends at the file's current end.
                    try
                    {
                        if (dataBlock != null)
                        {
                            int result = FileHelper.writeFile(file, dataBlock.getBytes());
                            // -1 is also returned when file is null, for example after a failed
                            // openFile.
                            if (result == -1)
                            {
                                writeLogError();
                            }
                        }
                    }
                    catch (SDUnavailableException e)
                    {
                        writeLogError();
                        Log.i(TAG, e.getMessage());
                    }
                    catch (SDNotEnouchSpaceException e)
                    {
                        writeLogError();
                        Log.i(TAG, e.getMessage());
                    }
                }
                else
                {
                    Log.i(TAG, "In storage thread the lstStorageTask is null.");
                    break;
                }
            }
            catch (InterruptedException e)
            {
                Log.i(TAG, "The write file thread is closed.");
                isRunnig = false;
            }
        }
    }

    /**
     * Keeps logging off until startLogX runs again: trace stops queuing, the file is closed and
     * pending lines are dropped.
     */
    private static void writeLogError()
    {
        logX.isRunnig = false;
        closeFile();
        clearLogTaskList();
    }

    /**
     * Close the file.
     */
    public static void closeFile()
    {
        try
        {
            if (logX.file != null)
            {
                logX.file.close();
            }
        }
        catch (IOException e)
        {
            Log.i(TAG, "file.close() Exception!!!");
        }
        finally
        {
            logX.file = null;
        }

    }

    private static void clearLogTaskList()
    {
        synchronized (lstStorageTask)
        {
            Iterator<String> itor = lstStorageTask.iterator();
            while (itor.hasNext())
            {
                itor.next();
            }
            lstStorageTask.clear();
        }
    }

    private static boolean deleteFile()
    {
        // Goes through createFile, so a missing log file is created before being deleted; the
        // result is false only if delete fails.
        File curFile = createFile((new StringBuilder(FusionCode.LOG_PATH_SD).append(FILENAME).toString()));
        boolean isSeccese = false;
        if (curFile.exists())
        {
            isSeccese = curFile.delete();
        }
        return isSeccese;
    }

    /**
     * Deleting the log file.
     */
    public static void deleteLogFile()
    {
        synchronized (lstStorageTask)
        {
            // Only a successfully deleted file is closed; otherwise the old handle stays open,
            // openFile leaves it in place, and appends continue to the same file.
            if (deleteFile())
            {
                closeFile();
            }
            openFile();
            trace(TAG, "delete logfile");
        }
    }

    /**
     * Stop the log-write.
     */
    public void stopLogX()
    {
        trace(TAG, "stopLogX");
        logX.isRunnig = false;
        closeFile();
    }

    /**
     * Start the log-write.
     */
    public void startLogX()
    {
        trace(TAG, "startLogX");
        logX.isRunnig = true;
        // The file is opened before the thread starts, so the first queued line has somewhere to
        // go.
        openFile();
        // A new thread is created when none has been, or the last one has ended.
        if (thread == null || !thread.isAlive())
        {
            // Wraps this object as the Runnable, so run reads this object's file and isRunnig
            // fields.
            thread = new Thread(this);
            thread.start();
        }
    }

    private Thread thread=null;

}
