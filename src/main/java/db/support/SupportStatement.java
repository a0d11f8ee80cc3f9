package db.support;

/**
 * A compiled statement that changes rows.
 */
public interface SupportStatement extends SupportProgram {

    int executeUpdateDelete();

    long executeInsert();
}
