/*
 * Adapts an Android SQLiteProgram to the SupportProgram interface by passing each bind call and
 * close to the wrapped program unchanged.
 */
package db.sqlite;

import android.database.sqlite.SQLiteProgram;

import db.support.SupportProgram;

class ProgramWrapper implements SupportProgram {
    private final SQLiteProgram program;

    ProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Positions use SQLite's binding rule, which starts at 1; this class adds no checks, so range
     * errors come from the wrapped program.
     */
    @Override
    public void bindNull(int position) {
        program.bindNull(position);
    }

    @Override
    public void bindLong(int position, long value) {
        program.bindLong(position, value);
    }

    @Override
    public void bindDouble(int position, double value) {
        program.bindDouble(position, value);
    }

    @Override
    public void bindString(int position, String value) {
        program.bindString(position, value);
    }

    @Override
    public void bindBlob(int position, byte[] value) {
        program.bindBlob(position, value);
    }

    @Override
    public void close() {
        program.close();
    }
}
