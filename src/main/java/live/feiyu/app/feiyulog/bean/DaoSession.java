package live.feiyu.app.feiyulog.bean;

import java.util.Map;

import org.b.a.c_2;
import org.b.a.e.d_2;
import org.b.a.f.a_2;

/**
 * Holds one DAO per entity, each built from a config taken from the master's map and set to this
 * session's identity scope type.
 */
public class DaoSession extends c_2 {

    private final a_2 eventBeanDaoConfig;
    private final a_2 sessionBeanDaoConfig;

    private final EventBeanDao eventBeanDao;
    private final SessionBeanDao sessionBeanDao;

    public DaoSession(org.b.a.d.a_2 db, d_2 identityScopeType, Map<Class<? extends org.b.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        eventBeanDaoConfig = daoConfigMap.get(EventBeanDao.class).a();
        // The scope type is set on the config before the DAO below is built from it.
        eventBeanDaoConfig.a(identityScopeType);

        sessionBeanDaoConfig = daoConfigMap.get(SessionBeanDao.class).a();
        sessionBeanDaoConfig.a(identityScopeType);

        eventBeanDao = new EventBeanDao(eventBeanDaoConfig, this);
        sessionBeanDao = new SessionBeanDao(sessionBeanDaoConfig, this);

        registerDao(EventBean.class, eventBeanDao);
        registerDao(SessionBean.class, sessionBeanDao);
    }
    
    public void clear() {
        // Every DAO's config must be listed here, so a new entity needs a line added.
        eventBeanDaoConfig.c();
        sessionBeanDaoConfig.c();
    }

    public EventBeanDao getEventBeanDao() {
        return eventBeanDao;
    }

    public SessionBeanDao getSessionBeanDao() {
        return sessionBeanDao;
    }

}
