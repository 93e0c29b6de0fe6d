/*
 * These tests drive TaskQueue with BlockingTask, whose latches let the test see when a task
 * starts, is interrupted or gets its response code. A task blocks in runTask until the test counts
 * down release, which is how the tests control how long each task occupies a worker. Each test
 * releases the tasks it left blocked at the end.
 */
package com.dalvebex.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The queue behind every request: at most its maximum of tasks run at once, the rest wait, and a
 * task that outlives its timer is told so and its worker interrupted.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    /** Runs until released or interrupted, recording what the queue tells it. */
    static class BlockingTask implements TaskObject {
        /**
         * Counted down the moment runTask begins, so a zero count means a worker has picked the
         * task up.
         */
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch interrupted = new CountDownLatch(1);
        /**
         * -1 means no response yet. compareAndSet in onTaskResponse keeps only the first code, so
         * a later callback cannot overwrite it.
         */
        final AtomicInteger response = new AtomicInteger(-1);
        final CountDownLatch responded = new CountDownLatch(1);
        /**
         * Delay handed to timer.schedule in startTimeoutTimer. 60000 keeps the timer out of a
         * test, while 200 makes it fire.
         */
        final long timeoutMs;
        Timer timer;
        TimerTask timeoutTask;

        BlockingTask(long timeoutMs) {
            this.timeoutMs = timeoutMs;
        }

        @Override
        public void runTask() throws InterruptedException {
            started.countDown();
            try {
                // Blocks until the test releases the task or its worker thread is interrupted.
                release.await();
            } catch (InterruptedException e) {
                interrupted.countDown();
                // Rethrown after recording, so the queue also sees the interruption.
                throw e;
            }
        }

        @Override
        public void onCancelTask() {
        }

        @Override
        public void onTaskResponse(int code) {
            response.compareAndSet(-1, code);
            responded.countDown();
        }

        @Override
        public void setTimer(Timer timer) {
            this.timer = timer;
        }

        @Override
        public void setTimeoutTask(TimerTask task) {
            timeoutTask = task;
        }

        @Override
        public void startTimeoutTimer() {
            // Needs setTimer and setTimeoutTask to have been called first; otherwise timer or
            // timeoutTask is null here.
            timer.schedule(timeoutTask, timeoutMs);
        }

        @Override
        public void stopTimeoutTimer() {
            timeoutTask.cancel();
        }
    }

    @Test
    public void atMostTheMaximumRunAndTheRestWait() throws Exception {
        TaskQueue queue = new TaskQueue(2);
        BlockingTask[] tasks = {new BlockingTask(60000), new BlockingTask(60000), new BlockingTask(60000)};
        for (BlockingTask task : tasks) {
            queue.addTask(task);
        }
        assertTrue(tasks[0].started.await(5, TimeUnit.SECONDS));
        assertTrue(tasks[1].started.await(5, TimeUnit.SECONDS));
        // A snapshot taken without waiting: with a maximum of 2 and two tasks blocked, the third
        // must not have started.
        assertEquals(1, tasks[2].started.getCount());
        // Finishing task 0 frees one worker, which the next line expects task 2 to take.
        tasks[0].release.countDown();
        assertTrue(tasks[2].started.await(5, TimeUnit.SECONDS));
        assertTrue(tasks[0].responded.await(5, TimeUnit.SECONDS));
        assertEquals(TaskObject.RESPONSE_SUCCESS, tasks[0].response.get());
        // Releasing the remaining tasks lets their worker threads finish instead of blocking after
        // the test.
        tasks[1].release.countDown();
        tasks[2].release.countDown();
    }

    @Test
    public void aTaskThatHangsTimesOutAndItsWorkerMovesOn() throws Exception {
        TaskQueue queue = new TaskQueue(1);
        // Never released, so only the 200 ms timer can end runTask, through the interrupt recorded
        // in the interrupted latch.
        BlockingTask hanging = new BlockingTask(200);
        queue.addTask(hanging);
        assertTrue(hanging.interrupted.await(5, TimeUnit.SECONDS));
        assertTrue(hanging.responded.await(5, TimeUnit.SECONDS));
        assertEquals(TaskObject.RESPONSE_TIMEOUT_RUNNING, hanging.response.get());
        // With a maximum of 1, this task can start only if the timed-out task gave its worker
        // back.
        BlockingTask next = new BlockingTask(60000);
        queue.addTask(next);
        assertTrue(next.started.await(5, TimeUnit.SECONDS));
        next.release.countDown();
    }

    @Test
    public void anAnswerBeforeTheTimerWouldStartLeavesNothingToThrow() throws Exception {
        BlockingTask quick = new BlockingTask(60000) {
            @Override
            public void startTimeoutTimer() {
                try {
                    // Waits up to 200 ms for onTaskResponse, so when the answer comes within that
                    // time the timer is scheduled after the task has already answered. The boolean
                    // result is ignored, so it schedules either way. java.util.Timer.schedule
                    // throws IllegalStateException for a TimerTask that was already cancelled, as
                    // stopTimeoutTimer does.
                    responded.await(200, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                super.startTimeoutTimer();
            }
        };
        // Released before the task is queued, so runTask returns as soon as it starts.
        quick.release.countDown();
        new TaskQueue(1).addTask(quick);
        // The only check: the task received a response code within 5 s.
        assertTrue(quick.responded.await(5, TimeUnit.SECONDS));
    }
}
