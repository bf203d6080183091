package com.nortetec.commonplaysdk.base;

/**
 * Marks the SDK entry classes that answer the base info of a play (client token, versions).
 */
public interface IBaseInfo {
}
