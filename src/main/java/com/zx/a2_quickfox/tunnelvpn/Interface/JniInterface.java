/*
 * Single-method callback that receives an int handle from native code.
 */
package com.zx.a2_quickfox.tunnelvpn.Interface;

/**
 * Callback from the native tunnel: a socket handle that the VPN service must protect.
 */
public interface JniInterface {
    void onTunnelCallback(int handle);
}
