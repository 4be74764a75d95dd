/*
 * Maps EventBean objects to rows of the seven-column EVENT_BEAN table and back, and loads events
 * together with their SessionBean through a LEFT JOIN on the SID column. Plain reads go through
 * readKey and readEntity, where column positions follow the Properties ordinals; writes go through
 * bindValues, whose bind indexes are those ordinals plus one. Deep loads build a cached SELECT in
 * getSelectDeep, then split each joined row in loadCurrentDeep, handing the trailing columns to
 * the session DAO. The daoSession field, set only by the two-argument constructor, is needed by
 * attachEntity and every deep method.
 */
package live.feiyu.app.feiyulog.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "EVENT_BEAN".
*/
public class EventBeanDao extends AbstractDao<EventBean, Long> {

    public static final String TABLENAME = "EVENT_BEAN";

    /**
     * Properties of entity EventBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column; cursor reads and bind indexes
         * depend on these ordinals matching the column order in createTable.
         */
        public final static Property Eid = new Property(0, Long.class, "eid", true, "_id");
        public final static Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventTime = new Property(2, Long.class, "eventTime", false, "EVENT_TIME");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property EventName = new Property(4, String.class, "eventName", false, "EVENT_NAME");
        public final static Property UploadData = new Property(5, String.class, "uploadData", false, "UPLOAD_DATA");
        /**
         * Holds the _id of a SESSION_BEAN row; both the deep join and the to-many query below
         * match on it.
         */
        public final static Property Sid = new Property(6, Long.class, "sid", false, "SID");
    }

    private DaoSession daoSession;

    /**
     * Built on first use by _querySessionBean_LsEventBean and reused on every later call.
     */
    private Query<EventBean> sessionBean_LsEventBeanQuery;

    public EventBeanDao(DaoConfig config) {
        super(config);
    }
    
    public EventBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run against a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: eid
                "\"EVENT_ID\" TEXT," + // 1: eventId
                "\"EVENT_TIME\" INTEGER," + // 2: eventTime
                "\"CATEGORY\" TEXT," + // 3: category
                "\"EVENT_NAME\" TEXT," + // 4: eventName
                "\"UPLOAD_DATA\" TEXT," + // 5: uploadData
                "\"SID\" INTEGER);"); // 6: sid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventBean entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below,
        // and without clearing it would keep the previous entity's bound value instead of being
        // written as SQL NULL.
        stmt.clearBindings();
 
        Long eid = entity.getEid();
        if (eid != null) {
            // Bind indexes are 1-based, so column ordinal 0 binds at 1 and ordinal 6 (sid) binds
            // at 7.
            stmt.bindLong(1, eid);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        Long eventTime = entity.getEventTime();
        if (eventTime != null) {
            stmt.bindLong(3, eventTime);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(5, eventName);
        }
 
        String uploadData = entity.getUploadData();
        if (uploadData != null) {
            stmt.bindString(6, uploadData);
        }
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(7, sid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventBean entity) {
        // Binds exactly as the DatabaseStatement overload does, for the Android statement type;
        // the two must stay identical when columns change.
        stmt.clearBindings();
 
        Long eid = entity.getEid();
        if (eid != null) {
            stmt.bindLong(1, eid);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        Long eventTime = entity.getEventTime();
        if (eventTime != null) {
            stmt.bindLong(3, eventTime);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(5, eventName);
        }
 
        String uploadData = entity.getUploadData();
        if (uploadData != null) {
            stmt.bindString(6, uploadData);
        }
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(7, sid);
        }
    }

    @Override
    protected final void attachEntity(EventBean entity) {
        super.attachEntity(entity);
        // Gives the entity a reference to this session, through which it can reach other DAOs for
        // its relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so it can be read from any table's slice of a
        // joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EventBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0 it reads
        // columns 0 to 6, and each null column becomes a null field rather than 0 or an empty
        // string.
        EventBean entity = new EventBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // eid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // eventTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uploadData
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // sid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventBean entity, int offset) {
        entity.setEid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploadData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EventBean entity, long rowId) {
        // Copies the new row id into eid, so an entity inserted without a key carries its
        // AUTOINCREMENT id afterwards.
        entity.setEid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EventBean entity) {
        if(entity != null) {
            return entity.getEid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventBean entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null.
        return entity.getEid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "lsEventBean" to-many relationship of SessionBean. */
    public List<EventBean> _querySessionBean_LsEventBean(Long sid) {
        // Only the lazy build is synchronized, which ensures the query is built once even when
        // several threads call this at the same time.
        synchronized (this) {
            if (sessionBean_LsEventBeanQuery == null) {
                QueryBuilder<EventBean> queryBuilder = queryBuilder();
                // The condition is built without a real value; each call binds the actual sid as
                // parameter 0 below.
                queryBuilder.where(Properties.Sid.eq(null));
                sessionBean_LsEventBeanQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter here
        // does not disturb a query in use on another thread.
        Query<EventBean> query = sessionBean_LsEventBeanQuery.forCurrentThread();
        query.setParameter(0, sid);
        return query.list();
    }

    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The session table's columns follow the event columns, so in each row they start at
            // index getAllColumns().length.
            SqlUtils.appendColumns(builder, "T0", daoSession.getSessionBeanDao().getAllColumns());
            builder.append(" FROM EVENT_BEAN T");
            // LEFT JOIN keeps events whose SID matches no session row; for those rows the joined
            // columns are all null.
            builder.append(" LEFT JOIN SESSION_BEAN T0 ON T.\"SID\"=T0.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected EventBean loadCurrentDeep(Cursor cursor, boolean lock) {
        EventBean entity = loadCurrent(cursor, 0, lock);
        // EVENT_BEAN has seven columns, so the offset is 7 and the session columns occupy indexes
        // 7 to 16 of the joined row.
        int offset = getAllColumns().length;

        SessionBean sessionBean = loadCurrentOther(daoSession.getSessionBeanDao(), cursor, offset);
        entity.setSessionBean(sessionBean);

        return entity;    
    }

    public EventBean loadDeep(Long key) {
        // The WHERE clause below compares one key column, so this method requires a single-column
        // primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the key comparison for alias T as a ? parameter; the key is then bound in its
        // string form.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row means no event with that key, so null is returned rather than an exception.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // A second row for one primary key is treated as an error; the finally block still
                // closes the cursor.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because only this one row is loaded, so the identity scope is locked
            // just for it.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new EventBean objects. */
    public List<EventBean> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Presized to the row count; an empty cursor skips the loop and returns this empty list
        // without touching the identity scope.
        List<EventBean> list = new ArrayList<EventBean>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once for all rows and given room for count entries, which is why
            // each row below loads with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            boolean moveToNext;
            do {
                try {
                    list.add(loadCurrentDeep(cursor, false));
                    moveToNext = cursor.moveToNext();
                } catch (Throwable e) {
                    if (identityScope != null) {
                        // The failing path repeats the closing call, so the earlier lock() is always
                        // paired with unlock() before the error propagates.
                        identityScope.unlock();
                    }
                    throw e;
                }
            } while (moveToNext);
            if (identityScope != null) {
                identityScope.unlock();
            }
        }
        return list;
    }
    
    protected List<EventBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor whether loading succeeds or throws, so callers must pass in a
            // cursor they no longer need.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<EventBean> queryDeep(String where, String... selectionArg) {
        // where is appended after the SELECT's trailing space, so it should begin with WHERE or
        // another clause; the selectionArg values bind to its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
