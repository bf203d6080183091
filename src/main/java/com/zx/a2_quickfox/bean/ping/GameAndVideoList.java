/*
 * Keeps two filtered and reordered copies of server line lists, one for game traffic and one read
 * back through getVideoServerList. Each setter copies its input and drops lines of grade 1. When
 * the first remaining line's localdelay[2] is above 500, timeOutLines moves two picked lines to
 * the front. At 500 or below, the game setter instead brings a line with another config id to
 * index 1. LineConfigRequest reads the game list through ServiceLocator.
 */
package com.zx.a2_quickfox.bean.ping;

import com.zx.a2_quickfox.bean.line.SocksDefaultListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import config.ConfigRepository;

public class GameAndVideoList {
    private Random random = new Random();
    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> gameServerList = null;
    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> shuntServerList = null;

    // 随机挑两条线路（优先 poolLineType 为 1 的）放到最前面
    private void timeOutLines(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> src) {
        // src must be non-empty, since random.nextInt(0) throws IllegalArgumentException; both
        // callers check the size first.
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> collect = src.stream().filter(st -> {
            return st.getPoolLineType() == 1;
        }).collect(Collectors.toList());
        ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> list = new ArrayList<>();
        if (collect.size() == 0) {
            int first = random.nextInt(src.size());
            list.add(src.get(first));
            // The second pick is offset from the first by 1 to size-1 places, so it differs
            // whenever there are two or more lines. For example, size 5, first 3 and draw 2 give
            // (3+1+2)%5 = 1; a one-line list takes the same line twice.
            list.add(src.get(src.size() > 1 ? (first + 1 + random.nextInt(src.size() - 1)) % src.size() : first));
        } else if (collect.size() == 1) {
            // With a single preferred line, that line fills both slots and so ends up at both
            // index 0 and index 1 of src.
            list.add(collect.get(0));
            list.add(collect.get(0));
        } else {
            int first = random.nextInt(collect.size());
            list.add(collect.get(first));
            list.add(collect.get((first + 1 + random.nextInt(collect.size() - 1)) % collect.size()));
        }

        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean : list) {
            // The picks are removed before being inserted at 0 and 1, and src is changed in place.
            src.remove(lineInfoListBean);
        }

        src.add(0, list.get(0));
        src.add(1, list.get(1));
    }

    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> getGameServerList() {
        return gameServerList;
    }

    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> getVideoServerList() {
        return shuntServerList;
    }

    /**
     * Returns null and keeps the old list on null or empty input. Otherwise it stores and returns
     * the copy, which is empty if every line has grade 1. Reordering needs at least two remaining
     * lines.
     */
    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> setGameServerList(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> gameServer) {
        if (gameServer != null && gameServer.size() > 0) {
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> copy = new ArrayList<>(gameServer);
            copy.removeIf(lineInfoListBean -> lineInfoListBean.getLineGrade() == 1);
            if (copy.size() > 1) {
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean oldServer = copy.get(0);
                if (oldServer.getLocaldelay()[2] <= 500) {
                    // 把第一条配置不同的线路（没有则为最后一条）移到第二位
                    SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean remove = null;
                    // Index 0 is compared with itself and never ends the loop. For example, config
                    // ids [7, 7, 9, 4] become [7, 9, 7, 4], and [7, 7, 7] moves the last 7 to
                    // index 1.
                    for (int i = 0; i < copy.size(); i++) {
                        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean newServer = copy.get(i);
                        remove = newServer;
                        if (newServer.getLineConfigId() != oldServer.getLineConfigId()) {
                            break;
                        }
                    }
                    copy.remove(remove);
                    copy.add(1, remove);
                } else {
                    timeOutLines(copy);
                }
            }

            gameServerList = copy;
            return copy;
        }
        return null;
    }

    /**
     * Filters like setGameServerList but has no config-id step and no return value; null or empty
     * input leaves the old list in place.
     */
    public void setShuntServerList(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> shuntServer) {
        if (shuntServer == null || shuntServer.size() == 0) return;
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> copy = new ArrayList<>(shuntServer);
        copy.removeIf(lineInfoListBean -> lineInfoListBean.getLineGrade() == 1);
        if (copy.size() > 0) {
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean infoListBean = copy.get(0);
            // The report is sent only when the first line's localdelay[2] exceeds 500, before the
            // reordering.
            if (infoListBean.getLocaldelay()[2] > 500) {
                ConfigRepository.report("3", "ping丢包");
                timeOutLines(copy);//挑两条线路放到最前
            }
        }
        shuntServerList = copy;
    }

    @Override
    public String toString() {
        // Only the game list is printed.
        return "GameAndVideoList{" +
                "gameServerList=" + gameServerList +
                '}';
    }
}
