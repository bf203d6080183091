/*
 * Keeps the DAO session from AppDatabase in a volatile field: init fills it under a lock, and
 * getSession reads it without one.
 */
package app.user;

import android.content.Context;

import com.a3733.gamebox.bean.DaoSession;

/**
 * Holds the greenDAO session of the app database. init(Context) must run once at start-up
 * (Application.onCreate) before any DAO is read; it opens the database through AppDatabase, so
 * both share one session, one database file and one upgrade path.
 */
public class DbManager {

    public static final DbManager INSTANCE = new DbManager();

    public static DbManager getInstance() {
        return INSTANCE;
    }

    public volatile DaoSession session;

    /**
     * Only the first call opens the database; later calls keep the session.
     */
    public synchronized void init(Context context) {
        if (session != null) return;
        AppDatabase database = AppDatabase.getInstance();
        // AppDatabase is opened only when it has no session yet, so a database opened elsewhere
        // first is reused, not opened again.
        if (database.getSession() == null) {
            // The application context is passed on so the database does not hold on to a page.
            database.initDatabase(context.getApplicationContext());
        }
        session = database.getSession();
    }

    /**
     * The session; throws when init has not run, since every caller reads a DAO from it at once.
     */
    public DaoSession getSession() {
        DaoSession s = session;
        if (s == null) {
            // Without init, a session that AppDatabase already holds is adopted and cached; the
            // exception comes only when neither holds one.
            s = AppDatabase.getInstance().getSession();
            if (s == null) {
                throw new IllegalStateException("DbManager.init(Context) has not been called");
            }
            session = s;
        }
        return s;
    }
}
