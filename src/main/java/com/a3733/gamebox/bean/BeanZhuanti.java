/*
 * Parses a JSON object whose single info key holds a nested record with an id, a numeric scale, a
 * description, a title and a title picture. The outer class only hands out that nested InfoBean,
 * and every field is read-only once Gson has filled it.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanZhuanti implements Serializable {

    @SerializedName("info")
    private InfoBean info;

    /**
     * Returns null when the JSON has no info key, so callers must check it before reading any
     * InfoBean field.
     */
    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {

        @SerializedName("id")
        private int id;

        /**
         * Kept as a double, so fractional values survive parsing; a missing key leaves 0.0.
         */
        @SerializedName("scale")
        private double scale;

        @SerializedName("subject_desc")
        private String subjectDesc;

        @SerializedName("title")
        private String title;

        @SerializedName("titlepic")
        private String titlepic;

        public int getId() {
            return id;
        }

        public double getScale() {
            return scale;
        }

        public String getSubjectDesc() {
            return subjectDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlepic() {
            return titlepic;
        }
    }
}
