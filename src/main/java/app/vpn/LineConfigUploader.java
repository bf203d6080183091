/*
 * Runs after the line list is fetched. collect flattens the lines of one type across all regions.
 * The game lines are pinged once and sorted best first, and both lists go into the shared
 * GameAndVideoList. The best game line's id becomes the ServerListBean line_id, and a second
 * endpoint becomes the shared SpareAddr.
 */
package app.vpn;

import com.zx.a2_quickfox.bean.line.LineConfigInfo;
import com.zx.a2_quickfox.bean.line.SocksDefaultListBean;
import com.zx.a2_quickfox.bean.ping.GameAndVideoList;
import com.zx.a2_quickfox.bean.ping.SpareAddr;

import java.util.ArrayList;
import java.util.List;

import vpn.VpnUtils;

/**
 * Turns the fetched line list into the shared game and video server lists, the chosen server and
 * the spare address.
 */
public class LineConfigUploader {
    static final int TYPE_GAME = 1;
    static final int TYPE_VIDEO = 2;

    public static void processLineList(List<SocksDefaultListBean.LineListBean> lineList) {
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> game = collect(lineList, TYPE_GAME);
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> video = collect(lineList, TYPE_VIDEO);
        // Only game lines are pinged; video lines keep the order the server sent.
        if (!game.isEmpty()) {
            LineShuffler.getInstance().pingLines(game, 1);
        }
        GameAndVideoList lists = ServiceLocator.getInstance(GameAndVideoList.class);
        // The lists are stored before the empty check, so an empty game list still replaces the
        // previous one while the spare address and line id keep their old values.
        lists.setGameServerList(game);
        lists.setShuntServerList(video);

        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> chosen = lists.getGameServerList();
        if (chosen == null || chosen.isEmpty()) {
            return;
        }
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> pair = VpnUtils.pickDistinctEndpoints(chosen);
        // The spare is the second entry that VpnUtils.pickDistinctEndpoints returns, or the first
        // when it returns only one line.
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean spareLine = pair.size() > 1 ? pair.get(1) : pair.get(0);
        SpareAddr spareAddr = ServiceLocator.getInstance(SpareAddr.class);
        spareAddr.setIp(spareLine.getEndpointIp());
        spareAddr.setPort(spareLine.getUdp());
        spareAddr.setLineId(spareLine.getLineId());
        // The flag is true when the spare line's last test got at least one reply, read from the
        // {sent, received, average} array that pingLines stored.
        spareAddr.setPing(spareLine.getLocaldelay()[1] > 0);
        ServiceLocator.getInstance(LineConfigInfo.ServerListBean.class).setLine_id(chosen.get(0).getLineId());
    }

    static List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> collect(List<SocksDefaultListBean.LineListBean> lineList, int typeId) {
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines = new ArrayList<>();
        if (lineList == null) {
            return lines;
        }
        for (SocksDefaultListBean.LineListBean type : lineList) {
            // Types with another id, and null region or line lists, are skipped, so null input
            // gives an empty list.
            if (type.getTypeId() != typeId || type.getRegionNameList() == null) {
                continue;
            }
            for (SocksDefaultListBean.LineListBean.RegionNameListBean region : type.getRegionNameList()) {
                if (region.getLineInfoList() != null) {
                    lines.addAll(region.getLineInfoList());
                }
            }
        }
        return lines;
    }
}
