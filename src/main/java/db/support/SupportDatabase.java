/*
 * Declares the database calls that the data code makes: transactions, plain SQL with or without
 * bind arguments, compiled statements, and cursor queries. A query comes from plain SQL or from a
 * SupportQuery that binds its own parameters, and can be cancelled through a CancellationSignal.
 */
package db.support;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.util.List;

/**
 * A SQLite database as the app's data code sees it.
 */
public interface SupportDatabase {

    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    boolean inTransaction();

    void execSql(String sql);

    void execSql(String sql, Object[] bindArgs);

    SupportStatement compileStatement(String sql);

    Cursor query(String sql);

    Cursor query(SupportQuery query);

    Cursor query(SupportQuery query, CancellationSignal signal);

    List<Pair<String, String>> getAttachedDbs();

    String getPath();

    boolean isOpen();

    void close();
}
