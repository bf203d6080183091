/*
 * Eagerly created singleton whose one field is read and written under the same lock, so a manager
 * set on one thread is seen by a later get on another.
 */
package com.zx.a2_quickfox.tunnelvpn.VpnTunnel;

/**
 * Process-wide holder of the running service's TunnelManager; null while no tunnel runs.
 */
public class TunnelState {
    private static final TunnelState sTunnelState = new TunnelState();
    private TunnelManager mTunnelManager;

    public static TunnelState getTunnelState() {
        return sTunnelState;
    }

    public synchronized void setTunnelManager(TunnelManager tunnelManager) {
        mTunnelManager = tunnelManager;
    }

    public synchronized TunnelManager getTunnelManager() {
        return mTunnelManager;
    }
}
