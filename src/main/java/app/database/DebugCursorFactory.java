/*
 * Cursor factory for SQLiteDatabase that builds plain SQLiteCursor objects and, when a flag is
 * set, writes each query's text to the error log before returning the cursor.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.util.Log;

import org.jetbrains.annotations.NotNull;

public final class DebugCursorFactory implements SQLiteDatabase.CursorFactory {

    /**
     * Static, so the value passed to the boolean constructor applies to every factory instance;
     * the no-argument constructor leaves whatever was last set, false by default.
     */
    private static boolean loggingEnabled;
    private static final String TAG = DebugCursorFactory.class.getSimpleName();

    public DebugCursorFactory() {
    }

    public DebugCursorFactory(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    @Override
    @NotNull
    public Cursor newCursor(SQLiteDatabase db,
                            SQLiteCursorDriver masterQuery,
                            String editTable,
                            SQLiteQuery query) {
        if (loggingEnabled) {
            // log query
            Log.e(TAG, query.toString());
        }
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
