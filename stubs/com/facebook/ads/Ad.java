/*
 * Only destroy is declared.
 */
package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached here. */
public interface Ad {
    void destroy();
}
