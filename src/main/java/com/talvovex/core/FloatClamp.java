/*
 * Caps a float at 0.05, returning smaller values, negatives included, unchanged.
 */
package com.talvovex.core;

public class FloatClamp {
    private static final float MAX_VALUE = 0.05f;

    public static float clampMax(float value) {
        return value < MAX_VALUE ? value : MAX_VALUE;
    }
}
