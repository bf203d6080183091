/*
 * Plain entity for one search-history item: a nullable Long id, the searchKey text and an
 * updatedAt long.
 */
package com.a3733.gamebox.bean.local;

import java.io.Serializable;

public class LBeanSearchHistory implements Serializable {

    /**
     * Boxed so that null can mean no id has been assigned yet, unlike updatedAt, a primitive that
     * starts at 0.
     */
    private Long id;

    private String searchKey;

    private long updatedAt;

    public LBeanSearchHistory() {
    }

    /**
     * Parameters come in field order (id, searchKey, updatedAt) and are stored as given, with no
     * checks.
     */
    public LBeanSearchHistory(Long id, String searchKey, long updatedAt) {
        this.id = id;
        this.searchKey = searchKey;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
