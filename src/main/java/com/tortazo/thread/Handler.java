/*
 * Defaults to the main thread's looper when no looper is given, and catches any Throwable raised
 * while dispatching a message or callback, printing its stack trace instead of letting it escape
 * the looper loop. removeAllMessage passes a null token, which clears every pending callback and
 * message on this handler.
 */
package com.tortazo.thread;

import android.os.Looper;
import android.os.Message;

public class Handler extends android.os.Handler {
    public Handler() {
        this(Looper.getMainLooper());
    }

    public Handler(Callback callback) {
        this(Looper.getMainLooper(), callback);
    }

    public Handler(Looper looper) {
        this(looper, null);
    }

    public Handler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void removeAllMessage() {
        this.removeCallbacksAndMessages(null);
    }
}
