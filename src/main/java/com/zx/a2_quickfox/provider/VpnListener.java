/*
 * Callbacks for a VPN start; process has an empty body by default, so a subclass only has to
 * implement success and fail.
 */
package com.zx.a2_quickfox.provider;

/**
 * Progress (0..100) and outcome of a VPN start.
 */
public abstract class VpnListener {
    public void process(int process) {
    }

    public abstract void success();

    public abstract void fail();
}
