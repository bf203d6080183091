/*
 * Holds one row of the LBEAN_XIAO_HAO_GAME_SEARCH table: a nullable id, a search string and a long
 * timestamp. LBeanXiaoHaoGameSearchDao builds it from a cursor through the three-argument
 * constructor and reads it back through the getters when binding.
 */
package com.a3733.gamebox.bean.local;

import java.io.Serializable;

public class LBeanXiaoHaoGameSearch implements Serializable {

    /**
     * Null until the entity is first inserted; the DAO then sets the generated row id here.
     */
    private Long id;

    private String searchXiaoHaoGame;

    private long updatedAt;

    public LBeanXiaoHaoGameSearch() {
    }

    public LBeanXiaoHaoGameSearch(Long id, String searchXiaoHaoGame, long updatedAt) {
        this.id = id;
        this.searchXiaoHaoGame = searchXiaoHaoGame;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchXiaoHaoGame() {
        return searchXiaoHaoGame;
    }

    public void setSearchXiaoHaoGame(String searchXiaoHaoGame) {
        this.searchXiaoHaoGame = searchXiaoHaoGame;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
