// Stand-in for greenDAO 3's DatabaseStatement (obfuscated as org.b.a.d.c_2), the statement type of the
// DAOs' second bindValues: d() = clearBindings, a(i, long) = bindLong, a(i, String) = bindString. Over a
// StandardDatabase the DAOs bind through SQLiteStatement instead.
package org.b.a.d;

public interface c_2 {

    void d();

    void a(int index, long value);

    void a(int index, String value);
}
