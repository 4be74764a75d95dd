// Stand-in for greenDAO 3's AbstractDao (obfuscated as org.b.a.a_2): insert, update, load and delete of
// one entity type over SQLite, with SQL made from the DAO's config and values bound through the DAO's
// bindValues. The generated DAO reads and writes the entity's fields.
package org.b.a;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.b.a.f.d_2;
import org.b.a.g.k;

public abstract class a_2<T, K> {

    private final org.b.a.f.a_2 config;
    protected final org.b.a.d.a_2 db;
    protected final org.b.a.e.a_2<K, T> identityScope;

    private SQLiteStatement insertStatement;
    private SQLiteStatement updateStatement;

    public a_2(org.b.a.f.a_2 config) {
        this(config, null);
    }

    @SuppressWarnings("unchecked")
    public a_2(org.b.a.f.a_2 config, c_2 daoSession) {
        this.config = config;
        this.db = config.db;
        this.identityScope = (org.b.a.e.a_2<K, T>) config.getIdentityScope();
    }

    protected abstract void bindValues(org.b.a.d.c_2 stmt, T entity);

    protected abstract void bindValues(SQLiteStatement stmt, T entity);

    public abstract K readKey(Cursor cursor, int offset);

    public abstract T readEntity(Cursor cursor, int offset);

    public abstract void readEntity(Cursor cursor, T entity, int offset);

    protected abstract K updateKeyAfterInsert(T entity, long rowId);

    public abstract K getKey(T entity);

    public abstract boolean hasKey(T entity);

    protected abstract boolean isEntityUpdateable();

    /** Called for each entity loaded or inserted; a DAO adds its session to it. */
    protected void attachEntity(T entity) {
    }

    public String getTablename() {
        return config.tablename;
    }

    public String[] getAllColumns() {
        return config.allColumns;
    }

    public String[] getPkColumns() {
        return config.pkColumns;
    }

    public org.b.a.d.a_2 getDatabase() {
        return db;
    }

    protected void assertSinglePk() {
        if (config.pkColumns.length != 1) {
            throw new SQLException(this + " (" + config.tablename + ") does not have a single-column primary key");
        }
    }

    public k<T> queryBuilder() {
        return new k<>(this);
    }

    /** Inserts the entity and returns its row id, which also becomes its key. */
    public long insert(T entity) {
        SQLiteStatement stmt = insertStatement();
        long rowId;
        synchronized (stmt) {
            bindValues(stmt, entity);
            rowId = stmt.executeInsert();
        }
        if (rowId != -1) {
            K key = updateKeyAfterInsert(entity, rowId);
            attachEntity(key, entity, true);
        }
        return rowId;
    }

    /** Writes every column of the entity to the row with its key. */
    public void update(T entity) {
        assertSinglePk();
        K key = getKey(entity);
        if (key == null) {
            throw new SQLException("Cannot update entity without key - was it inserted before?");
        }
        SQLiteStatement stmt = updateStatement();
        synchronized (stmt) {
            bindValues(stmt, entity);
            int index = config.allColumns.length + 1;
            if (key instanceof Long) {
                stmt.bindLong(index, (Long) key);
            } else {
                stmt.bindString(index, key.toString());
            }
            stmt.execute();
        }
        attachEntity(key, entity, true);
    }

    public List<T> loadAll() {
        StringBuilder sql = new StringBuilder("SELECT ");
        d_2.a(sql, "T", config.allColumns).append(" FROM \"").append(config.tablename).append("\" T");
        return loadAllAndCloseCursor(db.a(sql.toString(), null));
    }

    public void deleteAll() {
        db.a("DELETE FROM \"" + config.tablename + "\"");
        if (identityScope != null) {
            identityScope.clear();
        }
    }

    public List<T> loadAllAndCloseCursor(Cursor cursor) {
        try {
            List<T> list = new ArrayList<>(cursor.getCount());
            if (!cursor.moveToFirst()) {
                return list;
            }
            if (identityScope != null) {
                identityScope.b();
                identityScope.a(cursor.getCount());
            }
            try {
                do {
                    list.add(loadCurrent(cursor, 0, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.c();
                }
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /** The entity of the cursor's one row, null when it has none; more rows are an error. */
    public T loadUniqueAndCloseCursor(Cursor cursor) {
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            if (!cursor.isLast()) {
                throw new SQLException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrent(cursor, 0, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * The entity whose columns start at offset in the cursor's current row: the one the identity scope
     * already holds for its key, or a new one. In a joined row (offset above 0) a null key means no entity.
     */
    protected final T loadCurrent(Cursor cursor, int offset, boolean lock) {
        K key = readKey(cursor, offset);
        if (offset != 0 && key == null) {
            return null;
        }
        if (identityScope != null && key != null) {
            T cached = lock ? identityScope.get(key) : identityScope.getNoLock(key);
            if (cached != null) {
                return cached;
            }
        }
        T entity = readEntity(cursor, offset);
        attachEntity(key, entity, lock);
        return entity;
    }

    protected final <O> O loadCurrentOther(a_2<O, ?> dao, Cursor cursor, int offset) {
        return dao.loadCurrent(cursor, offset, true);
    }

    private void attachEntity(K key, T entity, boolean lock) {
        attachEntity(entity);
        if (identityScope != null && key != null) {
            if (lock) {
                identityScope.put(key, entity);
            } else {
                identityScope.putNoLock(key, entity);
            }
        }
    }

    private synchronized SQLiteStatement insertStatement() {
        if (insertStatement == null) {
            StringBuilder sql = new StringBuilder("INSERT INTO \"").append(config.tablename).append("\" (");
            d_2.a(sql, null, config.allColumns).append(") VALUES (");
            for (int i = 0; i < config.allColumns.length; i++) {
                sql.append(i == 0 ? "?" : ",?");
            }
            insertStatement = db.getRawDatabase().compileStatement(sql.append(')').toString());
        }
        return insertStatement;
    }

    private synchronized SQLiteStatement updateStatement() {
        if (updateStatement == null) {
            StringBuilder sql = new StringBuilder("UPDATE \"").append(config.tablename).append("\" SET ");
            for (int i = 0; i < config.allColumns.length; i++) {
                if (i > 0) {
                    sql.append(',');
                }
                d_2.appendColumn(sql, null, config.allColumns[i]).append("=?");
            }
            sql.append(" WHERE ");
            d_2.b(sql, null, config.pkColumns);
            updateStatement = db.getRawDatabase().compileStatement(sql.toString());
        }
        return updateStatement;
    }
}
