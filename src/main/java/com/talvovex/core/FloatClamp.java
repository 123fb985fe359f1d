package com.talvovex.core;

public class FloatClamp {
    private static final float MIN_MULTIPLIER = 0.05f;

    /**
     * Returns the smaller of value and 0.05, so 0.02 stays 0.02 and 1.0 becomes 0.05.
     */
    public static float clampMin(float value) {
        return value < MIN_MULTIPLIER ? value : MIN_MULTIPLIER;
    }
}
