/*
 * Holds the fields of a line configuration request and refreshes itself whenever the pool list is
 * replaced through setLineIds. That refresh resets the switch, app id and app status fields to
 * zero. It then pings the first game server line and merges the result into pingDto, and pings the
 * host held by the PublicTestNet instance from ServiceLocator into publicIpDto. The nested
 * PingDtoBean, LineIds and PublicTestNet types carry per-line ping results, pool entries and the
 * public host test. Any non-zero switch or app value must be set after setLineIds, because that
 * call overwrites them.
 */
package com.zx.a2_quickfox.bean.line.request;

import com.zx.a2_quickfox.bean.line.SocksDefaultListBean;
import com.zx.a2_quickfox.bean.ping.GameAndVideoList;

import vpn.VpnUtils;

import java.util.ArrayList;
import java.util.List;

import config.ConfigRepository;

import app.vpn.ServiceLocator;
import app.vpn.LineShuffler;
import app.vpn.HostPinger;

public class LineConfigRequest {
    private int appId;
    private int appStatus;
    /**
     * connectType starts at 2 rather than the int default of 0, so a request that never calls
     * setConnectType still carries 2.
     */
    private int connectType = 2;
    private int exNetworkSwitch;
    /**
     * lineId and regionId are boxed, so they can stay null, unlike the int ids that default to 0.
     */
    private Integer lineId;
    private int lineTypeId;
    private int linePoolId;
    private int lineGroupId;
    private int localDnsSwitch;
    private Integer regionId;
    private int localPrivateDnsSwitch;
    private int socialAppSwitch;
    private String regionName;
    private String type;
    private String operating;
    private String dns;
    /**
     * Both lists start empty rather than null, so the getters return a usable list and setPingDto
     * can append at once; setLineIds later replaces linePoolIds with whatever list it is given.
     */
    private List<PingDtoBean> pingDto = new ArrayList<>();
    private List<LineIds> linePoolIds = new ArrayList<>();
    private PublicTestNet publicIpDto;

    public int getAppId() {
        return appId;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getConnectType() {
        return connectType;
    }

    public String getDns() {
        return dns;
    }

    public int getExNetworkSwitch() {
        return exNetworkSwitch;
    }

    public int getLineGroupId() {
        return lineGroupId;
    }

    public Integer getLineId() {
        return lineId;
    }

    /**
     * Returns the linePoolIds field itself, so changes made to the returned list show up in the
     * request and in toString.
     */
    public List<LineIds> getLineIds() {
        return linePoolIds;
    }

    public int getLinePoolId() {
        return linePoolId;
    }

    public int getLineTypeId() {
        return lineTypeId;
    }

    public int getLocalDnsSwitch() {
        return localDnsSwitch;
    }

    public int getLocalPrivateDnsSwitch() {
        return localPrivateDnsSwitch;
    }

    public String getOperating() {
        return operating;
    }

    /**
     * Returns the live list; upPublicNet removes and appends entries through this same reference.
     */
    public List<PingDtoBean> getPingDto() {
        return pingDto;
    }

    public PublicTestNet getPublicIpDto() {
        return publicIpDto;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getSocialAppSwitch() {
        return socialAppSwitch;
    }

    public String getType() {
        return type;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setExNetworkSwitch(int exNetworkSwitch) {
        this.exNetworkSwitch = exNetworkSwitch;
    }

    public void setLineGroupId(int lineGroupId) {
        this.lineGroupId = lineGroupId;
    }

    public void setLineId(Integer lineId) {
        this.lineId = lineId;
    }

    /**
     * Stores the list as given and then runs refreshData, so this setter also triggers the ping
     * work in upPublicNet and writes 0 into exNetworkSwitch, both DNS switches, appId and
     * appStatus.
     */
    public void setLineIds(List<LineIds> linePoolIds) {
        this.linePoolIds = linePoolIds;
        refreshData();
    }

    public void setLinePoolId(int linePoolId) {
        this.linePoolId = linePoolId;
    }

    public void setLineTypeId(int lineTypeId) {
        this.lineTypeId = lineTypeId;
    }

    public void setLocalDnsSwitch(int localDnsSwitch) {
        this.localDnsSwitch = localDnsSwitch;
    }

    public void setLocalPrivateDnsSwitch(int localPrivateDnsSwitch) {
        this.localPrivateDnsSwitch = localPrivateDnsSwitch;
    }

    public void setOperating(String operating) {
        this.operating = operating;
    }

    /**
     * Appends rather than replaces: two calls leave two entries, and the first entry whose pool id
     * matches the first game line is later swapped out by upPublicNet.
     */
    public void setPingDto(PingDtoBean pingDtoBean) {
        pingDto.add(pingDtoBean);
    }

    public void setPublicIpDto(PublicTestNet publicTestNet) {
        this.publicIpDto = publicTestNet;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSocialAppSwitch(int socialAppSwitch) {
        this.socialAppSwitch = socialAppSwitch;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only the line, type, DNS, ping and pool fields; switches, app fields, region and
        // publicIpDto are left out.
        return "LineConfigRequeset{" +
                "lineId=" + lineId +
                ", lineTypeId=" + lineTypeId +
                ", type='" + type + '\'' +
                ", operating='" + operating + '\'' +
                ", dns='" + dns + '\'' +
                ", pingDto=" + pingDto +
                ", lineIds=" + linePoolIds +
                '}';
    }

    /**
     * One ping measurement for a line, filled by upPublicNet from a LineInfoListBean with total
     * and received packet counts and the delay kept as decimal text.
     */
    public static class PingDtoBean {
        private int lineId;
        private int linePoolConnectServerId;
        private int linePoolId;
        private String pingIp;
        private int receivePackage;
        /**
         * time is a String here but an Integer in PublicTestNet; upPublicNet writes it with
         * String.valueOf of an int.
         */
        private String time;
        private int totalPackage;

        public int getLineId() {
            return lineId;
        }

        public int getLinePoolConnectServerId() {
            return linePoolConnectServerId;
        }

        public int getLinePoolId() {
            return linePoolId;
        }

        public String getPingIp() {
            return pingIp;
        }

        public int getReceivePackage() {
            return receivePackage;
        }

        public String getTime() {
            return time;
        }

        public int getTotalPackage() {
            return totalPackage;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public void setLinePoolConnectServerId(int linePoolConnectServerId) {
            this.linePoolConnectServerId = linePoolConnectServerId;
        }

        public void setLinePoolId(int linePoolId) {
            this.linePoolId = linePoolId;
        }

        public void setPingIp(String pingIp) {
            this.pingIp = pingIp;
        }

        public void setReceivePackage(int receivePackage) {
            this.receivePackage = receivePackage;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTotalPackage(int totalPackage) {
            this.totalPackage = totalPackage;
        }

        @Override
        public String toString() {
            // Leaves out the three ids, so entries for different pools can print identically.
            return "PingDtoBean{" +
                    "pingIp='" + pingIp + '\'' +
                    ", time='" + time + '\'' +
                    ", totalPackage=" + totalPackage +
                    ", receivePackage=" + receivePackage +
                    '}';
        }
    }


    /**
     * One pool entry of linePoolIds; unlike the outer request, lineTypeId here is a String and
     * lineId a nullable Integer.
     */
    public static class LineIds {
        private String calculate;
        private Integer lineId;
        private int linePoolId;
        private String lineTypeId;
        private String mainType;
        private String name;

        public String getCalculate() {
            return calculate;
        }

        public Integer getLineId() {
            return lineId;
        }

        public int getLinePoolId() {
            return linePoolId;
        }

        public String getLineTypeId() {
            return lineTypeId;
        }

        public String getMainType() {
            return mainType;
        }

        public String getName() {
            return name;
        }

        public void setCalculate(String calculate) {
            this.calculate = calculate;
        }

        public void setLineId(Integer lineId) {
            this.lineId = lineId;
        }

        public void setLinePoolId(int linePoolId) {
            this.linePoolId = linePoolId;
        }

        public void setLineTypeId(String lineTypeId) {
            this.lineTypeId = lineTypeId;
        }

        public void setMainType(String mainType) {
            this.mainType = mainType;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Prints lineId inside quotes and omits calculate, linePoolId and name.
            return "LineIds{" +
                    "mainType='" + mainType + '\'' +
                    ", lineId='" + lineId + '\'' +
                    ", lineTypeId='" + lineTypeId + '\'' +
                    '}';
        }
    }

    /**
     * Result of pinging a public host: upPublicNet reads pingIp from the ServiceLocator instance
     * and writes the three counts back into that same instance.
     */
    public static class PublicTestNet {
        private String pingIp;
        /**
         * These boxed values stay null until upPublicNet fills them, which happens only when
         * pingIp is non-empty.
         */
        private Integer totalPackage;
        private Integer receivePackage;
        private Integer time;

        public String getPingIp() {
            return pingIp;
        }

        public Integer getReceivePackage() {
            return receivePackage;
        }

        public Integer getTime() {
            return time;
        }

        public Integer getTotalPackage() {
            return totalPackage;
        }

        public void setPingIp(String pingIp) {
            this.pingIp = pingIp;
        }

        public void setReceivePackage(Integer receivePackage) {
            this.receivePackage = receivePackage;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public void setTotalPackage(Integer totalPackage) {
            this.totalPackage = totalPackage;
        }

        @Override
        public String toString() {
            return "PublicTestNet{" +
                    "pingIp='" + pingIp + '\'' +
                    ", totalPackage=" + totalPackage +
                    ", receivePackage=" + receivePackage +
                    ", time=" + time +
                    '}';
        }
    }


    /**
     * Called only from setLineIds; the zero resets come first, then the ping work in upPublicNet.
     */
    private void refreshData() {
        setExNetworkSwitch(DEFAULT_SWITCH);
        setLocalPrivateDnsSwitch(DEFAULT_SWITCH);
        setLocalDnsSwitch(DEFAULT_SWITCH);
        setAppId(DEFAULT_APPS);
        setAppStatus(DEFAULT_APP_STATUS);
        uploadArea(false);
        upPublicNet();
    }

    private void upPublicNet() {
        // The game list is null if it has never been set, because setGameServerList leaves it null
        // for null or empty input.
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> gameServerList =
                ServiceLocator.getInstance(GameAndVideoList.class).getGameServerList();
        // A null or empty list is reported and ends the method early, so the public host is then
        // not pinged either.
        if (gameServerList == null || gameServerList.isEmpty()) {
            ConfigRepository.report("5", "获取线路列表数据失败");
            return;
        }

        // Only the first line of the game list is measured; a null first entry skips the ping
        // record, but the public host test below still runs.
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean = gameServerList.get(0);
        if (lineInfoListBean != null) {
            // pingLines takes a list, so the single line is wrapped in a fresh one-element list
            // and passed with 1 as the second argument.
            ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> ping = new ArrayList<>();
            ping.add(lineInfoListBean);
            LineShuffler.getInstance().pingLines(ping, 1);
            PingDtoBean pingDtoBeanUp = new PingDtoBean();
            // After pingLines returns, the line's localdelay array gives total packets at index 0
            // and received packets at index 1; testSpeedMs is cast to int before being stored as
            // text.
            pingDtoBeanUp.setPingIp(lineInfoListBean.getEndpointIp());
            pingDtoBeanUp.setTotalPackage(lineInfoListBean.getLocaldelay()[0]);
            pingDtoBeanUp.setReceivePackage(lineInfoListBean.getLocaldelay()[1]);
            pingDtoBeanUp.setTime(String.valueOf((int) lineInfoListBean.getTestSpeedMs()));
            pingDtoBeanUp.setLinePoolId(lineInfoListBean.getLinePoolId());
            pingDtoBeanUp.setLineId(lineInfoListBean.getLineId());
            pingDtoBeanUp.setLinePoolConnectServerId(lineInfoListBean.getLineConfigId());

            List<LineConfigRequest.PingDtoBean> pingDto = getPingDto();
            LineConfigRequest.PingDtoBean isChange = null;
            // Looks only for the first entry with the same pool id, so only that one is removed
            // and any later duplicates stay.
            for (int i = 0; i < pingDto.size(); i++) {
                LineConfigRequest.PingDtoBean pingDtoBean = pingDto.get(i);
                if (pingDtoBean.getLinePoolId() == pingDtoBeanUp.getLinePoolId()) {
                    isChange = pingDtoBean;
                    break;
                }
            }
            // The fresh measurement replaces an existing entry with the same pool id and moves it
            // to the end; when none matches, it is appended.
            if (isChange != null) {
                pingDto.remove(isChange);
            }
            pingDto.add(pingDtoBeanUp);
        }

        // The host to ping is read from the instance ServiceLocator returns; with a null or empty
        // pingIp, publicIpDto keeps whatever it held before.
        PublicTestNet publicTestNet = ServiceLocator.getInstance(PublicTestNet.class);
        String pingIp = publicTestNet.getPingIp();
        if (!VpnUtils.isNullOrEmpty(pingIp)) {
            // The result array is read as total packets at index 0, received at index 1 and time
            // at index 2.
            Integer[] integers = HostPinger.pingHost(pingIp);
            // A time of zero or below is stored as 500. For example, a result of {4, 0, 0} gives
            // time 500, total 4 and received 0, while {4, 4, 35} keeps time 35.
            if (integers[2] <= 0) {
                publicTestNet.setTime(500);
            } else {
                publicTestNet.setTime(integers[2]);
            }
            publicTestNet.setTotalPackage(integers[0]);
            publicTestNet.setReceivePackage(integers[1]);
            // Stores the very instance returned by ServiceLocator, so publicIpDto and that
            // instance show the same values.
            setPublicIpDto(publicTestNet);
        }
    }

    /**
     * All three defaults are 0, and refreshData writes them on every setLineIds call.
     */
    private static final int DEFAULT_SWITCH = 0;
    private static final int DEFAULT_APPS = 0;
    private static final int DEFAULT_APP_STATUS = 0;


    private void uploadArea(boolean isVpn) {
    }
}
