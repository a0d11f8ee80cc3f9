/*
 * Tests the note pager, reached the way a user gets there. openNote sets the section, starts
 * MainActivity, clicks one note row and opens the AnnexActivity that the click started. The tests
 * check that the pager opens on the clicked note with its header, title and date. They check that
 * the prev and next icons hide at the ends, and with a single note. They also check that the back
 * icon starts MainActivity with the note's row as arg_position.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import activity.AnnexActivity;
import activity.MainActivity;
import app.core.MainApp;

public class AnnexTest extends AppTest {

    /** Opens the list of a note section and clicks the note at the given row. */
    AnnexActivity openNote(int section, int row) throws ClassNotFoundException {
        // MainApp's shared state lives in its companion object. Section 8 lists the useful notes
        // and section 9 the essential ones.
        MainApp.Companion.setCurrentId(section);
        MainActivity list = start(MainActivity.class);
        rowViews(list.findViewById(R.id.listView)).get(row).performClick();
        return (AnnexActivity) follow(list);
    }

    @Test
    public void clickingTheSecondNoteOpensThePagerOnIt() throws Exception {
        AnnexActivity notes = openNote(8, 1);

        assertEquals(1, MainApp.Companion.getCurrentAnnexId());
        // Row 1 of the list becomes page 1 of the pager.
        assertEquals(1, notes.pager.getCurrentItem());
        View page = page(notes, 1);
        assertEquals("Useful notes", text(page, R.id.parentTitle));
        assertEquals("How to get a library card", text(page, R.id.itemTitle));
        // The note's yyyyMMdd date shows as dd.MM.yyyy: 20240115 reads "15.01.2024".
        assertEquals("15.01.2024", text(page, R.id.itemParentTitle));

        // Next from page 1 reaches page 2, the last of the three useful notes, whose next icon is
        // hidden. Two steps back reach page 0, whose prev icon is hidden.
        page.findViewById(R.id.iconNext).performClick();
        assertEquals(View.GONE, page(notes, 2).findViewById(R.id.iconNext).getVisibility());
        page(notes, 2).findViewById(R.id.iconPrev).performClick();
        page(notes, 1).findViewById(R.id.iconPrev).performClick();
        assertEquals(View.GONE, page(notes, 0).findViewById(R.id.iconPrev).getVisibility());
    }

    @Test
    public void aSingleNoteHasNeitherPrevNorNext() throws Exception {
        View page = page(openNote(9, 0), 0);
        assertEquals(View.GONE, page.findViewById(R.id.iconPrev).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iconNext).getVisibility());
    }

    @Test
    public void backReturnsToTheListAtTheNote() throws Exception {
        AnnexActivity notes = openNote(8, 2);
        page(notes, 2).findViewById(R.id.iconBack).performClick();

        Intent back = started(notes);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The back intent carries the note's row, 2, so the list can open at that note.
        assertEquals(2, back.getIntExtra("arg_position", -1));
    }
}
