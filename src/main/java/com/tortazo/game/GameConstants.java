/*
 * Holds no members, and its private constructor keeps it from ever being instantiated.
 */
package com.tortazo.game;

public final class GameConstants {
    private GameConstants(){}
}
