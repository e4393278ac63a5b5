/*
 * Defers tasks to the main thread's idle time. execute may be called from any thread and only adds
 * the task to a thread-safe queue. The idle handler, registered on the main looper by the
 * constructor, takes tasks off that queue. A task that throws is printed and then dropped.
 */
package com.tortazo.thread;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class IdleExecutor implements Executor, MessageQueue.IdleHandler {
    public Queue<Runnable> queue = new LinkedBlockingQueue();

    public IdleExecutor() {
        Looper.getMainLooper().getQueue().addIdleHandler(this);
    }

    @Override
    public void execute(Runnable command) {
        this.queue.add(command);
    }

    // Runs one queued task per idle pass and stays registered.
    @Override
    public boolean queueIdle() {
        Runnable runnable = this.queue.poll();
        if (runnable == null) {
            return true;
        } else {
            try {
                runnable.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return true;
        }
    }
}
