/*
 * Holds fixed SQL. bindTo binds nothing, so any parameter placeholder in that SQL stays unbound.
 */
package db.support;

/**
 * A query without parameters.
 */
public final class SimpleQuery implements SupportQuery {

    private final String sql;

    public SimpleQuery(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportProgram program) {
    }
}
