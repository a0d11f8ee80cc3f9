package app.database;

import android.provider.BaseColumns;

/**
 * Column sets of the note table.
 */
public final class NoteColumns implements BaseColumns {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final NoteColumns INSTANCE = new NoteColumns();

    private static final String[] ALL_COLUMNS = {

            // identifier
            _ID,

            // is essential note ?
            "is_essential",

            // is useful note ?
            "is_useful",

            // date the note was created
            "create_date",

            // title of the note
            "title",

            // body of the note
            "body"
    };

    // used for summary columns
    private static final String[] SUMMARY_COLUMNS = {_ID, "is_essential", "create_date", "title"};

    private NoteColumns() {
    }

    /**
     * Returns the shared array itself, so changes to its elements reach every caller.
     */
    public final String[] getAllColumns() {
        return ALL_COLUMNS;
    }

    public final String[] getSummaryColumns() {
        return SUMMARY_COLUMNS;
    }

}
