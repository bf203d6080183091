/*
 * Maps DownloadInfo objects to rows of "download_table", with lookups by taskKey. Row conversion
 * in both directions is delegated to DownloadInfo's cursor and ContentValues helpers, and the
 * database comes from the DownloadInfoHelper handed to DataBaseDao.
 */
package download;

import android.content.ContentValues;
import android.database.Cursor;

import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.okserver.download.db.DownloadInfoHelper;
import com.lzy.okgo.cache.DataBaseDao;

import java.util.List;

public class DownloadInfoDao extends DataBaseDao<DownloadInfo> {

    public DownloadInfoDao() {
        super(new DownloadInfoHelper());
    }

    public int updateInfo(DownloadInfo info) {
        // Matches on taskKey only, so every row with that key gets the new values.
        return update(info, "taskKey=?", new String[]{info.getTaskKey()});
    }

    @Override
    public String getTableName() {
        return "download_table";
    }

    @Override
    public DownloadInfo parseCursorToBean(Cursor cursor) {
        return DownloadInfo.fromCursor(cursor);
    }

    @Override
    public ContentValues getContentValues(DownloadInfo downloadInfo) {
        return DownloadInfo.buildContentValues(downloadInfo);
    }

    public DownloadInfo getByTaskKey(String taskKey) {
        // If several rows share a taskKey the first one returned is used; no match gives null.
        List<DownloadInfo> list = get("taskKey=?", new String[]{taskKey});
        if (list.size() > 0)
            return list.get(0);
        else
            return null;
    }

    public void deleteByTaskKey(String taskKey) {
        delete("taskKey=?", new String[]{taskKey});
    }

    @Override
    public List<DownloadInfo> getAll() {
        // Ordered by _id, lowest first.
        return get(null, null, null, null, null, "_id ASC", null);
    }

}
