/*
 * Builds, for one open database, a DAO for each of the eleven entity types and exposes them
 * through getters. The constructor takes the per-class DaoConfig map from DaoMaster, clones each
 * config and gives the clone an identity scope of the requested type. It then registers each DAO
 * under its entity class, so the session's generic entity operations can find it. All the DAOs
 * share this session and its database.
 */
package com.syvolin.account.Bean.SQL;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One DAO of each table over the same database.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Final and set once in the constructor, so each getter returns the same instance on every
     * call.
     */
    private final ImportantBeanDao importantBeanDao;
    private final PayDetailBeanDao payDetailBeanDao;
    private final PlanBeanDao planBeanDao;
    private final PlanDetailBeanDao planDetailBeanDao;
    private final NoteBeanDao noteBeanDao;
    private final TodoBeanDao todoBeanDao;
    private final DiaryBeanDao diaryBeanDao;
    private final LockBeanDao lockBeanDao;
    private final SecretBeanDao secretBeanDao;
    private final DebtBeanDao debtBeanDao;
    private final AccountBeanDao accountBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        importantBeanDao = new ImportantBeanDao(config(daoConfigMap, ImportantBeanDao.class, type), this);
        // registerDao maps the entity class to its DAO. AbstractDaoSession uses that map for its
        // insert, update and load calls that take an entity.
        registerDao(ImportantBean.class, importantBeanDao);
        payDetailBeanDao = new PayDetailBeanDao(config(daoConfigMap, PayDetailBeanDao.class, type), this);
        registerDao(PayDetailBean.class, payDetailBeanDao);
        planBeanDao = new PlanBeanDao(config(daoConfigMap, PlanBeanDao.class, type), this);
        registerDao(PlanBean.class, planBeanDao);
        planDetailBeanDao = new PlanDetailBeanDao(config(daoConfigMap, PlanDetailBeanDao.class, type), this);
        registerDao(PlanDetailBean.class, planDetailBeanDao);
        noteBeanDao = new NoteBeanDao(config(daoConfigMap, NoteBeanDao.class, type), this);
        registerDao(NoteBean.class, noteBeanDao);
        todoBeanDao = new TodoBeanDao(config(daoConfigMap, TodoBeanDao.class, type), this);
        registerDao(TodoBean.class, todoBeanDao);
        diaryBeanDao = new DiaryBeanDao(config(daoConfigMap, DiaryBeanDao.class, type), this);
        registerDao(DiaryBean.class, diaryBeanDao);
        lockBeanDao = new LockBeanDao(config(daoConfigMap, LockBeanDao.class, type), this);
        registerDao(LockBean.class, lockBeanDao);
        secretBeanDao = new SecretBeanDao(config(daoConfigMap, SecretBeanDao.class, type), this);
        registerDao(SecretBean.class, secretBeanDao);
        debtBeanDao = new DebtBeanDao(config(daoConfigMap, DebtBeanDao.class, type), this);
        registerDao(DebtBean.class, debtBeanDao);
        accountBeanDao = new AccountBeanDao(config(daoConfigMap, AccountBeanDao.class, type), this);
        registerDao(AccountBean.class, accountBeanDao);
    }

    /**
     * Cloning leaves the master's shared config untouched, so two sessions built with different
     * scope types each get their own cache instead of sharing one. For a class that was never
     * registered, daoConfigMap.get returns null and the clone call throws.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // Sets up the entity cache that matches type; DaoMaster.newSession() passes Session.
        config.initIdentityScope(type);
        return config;
    }

    public ImportantBeanDao getImportantBeanDao() {
        return importantBeanDao;
    }

    public PayDetailBeanDao getPayDetailBeanDao() {
        return payDetailBeanDao;
    }

    public PlanBeanDao getPlanBeanDao() {
        return planBeanDao;
    }

    public PlanDetailBeanDao getPlanDetailBeanDao() {
        return planDetailBeanDao;
    }

    public NoteBeanDao getNoteBeanDao() {
        return noteBeanDao;
    }

    public TodoBeanDao getTodoBeanDao() {
        return todoBeanDao;
    }

    public DiaryBeanDao getDiaryBeanDao() {
        return diaryBeanDao;
    }

    public LockBeanDao getLockBeanDao() {
        return lockBeanDao;
    }

    public SecretBeanDao getSecretBeanDao() {
        return secretBeanDao;
    }

    public DebtBeanDao getDebtBeanDao() {
        return debtBeanDao;
    }

    public AccountBeanDao getAccountBeanDao() {
        return accountBeanDao;
    }
}
