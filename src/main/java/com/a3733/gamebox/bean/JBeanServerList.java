/*
 * Here data is itself a JSON array of BeanServer, not an object wrapping a list, so getData()
 * returns the list directly.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanServerList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private List<BeanServer> data;

    public List<BeanServer> getData() {
        return data;
    }
}
