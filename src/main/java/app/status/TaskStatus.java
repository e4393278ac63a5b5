/*
 * Integer codes for task states, from 0 for idle through 1 running, 2 paused and 3 done to 4 for
 * failed.
 */
package app.status;

public class TaskStatus {
    public static final int STATUS_DONE = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_RUNNING = 1;
}
