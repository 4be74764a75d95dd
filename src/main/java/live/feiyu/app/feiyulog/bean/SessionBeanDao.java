/*
 * Maps SessionBean objects to rows of the ten-column SESSION_BEAN table and back for the library's
 * base DAO. readKey and readEntity read columns at offset plus the Properties ordinal, and
 * bindValues writes them at ordinal plus one. updateKeyAfterInsert stores the new row id as sid. A
 * session's events are found through EventBeanDao, whose to-many query and deep join compare
 * EVENT_BEAN.SID with this table's _id.
 */
package live.feiyu.app.feiyulog.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SESSION_BEAN".
*/
public class SessionBeanDao extends AbstractDao<SessionBean, Long> {

    public static final String TABLENAME = "SESSION_BEAN";

    /**
     * Properties of entity SessionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * sid is stored in "_id" and is the key that EVENT_BEAN.SID refers to; all ordinals must
         * match the column order in createTable.
         */
        public final static Property Sid = new Property(0, Long.class, "sid", true, "_id");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property StartTime = new Property(2, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, Long.class, "endTime", false, "END_TIME");
        public final static Property LastExistTime = new Property(4, Long.class, "lastExistTime", false, "LAST_EXIST_TIME");
        public final static Property Cid = new Property(5, String.class, "cid", false, "CID");
        public final static Property OCid = new Property(6, String.class, "oCid", false, "O_CID");
        public final static Property Uid = new Property(7, String.class, "uid", false, "UID");
        public final static Property NativeData = new Property(8, String.class, "nativeData", false, "NATIVE_DATA");
        /**
         * EID is a plain INTEGER column with no constraint, and nothing in this class relates it
         * to EVENT_BEAN.
         */
        public final static Property Eid = new Property(9, Long.class, "eid", false, "EID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;


    public SessionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SessionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, for databases that may already hold the table;
        // DaoMaster's onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sid
                "\"SESSION_ID\" TEXT," + // 1: sessionId
                "\"START_TIME\" INTEGER," + // 2: startTime
                "\"END_TIME\" INTEGER," + // 3: endTime
                "\"LAST_EXIST_TIME\" INTEGER," + // 4: lastExistTime
                "\"CID\" TEXT," + // 5: cid
                "\"O_CID\" TEXT," + // 6: oCid
                "\"UID\" TEXT," + // 7: uid
                "\"NATIVE_DATA\" TEXT," + // 8: nativeData
                "\"EID\" INTEGER);"); // 9: eid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets DevOpenHelper drop the table during an upgrade without failing when it is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionBean entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's value into a
        // column whose field is null here; unbound parameters are written as SQL NULL.
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            // Index equals ordinal plus one: sid (ordinal 0) binds at 1, and eid (ordinal 9) binds
            // at 10.
            stmt.bindLong(1, sid);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime);
        }
 
        Long lastExistTime = entity.getLastExistTime();
        if (lastExistTime != null) {
            stmt.bindLong(5, lastExistTime);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(6, cid);
        }
 
        String oCid = entity.getOCid();
        if (oCid != null) {
            stmt.bindString(7, oCid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(8, uid);
        }
 
        String nativeData = entity.getNativeData();
        if (nativeData != null) {
            stmt.bindString(9, nativeData);
        }
 
        Long eid = entity.getEid();
        if (eid != null) {
            stmt.bindLong(10, eid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionBean entity) {
        // Binds exactly as the DatabaseStatement overload does, for the Android statement type;
        // keep both overloads in step when columns change.
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime);
        }
 
        Long lastExistTime = entity.getLastExistTime();
        if (lastExistTime != null) {
            stmt.bindLong(5, lastExistTime);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(6, cid);
        }
 
        String oCid = entity.getOCid();
        if (oCid != null) {
            stmt.bindString(7, oCid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(8, uid);
        }
 
        String nativeData = entity.getNativeData();
        if (nativeData != null) {
            stmt.bindString(9, nativeData);
        }
 
        Long eid = entity.getEid();
        if (eid != null) {
            stmt.bindLong(10, eid);
        }
    }

    @Override
    protected final void attachEntity(SessionBean entity) {
        super.attachEntity(entity);
        // Attaches this session so the entity can reach the DAOs it needs for related data.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so in EventBeanDao's deep select it is
        // read at offset 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SessionBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+9; as the second part of a joined row (offset 7), that is
        // indexes 7 to 16. Null columns become null fields.
        SessionBean entity = new SessionBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // endTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lastExistTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // oCid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // uid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nativeData
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // eid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SessionBean entity, int offset) {
        // Overwrites every field of an existing instance from the row at offset, including the
        // key.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLastExistTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOCid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNativeData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEid(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SessionBean entity, long rowId) {
        // The AUTOINCREMENT row id becomes sid, so an entity inserted without a key has one
        // afterwards.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SessionBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SessionBean entity) {
        // Needs a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
