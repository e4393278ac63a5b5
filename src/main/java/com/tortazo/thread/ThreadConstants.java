/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.tortazo.thread;

public final class ThreadConstants {
    private ThreadConstants(){}
}
