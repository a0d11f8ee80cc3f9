package db.support;

/**
 * A query's SQL, and the binding of its parameters to the compiled program.
 */
public interface SupportQuery {

    String getSql();

    void bindTo(SupportProgram program);
}
