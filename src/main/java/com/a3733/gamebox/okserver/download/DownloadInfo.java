/*
 * Holds one download task's data and moves it to and from a database row. buildContentValues turns
 * the fields into column values, and fromCursor rebuilds an instance from a row; the nested game
 * bean is stored as a Gson JSON string in the gameInfo column. The column-name constants are
 * shared with the table definition, so renaming a constant renames the column in both places. Many
 * getters are aliases over the same field, and the game-level getters read through gameInfo,
 * returning null, 0 or an empty string when it is absent.
 */
package com.a3733.gamebox.okserver.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;

/**
 * One download task and its row in download_table. The task key is the game id. States: 0 none,
 * 1 waiting, 2 preparing, 3 downloading, 4 paused, 5 finished, 6 error, 7 removed.
 */
public class DownloadInfo implements Serializable {

    /**
     * DownloadInfoHelper builds download_table from these same constants, and fromCursor looks
     * each one up by name.
     */
    public static final String ID = "_id";
    public static final String TASK_KEY = "taskKey";
    public static final String URL = "url";
    public static final String TARGET_FOLDER = "targetFolder";
    public static final String TARGET_PATH = "targetPath";
    public static final String FILE_NAME = "fileName";
    public static final String PROGRESS = "progress";
    public static final String TOTAL_LENGTH = "totalLength";
    public static final String DOWNLOAD_LENGTH = "downloadLength";
    public static final String NETWORK_SPEED = "networkSpeed";
    public static final String STATE = "state";
    public static final String TYPE = "type";
    public static final String CREATE_TIME = "createTime";
    public static final String UPDATE_TIME = "updateTime";
    public static final String GAME_INFO = "gameInfo";

    /**
     * Filled only by fromCursor from the _id column; buildContentValues leaves it out, so an
     * insert lets AUTOINCREMENT pick it.
     */
    public long rowId;
    public String taskKey;
    public String url;
    public String targetFolder;
    public String targetPath;
    public String fileName;
    public float progress;
    public long totalLength;
    public long downloadLength;
    public long networkSpeed;
    public int state;
    public int type;
    public long createTime;
    public long updateTime;
    /**
     * Persisted as JSON text rather than as columns of its own; may be null.
     */
    public GameInfoBean gameInfo;

    /**
     * Puts every persisted field except rowId. Numeric fields go in as their Java types, and a
     * null game bean is written as a null column value rather than as JSON text.
     */
    public static ContentValues buildContentValues(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put(TASK_KEY, info.taskKey);
        values.put(URL, info.url);
        values.put(TARGET_FOLDER, info.targetFolder);
        values.put(TARGET_PATH, info.targetPath);
        values.put(FILE_NAME, info.fileName);
        values.put(PROGRESS, info.progress);
        values.put(TOTAL_LENGTH, info.totalLength);
        values.put(DOWNLOAD_LENGTH, info.downloadLength);
        values.put(NETWORK_SPEED, info.networkSpeed);
        values.put(STATE, info.state);
        values.put(TYPE, info.type);
        values.put(CREATE_TIME, info.createTime);
        values.put(UPDATE_TIME, info.updateTime);
        // A fresh Gson is made per call; the JSON written here is what fromCursor parses back into
        // GameInfoBean.
        values.put(GAME_INFO, info.gameInfo == null ? null : new Gson().toJson(info.gameInfo));
        return values;
    }

    /**
     * Reads every column by name, so the cursor must carry all of them, as a query selecting whole
     * download_table rows does; column order does not matter.
     */
    public static DownloadInfo fromCursor(Cursor cursor) {
        DownloadInfo info = new DownloadInfo();
        info.rowId = cursor.getLong(cursor.getColumnIndex(ID));
        info.taskKey = cursor.getString(cursor.getColumnIndex(TASK_KEY));
        info.url = cursor.getString(cursor.getColumnIndex(URL));
        info.targetFolder = cursor.getString(cursor.getColumnIndex(TARGET_FOLDER));
        info.targetPath = cursor.getString(cursor.getColumnIndex(TARGET_PATH));
        info.fileName = cursor.getString(cursor.getColumnIndex(FILE_NAME));
        info.progress = cursor.getFloat(cursor.getColumnIndex(PROGRESS));
        info.totalLength = cursor.getLong(cursor.getColumnIndex(TOTAL_LENGTH));
        info.downloadLength = cursor.getLong(cursor.getColumnIndex(DOWNLOAD_LENGTH));
        info.networkSpeed = cursor.getLong(cursor.getColumnIndex(NETWORK_SPEED));
        info.state = cursor.getInt(cursor.getColumnIndex(STATE));
        info.type = cursor.getInt(cursor.getColumnIndex(TYPE));
        info.createTime = cursor.getLong(cursor.getColumnIndex(CREATE_TIME));
        info.updateTime = cursor.getLong(cursor.getColumnIndex(UPDATE_TIME));
        String json = cursor.getString(cursor.getColumnIndex(GAME_INFO));
        // A null or empty gameInfo column leaves gameInfo null, so the game getters below fall
        // back to their defaults.
        if (!TextUtils.isEmpty(json)) {
            info.gameInfo = new Gson().fromJson(json, GameInfoBean.class);
        }
        return info;
    }

    /**
     * Alias of getTaskKey; getGameId and setGameId also read and write the same field.
     */
    public String getId() {
        return taskKey;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    /** The game id is the task key. */
    public String getGameId() {
        return taskKey;
    }

    public void setGameId(String gameId) {
        this.taskKey = gameId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    /**
     * Returns the stored path as is, which may still be null; getTargetFile is the getter that
     * derives it.
     */
    public String getFilePath() {
        return targetPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Where the file goes: the recorded path, or folder and file name once those are set. */
    public File getTargetFile() {
        // Side effect: an empty targetPath is filled in and kept, so later calls reuse it even if
        // targetFolder or fileName change afterwards. For example, folder /sdcard/dl and name
        // a.apk give /sdcard/dl/a.apk. A null folder makes File treat the name alone as the path,
        // which getAbsolutePath then resolves against the working directory.
        if (TextUtils.isEmpty(targetPath)) {
            targetPath = new File(targetFolder, fileName).getAbsolutePath();
        }
        return new File(targetPath);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * getTotalSize, getDownloadedSize and getSpeed are read-only aliases of the length and speed
     * fields.
     */
    public long getTotalSize() {
        return totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public long getDownloadedSize() {
        return downloadLength;
    }

    /** Bytes per second. */
    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public void setNetworkSpeed(long networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    public long getSpeed() {
        return networkSpeed;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Alias of getState; it returns the same task state number.
     */
    public int getDownloadState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public GameInfoBean getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfoBean gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * The game-level getters from here on return null when no game bean is attached;
     * getVersionCode falls back to 0 and getSummary to an empty string.
     */
    public String getPackageName() {
        return gameInfo == null ? null : gameInfo.getPackageName();
    }

    public String getGameName() {
        return gameInfo == null ? null : gameInfo.getTitle();
    }

    public String getTitle() {
        return getGameName();
    }

    public String getIconUrl() {
        return gameInfo == null ? null : gameInfo.getTitlepic();
    }

    /** The line under the game name in the download lists: the game's version, "" when unknown. */
    public String getSummary() {
        return gameInfo == null || gameInfo.getVersion() == null ? "" : gameInfo.getVersion();
    }

    public int getVersionCode() {
        return gameInfo == null ? 0 : gameInfo.getVersionCode();
    }

    public String getLicenseMd5() {
        return gameInfo == null ? null : gameInfo.getLicenseMd5();
    }

    /** Where the download was started from, for the statistics tags. */
    public String getTag() {
        return gameInfo == null ? null : gameInfo.getDownloadFrom();
    }

    public String getTaskTag() {
        return getTag();
    }

    public boolean isSandbox() {
        // Only a sandbox value of exactly 1 counts; 0, any other number or a missing bean gives
        // false.
        return gameInfo != null && gameInfo.getSandbox() == 1;
    }

    public void setSandbox(int sandbox) {
        // Creates an empty game bean when none is attached, so the flag is kept and reaches the
        // row's JSON on the next save; the bean's other fields stay null or 0.
        if (gameInfo == null) {
            gameInfo = new GameInfoBean();
        }
        gameInfo.setSandbox(sandbox);
    }

    /** The game's fields a download needs once the game bean is gone; kept as JSON in the row. */
    public static class GameInfoBean implements Serializable {
        /**
         * Field names are the JSON keys Gson writes into the gameInfo column, so renaming one
         * drops that value from rows already saved. The bean is Serializable because DownloadInfo
         * holds it, and Java serialization of a DownloadInfo needs every field to be serializable.
         */
        public String title;
        public String titlepic;
        public String packageName;
        public String version;
        public int versionCode;
        public String classid;
        public String licenseMd5;
        /**
         * addSandbox, isSandboxOpen and sandbox are separate ints; only sandbox is read and
         * written by the outer isSandbox and setSandbox.
         */
        public int addSandbox;
        public int isSandboxOpen;
        public int sandbox;
        public String downloadFrom;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitlepic() {
            return titlepic;
        }

        public void setTitlepic(String titlepic) {
            this.titlepic = titlepic;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getLicenseMd5() {
            return licenseMd5;
        }

        public void setLicenseMd5(String licenseMd5) {
            this.licenseMd5 = licenseMd5;
        }

        public int getAddSandbox() {
            return addSandbox;
        }

        public void setAddSandbox(int addSandbox) {
            this.addSandbox = addSandbox;
        }

        public int getIsSandboxOpen() {
            return isSandboxOpen;
        }

        public void setIsSandboxOpen(int isSandboxOpen) {
            this.isSandboxOpen = isSandboxOpen;
        }

        public int getSandbox() {
            return sandbox;
        }

        public void setSandbox(int sandbox) {
            this.sandbox = sandbox;
        }

        public String getDownloadFrom() {
            return downloadFrom;
        }

        public void setDownloadFrom(String downloadFrom) {
            this.downloadFrom = downloadFrom;
        }
    }
}
