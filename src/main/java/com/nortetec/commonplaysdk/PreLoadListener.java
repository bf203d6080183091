/*
 * Has a single method, so a lambda can serve as the preload callback.
 */
package com.nortetec.commonplaysdk;

/**
 * Result of preloading the play library: state 0 is success.
 */
public interface PreLoadListener {
    void onLoad(int state, String msg);
}
