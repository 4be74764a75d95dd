package live.feiyu.app.feiyulog.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.b.a.b_2;
import org.b.a.d.f_2;
import org.b.a.e.d_2;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Raising this number makes an existing database go through onUpgrade, and with DevOpenHelper
     * that deletes every stored row.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.b.a.d.a_2 db, boolean ifNotExists) {
        EventBeanDao.createTable(db, ifNotExists);
        SessionBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.b.a.d.a_2 db, boolean ifExists) {
        EventBeanDao.dropTable(db, ifExists);
        SessionBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends org.b.a.d.b_2 {
        
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.b.a.d.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a new database file, so tables are created without IF NOT
            // EXISTS and a table already present makes this fail instead of passing silently.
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
        public void onUpgrade(org.b.a.d.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come before onCreate, which creates without IF NOT EXISTS. IF EXISTS
            // lets a database missing one of the tables still upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // The helper is not kept. The session works on the writable database it opened, and any
        // change of schema version wipes the data.
        DevOpenHelper helper = new DevOpenHelper(context, name);
        org.b.a.d.a_2 db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase database) {
        this(new f_2(database));
    }

    public DaoMaster(org.b.a.d.a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks both classes up in daoConfigMap, so a DAO class left out here gives a
        // null lookup and the session constructor fails.
        registerDaoClass(EventBeanDao.class);
        registerDaoClass(SessionBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d_2.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(d_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
