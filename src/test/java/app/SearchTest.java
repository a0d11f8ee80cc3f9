/*
 * Tests the search screen: open builds SearchActivity through its full lifecycle and keeps the
 * controller and views in fields, so each test can type queries, deliver new intents and read the
 * result rows. Results follow the query without it being submitted. Opening a result passes the
 * result set to the pager, and back from the pager returns to search with the query kept.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import activity.PagerActivity;
import activity.SearchActivity;
import app.core.MainApp;

public class SearchTest extends AppTest {

    ActivityController<SearchActivity> controller;
    SearchActivity search;
    SearchView field;
    ListView results;

    /**
     * Every test must call this first, since the fields are null until then; keeping the
     * controller lets tests deliver new intents.
     */
    void open() {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
        field = search.findViewById(R.id.searchView);
        results = search.findViewById(R.id.searchList);
    }

    @Test
    public void typingAWordListsTheChunksThatHoldItWithSnippets() {
        open();
        field.setQuery("catalogue", false);

        // ChunkDatabase.searchChunks orders the results by the text of their match offsets.
        assertEquals(List.of("Article 5. Loans", "Article 2. Terms"), rows(results, R.id.itemTitle));
        for (String snippet : rows(results, R.id.itemBody)) {
            // The snippet is the failure message; the matched word must appear in brackets.
            assertEquals(snippet, true, snippet.contains("[catalogue]"));
        }

        // Each word is a prefix, matched in the title or the body, and all words must match.
        field.setQuery("catal term", false);
        assertEquals(List.of("Article 2. Terms"), rows(results, R.id.itemTitle));

        field.setQuery("tax", false);
        // No chunk holds a word starting with these letters, so the list is empty.
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void searchIntentFillsTheFieldUnlessItsQueryIsEmpty() {
        open();
        field.setQuery("loan", false);
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, ""));
        // An empty query in a search intent leaves the typed query in place.
        assertEquals("loan", field.getQuery().toString());

        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "card"));
        assertEquals("card", field.getQuery().toString());
        // A non-empty query replaces the field's text and is stored in the shared search query.
        assertEquals("card", MainApp.Companion.getSearchQuery());
    }

    @Test
    public void resultOpensThePagerOverTheResultsAndBackReturnsToThem() throws Exception {
        open();
        field.setQuery("catalogue", false);
        rowViews(results).get(1).performClick();

        PagerActivity pager = (PagerActivity) follow(search);
        // The pager pages only over the two results, opened on the clicked one.
        assertEquals(2, pager.getItemPager().getAdapter().getItemCount());
        assertEquals(1, pager.getItemPager().getCurrentItem());
        assertEquals("Article 2. Terms", text(page(pager, 1), R.id.itemTitle));

        pager.onBackPressed();
        Intent back = started(pager);
        assertEquals(SearchActivity.class.getName(), back.getComponent().getClassName());
        // Back goes to search with position 1, the clicked row, and the query is kept.
        assertEquals(1, back.getIntExtra("arg_position", -1));
        assertEquals("catalogue", MainApp.Companion.getSearchQuery());
    }
}
