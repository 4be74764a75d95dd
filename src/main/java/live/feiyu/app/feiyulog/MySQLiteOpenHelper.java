package live.feiyu.app.feiyulog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.b.b.a.a.b_2;

import live.feiyu.app.feiyulog.bean.DaoMaster;
import live.feiyu.app.feiyulog.bean.EventBeanDao;
import live.feiyu.app.feiyulog.bean.SessionBeanDao;

/**
 * Open helper for the database that holds the event and session tables.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(org.b.a.d.a_2 db, int oldVersion, int newVersion) {

        // Schema upgrades are passed to b_2.a with callbacks that create or drop all tables. A new
        // DAO class needs to be added to the list after them as well.
        b_2.a(db, new b_2.a_2() {
            @Override
            public void a(org.b.a.d.a_2 db, boolean ifNotExists) {

                // The ifNotExists flag is passed through unchanged.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void b(org.b.a.d.a_2 db, boolean ifExists) {

                DaoMaster.dropAllTables(db, ifExists);
            }
        }, EventBeanDao.class, SessionBeanDao.class);
    }
}
