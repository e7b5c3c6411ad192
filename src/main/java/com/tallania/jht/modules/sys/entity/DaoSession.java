/*
 * Builds the greenDAO session that owns the DAO for HistoryAddressBean. The constructor clones the
 * config it is given, gives the clone an identity scope of the requested type, creates the DAO on
 * it and registers the DAO under the entity class so generic session calls can find it. clear
 * empties the entities cached in that scope.
 */
package com.tallania.jht.modules.sys.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyAddressBeanDaoConfig;

    private final HistoryAddressBeanDao historyAddressBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for HistoryAddressBeanDao, or get returns null and clone
        // throws NullPointerException; cloning keeps this session's identity scope apart from
        // other sessions built from the same map.
        historyAddressBeanDaoConfig = daoConfigMap.get(HistoryAddressBeanDao.class).clone();
        historyAddressBeanDaoConfig.initIdentityScope(type);

        historyAddressBeanDao = new HistoryAddressBeanDao(historyAddressBeanDaoConfig, this);

        registerDao(HistoryAddressBean.class, historyAddressBeanDao);
    }
    
    public void clear() {
        historyAddressBeanDaoConfig.clearIdentityScope();
    }

    public HistoryAddressBeanDao getHistoryAddressBeanDao() {
        return historyAddressBeanDao;
    }

}
