// Stand-in for greenDAO 3's StandardDatabase (obfuscated as org.b.a.d.f_2): the Database over an
// android.database.sqlite.SQLiteDatabase.
package org.b.a.d;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class f_2 implements a_2 {

    private final SQLiteDatabase delegate;

    public f_2(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public Cursor a(String sql, String[] selectionArgs) {
        return delegate.rawQuery(sql, selectionArgs);
    }

    @Override
    public SQLiteDatabase getRawDatabase() {
        return delegate;
    }
}
