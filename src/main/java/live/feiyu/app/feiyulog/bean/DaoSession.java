/*
 * Builds one EventBeanDao and one SessionBeanDao over a shared database. Each gets its own copy of
 * the master's DAO configuration, so the identity-scope caches belong to this session alone.
 */
package live.feiyu.app.feiyulog.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eventBeanDaoConfig;
    private final DaoConfig sessionBeanDaoConfig;

    private final EventBeanDao eventBeanDao;
    private final SessionBeanDao sessionBeanDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning lets initIdentityScope set up a cache for this session without touching the
        // master's shared config.
        eventBeanDaoConfig = daoConfigMap.get(EventBeanDao.class).clone();
        eventBeanDaoConfig.initIdentityScope(identityScopeType);

        sessionBeanDaoConfig = daoConfigMap.get(SessionBeanDao.class).clone();
        sessionBeanDaoConfig.initIdentityScope(identityScopeType);

        // The configs must be ready before the DAOs are made, since each DAO takes its config and
        // this session.
        eventBeanDao = new EventBeanDao(eventBeanDaoConfig, this);
        sessionBeanDao = new SessionBeanDao(sessionBeanDaoConfig, this);

        registerDao(EventBean.class, eventBeanDao);
        registerDao(SessionBean.class, sessionBeanDao);
    }
    
    public void clear() {
        // Empties both caches, so later loads read fresh rows from the database instead of
        // returning cached objects.
        eventBeanDaoConfig.clearIdentityScope();
        sessionBeanDaoConfig.clearIdentityScope();
    }

    public EventBeanDao getEventBeanDao() {
        return eventBeanDao;
    }

    public SessionBeanDao getSessionBeanDao() {
        return sessionBeanDao;
    }

}
