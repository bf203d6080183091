// Stand-in for the quickfox VPN tunnel core (native packet routing), which these machines lack.
// Starting routing or tunneling fails and reports that the tunnel is not available.
package com.zx.a2_quickfox.tunnelvpn.VpnTunnel;

import android.content.Context;
import android.net.VpnService;

import java.util.ArrayList;
import java.util.List;

public class Tunnel {

    public interface HostService {
        String getAppName();

        Context getContext();

        VpnService getVpnService();

        VpnService.Builder newVpnServiceBuilder();

        boolean getGoogleDNS();

        ArrayList<String> getPacketNameList();

        int getAppListType();

        void onDiagnosticMessage(String message);

        void onTunnelConnected();

        void onVpnEstablished();

        void dispatchBroadcast(String data, int tag);
    }

    public static class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }
    }

    private final HostService mHostService;

    private Tunnel(HostService hostService) {
        mHostService = hostService;
    }

    public static Tunnel newTunnel(HostService hostService) {
        return new Tunnel(hostService);
    }

    public int startRouting(List<String> dnsList) throws Exception {
        throw new Exception("quickfox tunnel not available");
    }

    public boolean startTunneling() {
        mHostService.onDiagnosticMessage("quickfox tunnel not available");
        return false;
    }

    public void stop() {
    }
}
