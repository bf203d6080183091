package com.baidu.armvm.log;

/**
 * Log type numbers passed as the numeric tag of SWLog.
 */
public interface ILogTypes {
}
