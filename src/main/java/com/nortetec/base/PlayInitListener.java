/*
 * Reports the play library load result; code 0 means success.
 */
package com.nortetec.base;

/**
 * Result of loading the play library: code 0 is success.
 */
public interface PlayInitListener {
    void initCallBack(int code, String msg);
}
