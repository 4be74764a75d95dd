/*
 * Wraps one greenDAO session over the local "people.db" database and offers insert, query, update
 * and delete calls for the event and session tables that FYconfigure uses. getInstance creates the
 * single instance lazily. Its constructor takes the application context from MyApplication, opens
 * the database for writing through MySQLiteOpenHelper, and derives DaoMaster, DaoSession and the
 * two DAOs from it, so every later call goes through those DAOs. The newest session is simply the
 * last element returned by loadAll.
 */
package live.feiyu.app.feiyulog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import live.feiyu.app.app.MyApplication;
import live.feiyu.app.feiyulog.bean.DaoMaster;
import live.feiyu.app.feiyulog.bean.DaoSession;
import live.feiyu.app.feiyulog.bean.EventBean;
import live.feiyu.app.feiyulog.bean.EventBeanDao;
import live.feiyu.app.feiyulog.bean.SessionBean;
import live.feiyu.app.feiyulog.bean.SessionBeanDao;
import live.feiyu.app.feiyulog.tools.FeiyuTools;

public class SqlHelper {
    //上下文
    private Context mContext;

    //我的数据库操作辅助对象
    private MySQLiteOpenHelper mHelper;

    //数据库操作对象
    private DaoMaster mDaoMaster;

    //管理对象
    private DaoSession mDaoSession;

    //对EventBean类操作的对象
    private EventBeanDao eventBeanDao;

    //对SessionBean类操作的对象
    private SessionBeanDao sessionBeanDao;


    private static SqlHelper instance;

    /**
     * Opening the writable database here means the file is created or upgraded on the first
     * getInstance call, on whatever thread makes it.
     */
    private SqlHelper() {
        mContext = MyApplication.getInstance().getApplicationContext();
        mHelper = new MySQLiteOpenHelper(mContext, "people.db", null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        eventBeanDao = mDaoSession.getEventBeanDao();
        sessionBeanDao = mDaoSession.getSessionBeanDao();
    }

    /**
     * Recreates the helper only if it is null; the constructor sets it, so on this path it
     * normally exists already.
     */
    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new MySQLiteOpenHelper(mContext, "people.db", null);
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        return db;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new MySQLiteOpenHelper(mContext, "people.db", null);
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        return db;
    }

    public static SqlHelper getInstance() {
        if (instance == null) {
            synchronized (SqlHelper.class) {
                if (instance == null) {
                    instance = new SqlHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 往数据库中插入一条数据
     */
    public long insert(EventBean eventBean) {
        return eventBeanDao.insert(eventBean);
    }

    /**
     * 删除一条数据
     *
     * @param eid 该条数据的id
     */
    public void delete(long eid) {
        // An eid with no matching row deletes nothing.
        eventBeanDao
                .queryBuilder()
                .where(EventBeanDao.Properties.Eid.eq(Long.valueOf(eid)))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 查询是否已存在该事件名的数据
     */
    public boolean isSave(String eventName) {

        // Counts rows whose eventName matches exactly; one match or several both give true.
        long count = eventBeanDao.queryBuilder()
                .where(EventBeanDao.Properties.EventName.eq(eventName))
                .buildCount()
                .count();
        if (Long.valueOf(count) > 0L) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 修改数据
     *
     * @param eid        id
     * @param uploadData 数据
     */
    public void update(Long eid, String uploadData) {
        // unique() returns null when no row has this eid, and the next line then throws
        // NullPointerException; it also throws if more than one row matches.
        EventBean mEventBean = eventBeanDao
                .queryBuilder()
                .where(EventBeanDao.Properties.Eid.eq(eid))
                .unique();
        mEventBean.setUploadData(uploadData);
        eventBeanDao.update(mEventBean);
    }

    /**
     * 查询全部数据返回
     */
    public List<EventBean> findEventAll() {
        return eventBeanDao.loadAll();
    }

    /**
     * 删除全部数据
     */
    public void deleteEventAll() {
        eventBeanDao.deleteAll();
    }


    /**
     * 往数据库中插入一条数据
     */
    public long insertSession(SessionBean sessionBean) {
        return sessionBeanDao.insert(sessionBean);
    }

    /**
     * 用id查询一个特定session
     */
    public SessionBean findSessionById(Long sid) {
        SessionBean sessionBean = sessionBeanDao
                .queryBuilder()
                .where(SessionBeanDao.Properties.Sid.eq(sid))
                .unique();
        return sessionBean;
    }

    /**
     * 查询最后一个SESSION的id，不存在时返回-1
     */
    public Long findEndSessionId() {
        List<SessionBean> sessionBeans = sessionBeanDao.loadAll();
        if (sessionBeans.size() > 0) {
            // Takes the last element of the list loadAll returns; with one session stored, that
            // session's id.
            return sessionBeans.get(sessionBeans.size() - 1).getSid();
        } else {
            //sid 不可能为负数，返回-1即为异常情况
            return -1L;
        }
    }

    /**
     * 更新指定SESSION的结束时间
     */
    public void updateEndTimeById(Long sid) {

        // With an id that has no session, such as -1, findSessionById returns null and setEndTime
        // throws NullPointerException; FYconfigure calls this only after confirming sessions
        // exist.
        SessionBean sessionBean = findSessionById(sid);
        sessionBean.setEndTime(FeiyuTools.getInstance().now());
        sessionBeanDao.update(sessionBean);

    }

    /**
     * 更新指定SESSION的最近存活时间
     */
    public void updateExistTimeById(Long sid) {

        // Both checks turn a null id, -1 or a deleted session into a no-op, which lets
        // onRefreshExistTime call this with no sessions stored.
        if (sid!=null){
            SessionBean sessionBean = findSessionById(sid);
            if (sessionBean!=null){
                sessionBean.setLastExistTime(FeiyuTools.getInstance().now());
                sessionBeanDao.update(sessionBean);
            }


        }

    }

    /**
     * 查询全部数据返回
     */
    public List<SessionBean> findSessionAll() {
        return sessionBeanDao.loadAll();
    }

    /**
     * 删除session这条数据
     */
    public void deleteSessionById(Long sid) {

        // Removes the row by Sid; an id with no row, such as -1, deletes nothing.
        sessionBeanDao
                .queryBuilder()
                .where(SessionBeanDao.Properties.Sid.eq(sid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

    }


}
