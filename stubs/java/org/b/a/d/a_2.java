// Stand-in for greenDAO 3's Database (obfuscated as org.b.a.d.a_2): a(sql) = execSQL, a(sql, args) =
// rawQuery.
package org.b.a.d;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public interface a_2 {

    void a(String sql);

    Cursor a(String sql, String[] selectionArgs);

    SQLiteDatabase getRawDatabase();
}
