/*
 * Gson maps a response whose data key holds a single BeanComment, which is null when that key is
 * absent.
 */
package com.a3733.gamebox.bean.cy;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanComment extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanComment data;

    public BeanComment getData() {
        return data;
    }
}
