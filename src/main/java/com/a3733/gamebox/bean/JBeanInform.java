/*
 * Reads notices from a top-level data_list array, not from a data object. Each Data item carries
 * an id, title, content, creation time, type and a read flag.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanInform extends JBeanBase implements Serializable {

    @SerializedName("data_list")
    private List<JBeanInform.Data> dataList;

    public List<JBeanInform.Data> getDataList() {
        return dataList;
    }

    public static class Data implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;

        @SerializedName("content")
        private String content;

        @SerializedName("create_time")
        private String createTime;

        /**
         * read is the only mutable field. setRead changes only the in-memory flag; nothing here
         * sends it back to the server.
         */
        @SerializedName("read")
        private boolean read;

        @SerializedName("type")
        private String type;

        /**
         * A missing read key yields false.
         */
        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
