/*
 * Supplies the fixed projection arrays used when querying the book table: each static getter
 * forwards to the Companion singleton, which returns one of five private static arrays. Every
 * array starts with _ID, and each call hands back the same shared array instance rather than a new
 * one.
 */
package app.database;

import android.provider.BaseColumns;

import org.jetbrains.annotations.NotNull;

/**
 * Column sets of the book table, drawn from:
 * - [BaseColumns._ID]
 * - level
 * - title
 * - title_num
 * - delta
 * - body/body_compress
 * - is_favorite
 * - status
 */
public final class BookColumns implements BaseColumns {

    @NotNull
    public static String[] getFullColumns() {
        return Companion.getFullColumns();
    }

    @NotNull
    public static String[] getCompressedColumns() {
        return Companion.getCompressedColumns();
    }

    @NotNull
    public static String[] getIdColumns() {
        return Companion.getIdColumns();
    }

    @NotNull
    public static String[] getDeltaColumns() {
        return Companion.getDeltaColumns();
    }

    @NotNull
    public static String[] getTitleLevelColumns() {
        return Companion.getTitleLevelColumns();
    }

    /**
     * Sole Companion instance, since the Companion constructor is private; every static getter
     * above delegates through it.
     */
    public static final Companion Companion = new Companion();

    private static final String[] ID_COLUMNS = {_ID};
    private static final String[] FULL_COLUMNS = {_ID, "level", "title", "title_num", "delta", "body", "is_favorite", "status"};
    /**
     * Same eight columns in the same order as FULL_COLUMNS except index 5, which reads
     * body_compress instead of body, so cursor column indexes match for either projection.
     */
    private static final String[] COMPRESSED_COLUMNS = {_ID, "level", "title", "title_num", "delta", "body_compress", "is_favorite", "status"};
    /**
     * TITLE_LEVEL_COLUMNS and DELTA_COLUMNS order title and level differently, so index 1 is title
     * in this array but level in DELTA_COLUMNS.
     */
    private static final String[] TITLE_LEVEL_COLUMNS = {_ID, "title", "level"};
    private static final String[] DELTA_COLUMNS = {_ID, "level", "title", "delta"};

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String[] getFullColumns() {
            return FULL_COLUMNS;
        }

        @NotNull
        public final String[] getCompressedColumns() {
            return COMPRESSED_COLUMNS;
        }

        @NotNull
        public final String[] getIdColumns() {
            return ID_COLUMNS;
        }

        @NotNull
        public final String[] getDeltaColumns() {
            return DELTA_COLUMNS;
        }

        @NotNull
        public final String[] getTitleLevelColumns() {
            return TITLE_LEVEL_COLUMNS;
        }
    }
}
