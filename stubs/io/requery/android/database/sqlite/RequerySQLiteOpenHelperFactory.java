/*
 * Helper opens the sqlite-jdbc connection lazily and keeps one Db until close. Db runs everything
 * on that single connection with its own counted transaction stack. Statement, being a Program,
 * collects arguments and hands them to a freshly prepared JDBC statement on each run.
 */
package io.requery.android.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Stand-in for requery's sqlite-android open-helper factory (a SQLite build with FTS5, not served by
 * Maven Central). The helpers it creates open the database file under context.getDatabasePath(name)
 * through org.xerial's sqlite-jdbc, whose SQLite has FTS5, and run the callback's onConfigure,
 * onCreate/onUpgrade (by user_version, in a transaction) and onOpen. Statements, queries (as a
 * MatrixCursor) and transactions work; what SQLDelight's driver and the project never call throws
 * UnsupportedOperationException.
 */
public class RequerySQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new Helper(configuration);
    }

    static final class Helper implements SupportSQLiteOpenHelper {
        private final Configuration configuration;
        private Db db;

        Helper(Configuration configuration) {
            this.configuration = configuration;
        }

        @Override
        public String getDatabaseName() {
            return configuration.name;
        }

        @Override
        public void setWriteAheadLoggingEnabled(boolean enabled) {
            if (enabled) getWritableDatabase().enableWriteAheadLogging();
            else getWritableDatabase().disableWriteAheadLogging();
        }

        @Override
        public synchronized SupportSQLiteDatabase getWritableDatabase() {
            if (db != null && db.isOpen()) return db;
            String path = configuration.name == null ? ":memory:" : configuration.context.getDatabasePath(configuration.name).getPath();
            if (configuration.name != null) new File(path).getParentFile().mkdirs();
            try {
                db = new Db(new org.sqlite.JDBC().connect("jdbc:sqlite:" + path, new java.util.Properties()), path);
            } catch (java.sql.SQLException e) {
                throw new SQLException("cannot open " + path, e);
            }
            Callback callback = configuration.callback;
            callback.onConfigure(db);
            int version = db.getVersion();
            if (version != callback.version) {
                db.beginTransaction();
                try {
                    if (version == 0) callback.onCreate(db);
                    else if (version < callback.version) callback.onUpgrade(db, version, callback.version);
                    else callback.onDowngrade(db, version, callback.version);
                    db.setVersion(callback.version);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            callback.onOpen(db);
            return db;
        }

        @Override
        public SupportSQLiteDatabase getReadableDatabase() {
            return getWritableDatabase();
        }

        @Override
        public synchronized void close() {
            if (db != null) db.close();
            db = null;
        }
    }

    /** Bound arguments by index, handed to a JDBC statement. */
    static class Program implements SupportSQLiteProgram {
        final TreeMap<Integer, Object> args = new TreeMap<>();

        @Override public void bindNull(int index) { args.put(index, null); }
        @Override public void bindLong(int index, long value) { args.put(index, value); }
        @Override public void bindDouble(int index, double value) { args.put(index, value); }
        @Override public void bindString(int index, String value) { args.put(index, value); }
        @Override public void bindBlob(int index, byte[] value) { args.put(index, value); }
        @Override public void clearBindings() { args.clear(); }
        @Override public void close() { }

        void bindAll(Object[] values) {
            if (values != null) for (int i = 0; i < values.length; i++) args.put(i + 1, values[i]);
        }
    }

    static final class Db implements SupportSQLiteDatabase {
        private final Connection connection;
        private final String path;
        private final List<Boolean> transactions = new ArrayList<>();
        private boolean failed;

        Db(Connection connection, String path) {
            this.connection = connection;
            this.path = path;
        }

        PreparedStatement prepare(String sql, Program program) throws java.sql.SQLException {
            PreparedStatement statement = connection.prepareStatement(sql);
            for (java.util.Map.Entry<Integer, Object> arg : program.args.entrySet()) statement.setObject(arg.getKey(), arg.getValue());
            return statement;
        }

        long simpleLong(String sql, Program program) {
            try (PreparedStatement statement = prepare(sql, program); ResultSet rows = statement.executeQuery()) {
                if (!rows.next()) throw new android.database.sqlite.SQLiteDoneException("no rows: " + sql);
                return rows.getLong(1);
            } catch (java.sql.SQLException e) {
                throw error(e);
            }
        }

        /**
         * Only messages containing CONSTRAINT get a specific subclass; Android maps each SQLite
         * result code to its own exception type, such as SQLiteFullException.
         */
        static SQLException error(java.sql.SQLException e) {
            String message = e.getMessage() == null ? "" : e.getMessage();
            if (message.contains("CONSTRAINT")) return new android.database.sqlite.SQLiteConstraintException(message);
            return new android.database.sqlite.SQLiteException(message, e);
        }

        @Override
        public SupportSQLiteStatement compileStatement(String sql) {
            return new Statement(this, sql);
        }

        private void exec(String sql) {
            try (java.sql.Statement statement = connection.createStatement()) {
                statement.execute(sql);
            } catch (java.sql.SQLException e) {
                throw error(e);
            }
        }

        @Override
        public void beginTransaction() {
            if (transactions.isEmpty()) {
                exec("BEGIN IMMEDIATE");
                failed = false;
            }
            transactions.add(false);
        }

        @Override
        public void beginTransactionNonExclusive() {
            beginTransaction();
        }

        @Override
        public void beginTransactionWithListener(SQLiteTransactionListener listener) { throw new UnsupportedOperationException(); }

        @Override
        public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) { throw new UnsupportedOperationException(); }

        @Override
        public void endTransaction() {
            if (transactions.isEmpty()) throw new IllegalStateException("no transaction is open");
            if (!transactions.remove(transactions.size() - 1)) failed = true;
            if (transactions.isEmpty()) exec(failed ? "ROLLBACK" : "COMMIT");
        }

        @Override
        public void setTransactionSuccessful() {
            if (transactions.isEmpty()) throw new IllegalStateException("no transaction is open");
            transactions.set(transactions.size() - 1, true);
        }

        @Override
        public boolean inTransaction() {
            return !transactions.isEmpty();
        }

        /**
         * The yield methods never yield, and lock ownership ignores the calling thread, unlike
         * Android's per-thread sessions.
         */
        @Override public boolean isDbLockedByCurrentThread() { return inTransaction(); }
        @Override public boolean yieldIfContendedSafely() { return false; }
        @Override public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) { return false; }

        @Override
        public int getVersion() {
            return (int) simpleLong("PRAGMA user_version", new Program());
        }

        @Override
        public void setVersion(int version) {
            exec("PRAGMA user_version = " + version);
        }

        @Override public long getMaximumSize() { throw new UnsupportedOperationException(); }
        @Override public long setMaximumSize(long numBytes) { throw new UnsupportedOperationException(); }
        @Override public long getPageSize() { return simpleLong("PRAGMA page_size", new Program()); }
        @Override public void setPageSize(long numBytes) { exec("PRAGMA page_size = " + numBytes); }

        @Override
        public Cursor query(String query) {
            return query(new SimpleSQLiteQuery(query));
        }

        @Override
        public Cursor query(String query, Object[] bindArgs) {
            return query(new SimpleSQLiteQuery(query, bindArgs));
        }

        @Override
        public Cursor query(SupportSQLiteQuery query) {
            Program program = new Program();
            query.bindTo(program);
            try (PreparedStatement statement = prepare(query.getSql(), program); ResultSet rows = statement.executeQuery()) {
                ResultSetMetaData meta = rows.getMetaData();
                String[] columns = new String[meta.getColumnCount()];
                for (int i = 0; i < columns.length; i++) columns[i] = meta.getColumnLabel(i + 1);
                MatrixCursor cursor = new MatrixCursor(columns);
                while (rows.next()) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) row[i] = rows.getObject(i + 1);
                    cursor.addRow(row);
                }
                return cursor;
            } catch (java.sql.SQLException e) {
                throw error(e);
            }
        }

        @Override
        public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
            return query(query);
        }

        @Override public long insert(String table, int conflictAlgorithm, ContentValues values) { throw new UnsupportedOperationException(); }
        @Override public int delete(String table, String whereClause, Object[] whereArgs) { throw new UnsupportedOperationException(); }
        @Override public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) { throw new UnsupportedOperationException(); }

        @Override
        public void execSQL(String sql) {
            exec(sql);
        }

        @Override
        public void execSQL(String sql, Object[] bindArgs) {
            Program program = new Program();
            program.bindAll(bindArgs);
            try (PreparedStatement statement = prepare(sql, program)) {
                statement.execute();
            } catch (java.sql.SQLException e) {
                throw error(e);
            }
        }

        @Override public boolean isReadOnly() { return false; }

        @Override
        public boolean isOpen() {
            try {
                return !connection.isClosed();
            } catch (java.sql.SQLException e) {
                return false;
            }
        }

        @Override public boolean needUpgrade(int newVersion) { return newVersion > getVersion(); }
        @Override public String getPath() { return path; }
        /**
         * Both ignore their argument; Android's setLocale sets up localized collation and
         * setMaxSqlCacheSize resizes the statement cache.
         */
        @Override public void setLocale(Locale locale) { }
        @Override public void setMaxSqlCacheSize(int cacheSize) { }
        @Override public void setForeignKeyConstraintsEnabled(boolean enable) { exec("PRAGMA foreign_keys = " + (enable ? "ON" : "OFF")); }

        @Override
        public boolean enableWriteAheadLogging() {
            exec("PRAGMA journal_mode = WAL");
            return isWriteAheadLoggingEnabled();
        }

        @Override public void disableWriteAheadLogging() { exec("PRAGMA journal_mode = DELETE"); }

        @Override
        public boolean isWriteAheadLoggingEnabled() {
            Cursor cursor = query("PRAGMA journal_mode");
            try {
                return cursor.moveToFirst() && "wal".equalsIgnoreCase(cursor.getString(0));
            } finally {
                cursor.close();
            }
        }

        @Override public List<Pair<String, String>> getAttachedDbs() { throw new UnsupportedOperationException(); }
        @Override public boolean isDatabaseIntegrityOk() { throw new UnsupportedOperationException(); }

        @Override
        public void close() {
            try {
                connection.close();
            } catch (java.sql.SQLException e) {
                throw error(e);
            }
        }
    }

    /**
     * The SQL is not prepared until execution, so a syntax error surfaces there; Android's
     * compileStatement prepares at once and throws on bad SQL.
     */
    static final class Statement extends Program implements SupportSQLiteStatement {
        private final Db db;
        private final String sql;

        Statement(Db db, String sql) {
            this.db = db;
            this.sql = sql;
        }

        private int update() {
            try (PreparedStatement statement = db.prepare(sql, this)) {
                statement.execute();
                return statement.getUpdateCount();
            } catch (java.sql.SQLException e) {
                throw Db.error(e);
            }
        }

        @Override public void execute() { update(); }
        @Override public int executeUpdateDelete() { return Math.max(update(), 0); }

        @Override
        public long executeInsert() {
            return update() > 0 ? db.simpleLong("SELECT last_insert_rowid()", new Program()) : -1;
        }

        @Override public long simpleQueryForLong() { return db.simpleLong(sql, this); }

        @Override
        public String simpleQueryForString() {
            Cursor cursor = db.query(new SupportSQLiteQuery() {
                @Override public String getSql() { return sql; }
                @Override public void bindTo(SupportSQLiteProgram program) { for (java.util.Map.Entry<Integer, Object> arg : args.entrySet()) ((Program) program).args.put(arg.getKey(), arg.getValue()); }
                @Override public int getArgCount() { return args.size(); }
            });
            try {
                if (!cursor.moveToFirst()) throw new android.database.sqlite.SQLiteDoneException("no rows: " + sql);
                return cursor.getString(0);
            } finally {
                cursor.close();
            }
        }
    }
}
