// Stand-in for greenDAO 3's DatabaseOpenHelper (obfuscated as org.b.a.d.b_2): an SQLiteOpenHelper that
// hands the database to onCreate/onUpgrade as a Database (d.a_2).
package org.b.a.d;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class b_2 extends SQLiteOpenHelper {

    public b_2(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public b_2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public a_2 getWritableDb() {
        return new f_2(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreate(new f_2(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(new f_2(db), oldVersion, newVersion);
    }

    /** Creates the schema; a subclass overrides it. */
    public void onCreate(a_2 db) {
    }

    /** Moves the schema on; a subclass overrides it. */
    public void onUpgrade(a_2 db, int oldVersion, int newVersion) {
    }
}
