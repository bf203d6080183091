/*
 * Records a game id, a tag and two strings named source and local, all set once by the
 * constructor. With no setters, the values change afterwards only through reflection. Gson writes
 * them under the keys game_id, tag, source and local.
 */
package com.a3733.gamebox.bean.error;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageError implements Serializable {

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("tag")
    private String tag;

    @SerializedName("source")
    private String source;

    @SerializedName("local")
    private String local;

    public PackageError(String gameId, String tag, String source, String local) {
        this.gameId = gameId;
        this.tag = tag;
        this.source = source;
        this.local = local;
    }

    public String getGameId() {
        return gameId;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    public String getLocal() {
        return local;
    }
}
