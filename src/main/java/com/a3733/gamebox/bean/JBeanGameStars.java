/*
 * Wraps a response whose data object carries two integer codes, status and collection_status. Both
 * default to 0 when the server leaves them out, so 0 cannot be told apart from a missing key.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanGameStars extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("collection_status")
        private int collectionStatus;

        @SerializedName("status")
        private int status;

        public int getCollectionStatus() {
            return collectionStatus;
        }

        public int getStatus() {
            return status;
        }
    }
}
