/*
 * Adapts an Android SQLiteDatabase to the SupportDatabase interface. Transaction, exec, path and
 * close calls go straight through, compileStatement returns a StatementWrapper, and queries bind
 * their arguments through a ProgramWrapper when the cursor is built. Transactions follow the
 * platform order: beginTransaction, then setTransactionSuccessful, then endTransaction, which
 * commits only if the transaction was marked successful.
 */
package db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import java.util.List;

import db.support.SimpleQuery;
import db.support.SupportDatabase;
import db.support.SupportQuery;
import db.support.SupportStatement;

class SqliteDatabaseWrapper implements SupportDatabase {
    /**
     * One shared empty argument array, since the SupportQuery binds its own arguments and the
     * platform is given none.
     */
    private static final String[] NO_ARGS = new String[0];

    private final SQLiteDatabase database;

    SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Compares identity, not equals, so this is true only for the same SQLiteDatabase object this
     * wrapper holds.
     */
    boolean wraps(SQLiteDatabase database) {
        return this.database == database;
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void execSql(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public SupportStatement compileStatement(String sql) {
        return new StatementWrapper(database.compileStatement(sql));
    }


    @Override
    public void execSql(String sql) {
        database.execSQL(sql);
    }

    @Override
    public Cursor query(final SupportQuery query) {
        // The platform calls this factory when it builds the cursor, which lets query.bindTo place
        // each argument on the compiled SQLiteQuery before any row is read; the trailing null is
        // the edit table.
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
                query.bindTo(new ProgramWrapper(sqliteQuery));
                return new SQLiteCursor(driver, editTable, sqliteQuery);
            }
        }, query.getSql(), NO_ARGS, null);
    }

    @Override
    public Cursor query(String sql) {
        // Wraps argument-free SQL in a SimpleQuery so it goes through the same factory path as the
        // method above.
        return query(new SimpleQuery(sql));
    }

    @Override
    public Cursor query(final SupportQuery query, CancellationSignal signal) {
        // Binds arguments the same way as the query above and passes the signal on, so the
        // platform can cancel the running query.
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {

            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
                query.bindTo(new ProgramWrapper(sqliteQuery));
                return new SQLiteCursor(driver, editTable, sqliteQuery);
            }
        }, query.getSql(), NO_ARGS, null, signal);
    }


    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public String getPath() {
        return database.getPath();
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public void close() {
        database.close();
    }

}
