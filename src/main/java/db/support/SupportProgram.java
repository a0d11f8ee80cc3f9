package db.support;

/**
 * A compiled SQL program whose parameters are bound by their 1-based positions.
 */
public interface SupportProgram {

    void bindNull(int position);

    void bindLong(int position, long value);

    void bindDouble(int position, double value);

    void bindString(int position, String value);

    void bindBlob(int position, byte[] value);

    void close();
}
