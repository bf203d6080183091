// Stand-in for the Reyun tracking (attribution) SDK: events are recorded locally (logged); nothing
// is sent and there is no tracking device id.
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
}
