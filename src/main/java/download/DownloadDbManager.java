/*
 * Single shared access point to the download table. Every method holds one ReentrantLock around
 * its DownloadInfoDao call, so reads and writes from different threads do not interleave. replace
 * and update stamp the item's update time with the current clock before writing.
 */
package download;

import com.a3733.gamebox.okserver.download.DownloadInfo;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public enum DownloadDbManager {

    INSTANCE;

    public Lock lock;
    public DownloadInfoDao dao;

    DownloadDbManager() {
        lock = new ReentrantLock();
        dao = new DownloadInfoDao();
    }

    /**
     * Returns true only if deleteAll removed at least one row; an already empty table gives false.
     */
    public boolean clear() {
        lock.lock();
        try {
            return dao.deleteAll() > 0;
        } finally {
            lock.unlock();
        }
    }

    public void create(DownloadInfo item) {
        lock.lock();
        try {
            dao.create(item);
        } finally {
            lock.unlock();
        }
    }

    public void delete(String taskKey) {
        lock.lock();
        try {
            dao.deleteByTaskKey(taskKey);
        } finally {
            lock.unlock();
        }
    }

    public DownloadInfo get(String taskKey) {
        lock.lock();
        try {
            return dao.getByTaskKey(taskKey);
        } finally {
            lock.unlock();
        }
    }

    public List<DownloadInfo> getAll() {
        lock.lock();
        try {
            return dao.getAll();
        } finally {
            lock.unlock();
        }
    }

    public DownloadInfo replace(DownloadInfo item) {
        lock.lock();
        try {
            // The time is set on the caller's object, so the returned item carries the same value
            // that was written.
            item.setUpdateTime(System.currentTimeMillis());
            dao.replace(item);
        } finally {
            lock.unlock();
        }
        return item;
    }

    public void update(DownloadInfo item) {
        lock.lock();
        try {
            // Stamped inside the lock, so two concurrent updates write in the same order as their
            // timestamps.
            item.setUpdateTime(System.currentTimeMillis());
            dao.updateInfo(item);
        } finally {
            lock.unlock();
        }
    }

}
