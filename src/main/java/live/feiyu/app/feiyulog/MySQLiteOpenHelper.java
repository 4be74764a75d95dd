package live.feiyu.app.feiyulog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import live.feiyu.app.feiyulog.bean.DaoMaster;
import live.feiyu.app.feiyulog.bean.EventBeanDao;
import live.feiyu.app.feiyulog.bean.SessionBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper for the database that holds the event and session tables.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // Schema upgrades are passed to MigrationHelper.migrate with callbacks that create or drop
        // all tables. A new DAO class needs to be added to the list after them as well.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {

                // The ifNotExists flag is passed through unchanged.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {

                DaoMaster.dropAllTables(db, ifExists);
            }
        }, EventBeanDao.class, SessionBeanDao.class);
    }
}
