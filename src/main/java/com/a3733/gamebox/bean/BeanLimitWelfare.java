/*
 * Gson target for a response whose "list" holds groups, each with start and end times, an int view
 * type and an "info" list of entries. Each entry carries an id, a goods name, an int exStatus and
 * the counts restNum, maxExNum and useGoldNum. All counts are plain ints, so absent keys read as
 * 0, which callers cannot tell apart from a real zero.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanLimitWelfare implements Serializable {

    @SerializedName("list")
    private List<BeanLimitWelfare.ListBean> list;

    public List<BeanLimitWelfare.ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        /**
         * Times stay as the raw JSON text; nothing here parses them into dates.
         */
        @SerializedName("end_time")
        private String endTime;

        @SerializedName("info")
        private List<BeanLimitWelfare.ListBean.InfoBean> info;

        @SerializedName("start_time")
        private String startTime;

        @SerializedName("view_type")
        private int viewType;

        public String getEndTime() {
            return endTime;
        }

        public List<BeanLimitWelfare.ListBean.InfoBean> getInfo() {
            return info;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getViewType() {
            return viewType;
        }

        public static class InfoBean implements Serializable {

            @SerializedName("ex_status")
            private int exStatus;

            @SerializedName("goods_name")
            private String goodsName;

            @SerializedName("id")
            private int id;

            @SerializedName("max_ex_num")
            private int maxExNum;

            @SerializedName("rest_num")
            private int restNum;

            @SerializedName("use_gold_num")
            private int useGoldNum;

            public int getExStatus() {
                return exStatus;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getId() {
                return id;
            }

            public int getMaxExNum() {
                return maxExNum;
            }

            public int getRestNum() {
                return restNum;
            }

            public int getUseGoldNum() {
                return useGoldNum;
            }
        }
    }
}
