/*
 * Sets up the schema-version-2 database that holds the EVENT_BEAN and SESSION_BEAN tables and
 * hands out DaoSession objects over it. Creating and dropping tables is left to the static methods
 * of the two DAO classes. The open helpers call those methods when the database file is first
 * created, or, for DevOpenHelper, when the stored version differs from SCHEMA_VERSION. The
 * constructor registers both DAO classes so that their configurations end up in daoConfigMap,
 * which every new DaoSession clones.
 */
package live.feiyu.app.feiyulog.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both open helpers and to the base class; changing it sends existing databases
     * through onUpgrade the next time they are opened.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The CREATE statements declare no foreign keys, so the two tables can be made in either
        // order.
        EventBeanDao.createTable(db, ifNotExists);
        SessionBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        EventBeanDao.dropTable(db, ifExists);
        SessionBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a freshly created database holds neither table yet; an existing
            // table would make the CREATE fail.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so the upgrade still succeeds when a table is absent, then
            // rebuilds both tables empty through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name);
        // Opening the writable database here runs onCreate or onUpgrade before any DAO is used.
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase database) {
        this(new StandardDatabase(database));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here, since DaoSession looks up its config in
        // daoConfigMap and fails on a missing entry.
        registerDaoClass(EventBeanDao.class);
        registerDaoClass(SessionBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses a session-wide identity scope, so entities loaded by key within this session are
        // shared rather than duplicated.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
