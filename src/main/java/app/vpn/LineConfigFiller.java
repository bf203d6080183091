/*
 * Reads rate limits and completes a LineConfigInfo from the shared instances that ServiceLocator
 * hands out and that LineConfigUploader fills after the line test. Each speed limit comes from the
 * first line of its list, which is the best game line once LineShuffler has sorted the game list.
 * The limit is 0 for an empty or null list.
 */
package app.vpn;

import com.zx.a2_quickfox.bean.line.LineConfigInfo;
import com.zx.a2_quickfox.bean.line.SocksDefaultListBean;
import com.zx.a2_quickfox.bean.ping.GameAndVideoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Rate limits and the chosen server for the tunnel config, from the shared line lists.
 */
public class LineConfigFiller {

    public static int getGameSpeedLimit() {
        return firstSpeedLimit(ServiceLocator.getInstance(GameAndVideoList.class).getGameServerList());
    }

    public static int getVideoSpeedLimit() {
        return firstSpeedLimit(ServiceLocator.getInstance(GameAndVideoList.class).getVideoServerList());
    }

    private static int firstSpeedLimit(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines) {
        return lines == null || lines.isEmpty() ? 0 : lines.get(0).getSpeedLimit();
    }

    /**
     * Puts the chosen server into the config and makes sure the app list exists.
     */
    public static void fillLineConfig(LineConfigInfo lineConfigInfo) {
        // The config gets the shared ServerListBean instance itself, whose line_id
        // LineConfigUploader sets to the chosen line.
        lineConfigInfo.setServer_list(ServiceLocator.getInstance(LineConfigInfo.ServerListBean.class));
        if (lineConfigInfo.getLocal_config() == null) {
            lineConfigInfo.setLocal_config(new LineConfigInfo.LocalConfigBean());
        }
        if (lineConfigInfo.getApp_list() == null) {
            lineConfigInfo.setApp_list(new LineConfigInfo.AppListBean());
        }
        if (lineConfigInfo.getApp_list().getList() == null) {
            lineConfigInfo.getApp_list().setList(new ArrayList<>());
        }
    }
}
