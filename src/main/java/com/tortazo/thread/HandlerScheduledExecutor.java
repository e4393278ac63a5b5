/*
 * Gives executor-style one-shot and repeating scheduling on top of an Android Handler, so every
 * task runs on that handler's looper thread. Immediate tasks are posted wrapped in RunnableProxy.
 * Delayed and repeating tasks are wrapped in a PeriodRunnable that reposts itself to the same
 * handler until its run count reaches maxTimes. Fixed-rate and fixed-delay differ only in whether
 * that repost happens before or after the task runs.
 */
package com.tortazo.thread;

import java.util.concurrent.TimeUnit;

public class HandlerScheduledExecutor {
    private android.os.Handler handler;

    public HandlerScheduledExecutor(android.os.Handler handler) {
        this.handler = handler;
    }

    public void execute(Runnable command) {
        this.handler.post(new RunnableProxy(command));
    }

    // Runs the command once after the delay.
    public void schedule(Runnable command, long delay, TimeUnit unit) {
        this.handler.postDelayed(new HandlerScheduledExecutor.PeriodRunnable(true, unit.toMillis(delay), command, 1), unit.toMillis(delay));
    }

    public void scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        this.handler.postDelayed(new HandlerScheduledExecutor.PeriodRunnable(true, unit.toMillis(period), command, -1), unit.toMillis(initialDelay));
    }

    public void scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit, int maxTimes) {
        this.handler.postDelayed(new HandlerScheduledExecutor.PeriodRunnable(true, unit.toMillis(period), command, maxTimes), unit.toMillis(initialDelay));
    }

    public void scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        this.handler.postDelayed(new HandlerScheduledExecutor.PeriodRunnable(false, unit.toMillis(delay), command, -1), unit.toMillis(initialDelay));
    }

    public void scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit, int maxTimes) {
        this.handler.postDelayed(new HandlerScheduledExecutor.PeriodRunnable(false, unit.toMillis(delay), command, maxTimes), unit.toMillis(initialDelay));
    }

    /**
     * A null token removes every callback and message on the handler, including any posted by
     * other code that shares it.
     */
    public void shutdown() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public void submit(Runnable command) {
        this.handler.post(new RunnableProxy(command));
    }

    /**
     * Non-static so it can reach the outer handler to repost itself. times is checked after
     * incrementing, so maxTimes 3 reposts after runs 1 and 2 and stops at run 3, while maxTimes 0
     * or 1 still gives exactly one run.
     */
    public class PeriodRunnable implements Runnable {
        private boolean isFixedDelay;
        private long delay;
        private Runnable runnable;
        private int times = 0;
        private int maxTimes;

        private PeriodRunnable(boolean isFixedDelay, long delay, Runnable runnable, int maxTimes) {
            this.isFixedDelay = isFixedDelay;
            this.delay = delay;
            this.runnable = runnable;
            this.maxTimes = maxTimes;
        }

        @Override
        public void run() {
            ++this.times;
            // A negative maxTimes repeats without limit.
            if (this.isFixedDelay && (this.maxTimes < 0 || this.times < this.maxTimes)) {
                // Reposting before the task runs makes the next start count from this start, so a
                // slow task does not push the schedule back.
                HandlerScheduledExecutor.this.handler.postDelayed(this, this.delay);
            }

            try {
                this.runnable.run();
            } catch (Throwable e) {
                // A throwing task is only printed, and both repost checks still happen, so
                // repetition continues after a failure.
                e.printStackTrace();
            }

            if (!this.isFixedDelay && (this.maxTimes < 0 || this.times < this.maxTimes)) {
                // Reposting after the task makes the delay count from the moment the task
                // finished.
                HandlerScheduledExecutor.this.handler.postDelayed(this, this.delay);
            }

        }
    }
}
