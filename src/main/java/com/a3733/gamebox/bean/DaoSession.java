/*
 * Holds one ready DAO per local table, all bound to the database and identity-scope type passed in
 * by DaoMaster.newSession. The constructor runs in three fixed steps: clone each table's DaoConfig
 * from the master's map and give it a fresh identity scope, build each DAO on its config and this
 * session, then register each DAO under its entity class. Because the configs are cloned, sessions
 * never share cached entities. clear() empties those per-session caches, and the getters return
 * the same DAO instances for the whole life of the session.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.local.BeanUserLogin;
import com.a3733.gamebox.bean.local.BeanUserLoginDao;
import com.a3733.gamebox.bean.local.LBeanSearchHistory;
import com.a3733.gamebox.bean.local.LBeanSearchHistoryDao;
import com.a3733.gamebox.bean.local.LBeanUpdateAlert;
import com.a3733.gamebox.bean.local.LBeanUpdateAlertDao;
import com.a3733.gamebox.bean.local.LBeanXiaoHaoGameSearch;
import com.a3733.gamebox.bean.local.LBeanXiaoHaoGameSearchDao;
import com.a3733.gamebox.bean.local.LocalBeanNewsTime;
import com.a3733.gamebox.bean.local.LocalBeanNewsTimeDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, all sharing the database and identity scope the session was made
 * with (see DaoMaster.newSession).
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The cloned configs are kept as fields because they own the identity scopes that clear() must
     * reach; the DAOs share the same objects.
     */
    private final DaoConfig beanUserDaoConfig;
    private final DaoConfig beanConfigCardTabDaoConfig;
    private final DaoConfig beanConfigHotSearchDaoConfig;
    private final DaoConfig beanConfigKefuDaoConfig;
    private final DaoConfig beanConfigRankingTabDaoConfig;
    private final DaoConfig beanIPDaoConfig;
    private final DaoConfig beanMakeGoldDaoConfig;
    private final DaoConfig beanPushAdDaoConfig;
    private final DaoConfig beanUserLoginDaoConfig;
    private final DaoConfig lBeanSearchHistoryDaoConfig;
    private final DaoConfig lBeanUpdateAlertDaoConfig;
    private final DaoConfig lBeanXiaoHaoGameSearchDaoConfig;
    private final DaoConfig localBeanNewsTimeDaoConfig;

    /**
     * Final and built once in the constructor, so every getter call returns the same DAO.
     */
    private final BeanUserDao beanUserDao;
    private final BeanConfigCardTabDao beanConfigCardTabDao;
    private final BeanConfigHotSearchDao beanConfigHotSearchDao;
    private final BeanConfigKefuDao beanConfigKefuDao;
    private final BeanConfigRankingTabDao beanConfigRankingTabDao;
    private final BeanIPDao beanIPDao;
    private final BeanMakeGoldDao beanMakeGoldDao;
    private final BeanPushAdDao beanPushAdDao;
    private final BeanUserLoginDao beanUserLoginDao;
    private final LBeanSearchHistoryDao lBeanSearchHistoryDao;
    private final LBeanUpdateAlertDao lBeanUpdateAlertDao;
    private final LBeanXiaoHaoGameSearchDao lBeanXiaoHaoGameSearchDao;
    private final LocalBeanNewsTimeDao localBeanNewsTimeDao;

    /**
     * Each DaoConfig in the map is cloned, so the session gets its own identity scope per table.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Must run first, because the parent stores the database that the DAOs and the generic
        // session methods use.
        super(db);

        // Every config must exist before its DAO is constructed, since each DAO is built on top of
        // its config.
        beanUserDaoConfig = config(daoConfigMap, BeanUserDao.class, type);
        beanConfigCardTabDaoConfig = config(daoConfigMap, BeanConfigCardTabDao.class, type);
        beanConfigHotSearchDaoConfig = config(daoConfigMap, BeanConfigHotSearchDao.class, type);
        beanConfigKefuDaoConfig = config(daoConfigMap, BeanConfigKefuDao.class, type);
        beanConfigRankingTabDaoConfig = config(daoConfigMap, BeanConfigRankingTabDao.class, type);
        beanIPDaoConfig = config(daoConfigMap, BeanIPDao.class, type);
        beanMakeGoldDaoConfig = config(daoConfigMap, BeanMakeGoldDao.class, type);
        beanPushAdDaoConfig = config(daoConfigMap, BeanPushAdDao.class, type);
        beanUserLoginDaoConfig = config(daoConfigMap, BeanUserLoginDao.class, type);
        lBeanSearchHistoryDaoConfig = config(daoConfigMap, LBeanSearchHistoryDao.class, type);
        lBeanUpdateAlertDaoConfig = config(daoConfigMap, LBeanUpdateAlertDao.class, type);
        lBeanXiaoHaoGameSearchDaoConfig = config(daoConfigMap, LBeanXiaoHaoGameSearchDao.class, type);
        localBeanNewsTimeDaoConfig = config(daoConfigMap, LocalBeanNewsTimeDao.class, type);

        // Each DAO gets this session, which lets greenDAO link the entities it loads back to the
        // session.
        beanUserDao = new BeanUserDao(beanUserDaoConfig, this);
        beanConfigCardTabDao = new BeanConfigCardTabDao(beanConfigCardTabDaoConfig, this);
        beanConfigHotSearchDao = new BeanConfigHotSearchDao(beanConfigHotSearchDaoConfig, this);
        beanConfigKefuDao = new BeanConfigKefuDao(beanConfigKefuDaoConfig, this);
        beanConfigRankingTabDao = new BeanConfigRankingTabDao(beanConfigRankingTabDaoConfig, this);
        beanIPDao = new BeanIPDao(beanIPDaoConfig, this);
        beanMakeGoldDao = new BeanMakeGoldDao(beanMakeGoldDaoConfig, this);
        beanPushAdDao = new BeanPushAdDao(beanPushAdDaoConfig, this);
        beanUserLoginDao = new BeanUserLoginDao(beanUserLoginDaoConfig, this);
        lBeanSearchHistoryDao = new LBeanSearchHistoryDao(lBeanSearchHistoryDaoConfig, this);
        lBeanUpdateAlertDao = new LBeanUpdateAlertDao(lBeanUpdateAlertDaoConfig, this);
        lBeanXiaoHaoGameSearchDao = new LBeanXiaoHaoGameSearchDao(lBeanXiaoHaoGameSearchDaoConfig, this);
        localBeanNewsTimeDao = new LocalBeanNewsTimeDao(localBeanNewsTimeDaoConfig, this);

        // Maps each entity class to its DAO, so that the inherited generic session methods
        // (insert, load by class and key, and so on) can route an entity to the right table.
        registerDao(BeanUser.class, beanUserDao);
        registerDao(BeanConfigCardTab.class, beanConfigCardTabDao);
        registerDao(BeanConfigHotSearch.class, beanConfigHotSearchDao);
        registerDao(BeanConfigKefu.class, beanConfigKefuDao);
        registerDao(BeanConfigRankingTab.class, beanConfigRankingTabDao);
        registerDao(BeanIP.class, beanIPDao);
        registerDao(BeanMakeGold.class, beanMakeGoldDao);
        registerDao(BeanPushAd.class, beanPushAdDao);
        registerDao(BeanUserLogin.class, beanUserLoginDao);
        registerDao(LBeanSearchHistory.class, lBeanSearchHistoryDao);
        registerDao(LBeanUpdateAlert.class, lBeanUpdateAlertDao);
        registerDao(LBeanXiaoHaoGameSearch.class, lBeanXiaoHaoGameSearchDao);
        registerDao(LocalBeanNewsTime.class, localBeanNewsTimeDao);
    }

    /**
     * Copies one table's config out of the master's shared map and attaches a cache of the
     * requested type. For example, two sessions made from the same DaoMaster each clone the user
     * config, so a user loaded in one is not cached in the other.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the master's map untouched, so the master can make more sessions with
        // other scope types.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Empties the identity scope of every table, so the next loads read from the database again.
     */
    public void clear() {
        // Only the in-memory caches are emptied; no rows in the database are changed.
        beanUserDaoConfig.clearIdentityScope();
        beanConfigCardTabDaoConfig.clearIdentityScope();
        beanConfigHotSearchDaoConfig.clearIdentityScope();
        beanConfigKefuDaoConfig.clearIdentityScope();
        beanConfigRankingTabDaoConfig.clearIdentityScope();
        beanIPDaoConfig.clearIdentityScope();
        beanMakeGoldDaoConfig.clearIdentityScope();
        beanPushAdDaoConfig.clearIdentityScope();
        beanUserLoginDaoConfig.clearIdentityScope();
        lBeanSearchHistoryDaoConfig.clearIdentityScope();
        lBeanUpdateAlertDaoConfig.clearIdentityScope();
        lBeanXiaoHaoGameSearchDaoConfig.clearIdentityScope();
        localBeanNewsTimeDaoConfig.clearIdentityScope();
    }

    public BeanUserDao getBeanUserDao() {
        return beanUserDao;
    }

    public BeanConfigCardTabDao getBeanConfigCardTabDao() {
        return beanConfigCardTabDao;
    }

    public BeanConfigHotSearchDao getBeanConfigHotSearchDao() {
        return beanConfigHotSearchDao;
    }

    public BeanConfigKefuDao getBeanConfigKefuDao() {
        return beanConfigKefuDao;
    }

    public BeanConfigRankingTabDao getBeanConfigRankingTabDao() {
        return beanConfigRankingTabDao;
    }

    public BeanIPDao getBeanIPDao() {
        return beanIPDao;
    }

    public BeanMakeGoldDao getBeanMakeGoldDao() {
        return beanMakeGoldDao;
    }

    public BeanPushAdDao getBeanPushAdDao() {
        return beanPushAdDao;
    }

    public BeanUserLoginDao getBeanUserLoginDao() {
        return beanUserLoginDao;
    }

    public LBeanSearchHistoryDao getLBeanSearchHistoryDao() {
        return lBeanSearchHistoryDao;
    }

    public LBeanUpdateAlertDao getLBeanUpdateAlertDao() {
        return lBeanUpdateAlertDao;
    }

    public LBeanXiaoHaoGameSearchDao getLBeanXiaoHaoGameSearchDao() {
        return lBeanXiaoHaoGameSearchDao;
    }

    public LocalBeanNewsTimeDao getLocalBeanNewsTimeDao() {
        return localBeanNewsTimeDao;
    }
}
