/*
 * Extends ProgramWrapper, so binding and close reach the same compiled SQLiteStatement, while the
 * execute calls go to the typed statement kept here.
 */
package db.sqlite;

import android.database.sqlite.SQLiteStatement;

import db.support.SupportStatement;

class StatementWrapper extends ProgramWrapper implements SupportStatement {

    private final SQLiteStatement statement;

    StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }
}
