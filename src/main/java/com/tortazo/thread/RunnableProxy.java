package com.tortazo.thread;

/** Runs a task and swallows what it throws, as this package's handlers do. */
public class RunnableProxy implements Runnable {
    private final Runnable runnable;

    public RunnableProxy(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
