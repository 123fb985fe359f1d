/*
 * Declares something that can be started and attached to a Linkable parent.
 */
package com.talvovex.core;

public interface Link {
    void start();

    void attach(Linkable parent);
}
