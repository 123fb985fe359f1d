/*
 * Declares an object that holds one Link and can be reset.
 */
package com.talvovex.core;

public interface Linkable {
    Link getLink();

    void setLink(Link link);

	void reset();
}
