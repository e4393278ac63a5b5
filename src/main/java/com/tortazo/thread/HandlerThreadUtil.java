/*
 * Keeps one started HandlerThread per name, plus one shared plain Handler for it, in two static
 * maps that createThread always fills together. getHandler returns that cached handler, while
 * createHandler returns a new exception-catching Handler on the same looper on every call. Both
 * methods start the thread lazily, checking once without a lock and again under the class lock.
 * The quit methods empty the maps and stop the threads, so a later call for the same name starts a
 * fresh thread.
 */
package com.tortazo.thread;

import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HandlerThreadUtil {
    private static Map<String, HandlerThread> handlerThreadMap = new HashMap();
    private static Map<String, android.os.Handler> handlerMap = new HashMap();

    public static android.os.Handler createHandler(String name) {
        if (handlerThreadMap.get(name) == null) {
            synchronized(HandlerThreadUtil.class) {
                if (handlerThreadMap.get(name) == null) {
                    createThread(name);
                }
            }
        }

        HandlerThread thread = handlerThreadMap.get(name);
        // getLooper waits until the started thread has prepared its looper, so the returned
        // handler can be used at once.
        return new Handler(thread.getLooper());
    }

    private static void createThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        thread.start();
        handlerMap.put(name, new android.os.Handler(thread.getLooper()));
        handlerThreadMap.put(name, thread);
    }

    public static android.os.Handler getHandler(String name) {
        if (handlerMap.get(name) == null) {
            synchronized(HandlerThreadUtil.class) {
                if (handlerMap.get(name) == null) {
                    createThread(name);
                }
            }
        }

        return handlerMap.get(name);
    }

    /**
     * Pending work is removed only from the cached handlers before each thread quits safely; posts
     * made through handlers from createHandler are not removed here.
     */
    public static void quit() {
        Iterator<android.os.Handler> handlerIterator = handlerMap.values().iterator();

        while(handlerIterator.hasNext()) {
            android.os.Handler handler = handlerIterator.next();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        handlerMap.clear();
        Iterator<HandlerThread> threadIterator = handlerThreadMap.values().iterator();

        while(threadIterator.hasNext()) {
            HandlerThread handlerThread = threadIterator.next();
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
        }

        handlerThreadMap.clear();
    }

    /**
     * Unlike the other quit methods, this stops the looper with quit, discarding every pending
     * message, even those already due.
     */
    public static void quit(String name) {
        android.os.Handler handler = handlerMap.remove(name);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        HandlerThread handlerThread = handlerThreadMap.remove(name);
        if (handlerThread != null) {
            handlerThread.quit();
        }

    }

    /**
     * Pending messages are not removed first, so those already due still run before each thread
     * ends, while ones scheduled for later are dropped by quitSafely.
     */
    public static void quitSafely() {
        handlerMap.clear();
        Iterator<HandlerThread> threadIterator = handlerThreadMap.values().iterator();

        while(threadIterator.hasNext()) {
            HandlerThread handlerThread = threadIterator.next();
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
        }

        handlerThreadMap.clear();
    }

    public static void quitSafely(String name) {
        handlerMap.remove(name);
        HandlerThread handlerThread = handlerThreadMap.remove(name);
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }

    }
}
