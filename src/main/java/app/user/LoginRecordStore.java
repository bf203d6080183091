/*
 * Stores and queries saved login records in a database table through a DAO that comes from
 * AppDatabase's session. A lookup returns the newest row for a username, and saveLogin uses it to
 * decide between update and insert. The recent-login queries return up to 20 rows ordered by login
 * time, newest first.
 */
package app.user;

import app.util.PasswordCrypto;
import com.a3733.gamebox.bean.local.BeanUserLogin;
import com.a3733.gamebox.bean.local.BeanUserLoginDao;

import java.util.List;

/**
 * 登录记录存储 —— 通过 GreenDao 操作 BeanUserLogin 表
 */
public class LoginRecordStore {

    /**
     * Created on the first getInstance call and kept afterwards, so the DAO lookup in the
     * constructor runs once for the lifetime of the instance.
     */
    public static LoginRecordStore instance;

    public BeanUserLoginDao dao;

    public LoginRecordStore() {
        AppDatabase database = AppDatabase.getInstance();
        dao = database.getDaoSession().getBeanUserLoginDao();
    }

    public static LoginRecordStore getInstance() {
        if (instance == null) {
            instance = new LoginRecordStore();
        }
        return instance;
    }

    public BeanUserLogin findByUsername(String username) {
        // Several rows can share a username; this picks the one with the largest LoginMillis.
        List<BeanUserLogin> results = dao.queryBuilder()
                .where(BeanUserLoginDao.Properties.Username.eq(username))
                .orderDesc(BeanUserLoginDao.Properties.LoginMillis)
                .limit(1)
                .list();
        // Returns null when no row matches.
        return results.isEmpty() ? null : results.get(0);
    }

    public BeanUserLoginDao getDao() {
        return dao;
    }

    /**
     * The query runs again on every call, so results reflect the latest saves; callers get at most
     * 20 rows.
     */
    public final List<BeanUserLogin> queryRecentLogins() {
        return dao.queryBuilder()
                .orderDesc(BeanUserLoginDao.Properties.LoginMillis)
                .limit(20)
                .list();
    }

    public List<BeanUserLogin> getRecentLogins() {
        return queryRecentLogins();
    }

    public BeanUserLogin getLoginAt(int index) {
        // The bound is the size of the 20-row query, so an index past it returns null.
        List<BeanUserLogin> recent = queryRecentLogins();
        // A negative index is not caught here and reaches List.get, which throws.
        if (index >= recent.size()) return null;
        return recent.get(index);
    }

    public boolean hasLogins() {
        // Counts every row in the table, not just the 20 that the recent queries return.
        return dao.count() > 0;
    }

    public void saveLogin(String username, String password, String ivAvatar) {
        // A null avatar is stored as an empty string.
        if (ivAvatar == null) ivAvatar = "";
        // Only the encrypted form of the password is written to either branch.
        String encryptedPwd = PasswordCrypto.encrypt(password);

        BeanUserLogin existing = findByUsername(username);
        if (existing != null) {
            existing.setPassword(encryptedPwd);
            existing.setIvAvatar(ivAvatar);
            // Refreshing LoginMillis moves this record to the front of queryRecentLogins.
            existing.setLoginMillis(System.currentTimeMillis());
            dao.update(existing);
        } else {
            BeanUserLogin record = new BeanUserLogin();
            record.setUsername(username);
            record.setPassword(encryptedPwd);
            record.setIvAvatar(ivAvatar);
            record.setLoginMillis(System.currentTimeMillis());
            dao.insert(record);
        }
    }

}
