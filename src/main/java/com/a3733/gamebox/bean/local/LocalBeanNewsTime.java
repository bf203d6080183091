/*
 * Holds one row of the LOCAL_BEAN_NEWS_TIME table: a nullable id, a news id string and a long
 * click time. LocalBeanNewsTimeDao fills it from a cursor through the three-argument constructor
 * and writes it back through the getters.
 */
package com.a3733.gamebox.bean.local;

import java.io.Serializable;

public class LocalBeanNewsTime implements Serializable {

    private String beanNewsId;

    /**
     * Null before the first insert; the DAO then sets it to the generated row id.
     */
    private Long id;

    private long userClickTime;

    public LocalBeanNewsTime() {
    }

    public LocalBeanNewsTime(Long id, String beanNewsId, long userClickTime) {
        this.id = id;
        this.beanNewsId = beanNewsId;
        this.userClickTime = userClickTime;
    }

    public String getBeanNewsId() {
        return beanNewsId;
    }

    public void setBeanNewsId(String beanNewsId) {
        this.beanNewsId = beanNewsId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserClickTime() {
        return userClickTime;
    }

    public void setUserClickTime(long userClickTime) {
        this.userClickTime = userClickTime;
    }
}
