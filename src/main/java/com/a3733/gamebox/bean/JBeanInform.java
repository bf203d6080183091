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

        @SerializedName("read")
        private boolean read;

        @SerializedName("type")
        private String type;

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public String getType() {
            return type;
        }
    }
}
