/*
 * Exercises the chunk pager screen through its real flows: each test either sets the shared
 * current chunk in MainApp.Companion or clicks a row on another screen, then starts PagerActivity
 * and drives its pages. The checks cover the adapter's page count, the current page, page texts,
 * what the pager writes back to the shared state and the intent it starts next. The expected ids,
 * counts and texts are tied to the chunks the app holds, so changing that content changes these
 * numbers.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;

import activity.MainActivity;
import activity.PagerActivity;
import app.core.MainApp;

public class PagerTest extends AppTest {

    /** Opens the pager on a chunk as a click on its row does. */
    PagerActivity openOn(long chunkId) {
        // Set before the start so the new pager finds the chunk id in the shared state when it
        // builds its pages.
        MainApp.Companion.setCurrentChunkId(chunkId);
        return start(PagerActivity.class);
    }

    @Test
    public void rowOpensThePagerOnItsChunkAmongItsSiblings() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The second row is clicked, so the pager should open on position 1 of that chunk's three
        // siblings.
        rowViews(main.findViewById(R.id.listView)).get(1).performClick();
        // follow hands back the screen that main started, which here must be the pager.
        PagerActivity pager = (PagerActivity) follow(main);

        assertEquals(3, pager.getItemPager().getAdapter().getItemCount());
        assertEquals(1, pager.getItemPager().getCurrentItem());
        View page = page(pager, 1);
        assertEquals("Chapter 2. Readers", text(page, R.id.itemTitle));
        assertEquals("The rights and duties of readers.", text(page, R.id.itemBody));
    }

    @Test
    public void swipingStoresTheChunkOfThePage() {
        PagerActivity pager = openOn(1);
        pager.getItemPager().setCurrentItem(2);
        // settle lets the page change complete before the check; page 2 among the siblings of
        // chunk 1 holds chunk 8, and that id is what the pager stores.
        settle();
        assertEquals(8, MainApp.Companion.getCurrentChunkId());
    }

    @Test
    public void prevAndNextMoveOnePageAndHideAtTheEnds() {
        PagerActivity pager = openOn(1);
        View first = page(pager, 0);
        // Prev is hidden on the first page and Next on the last, index 2 of three pages.
        assertEquals(View.GONE, first.findViewById(R.id.iconPrev).getVisibility());

        first.findViewById(R.id.iconNext).performClick();
        View second = page(pager, 1);
        assertEquals(1, pager.getItemPager().getCurrentItem());
        second.findViewById(R.id.iconNext).performClick();
        assertEquals(View.GONE, page(pager, 2).findViewById(R.id.iconNext).getVisibility());

        page(pager, 2).findViewById(R.id.iconPrev).performClick();
        settle();
        // Unlike the Next clicks above, the Prev click is read only after settle.
        assertEquals(1, pager.getItemPager().getCurrentItem());
    }

    @Test
    public void headerOfAChunkWithChildrenOpensThePagerOfItsChildren() throws Exception {
        PagerActivity chapters = openOn(5);
        // Chunk 5, on page 1, has children, so its header click asks for a pager over them.
        page(chapters, 1).findViewById(R.id.parentTitle).performClick();

        Intent next = started(chapters);
        assertEquals(5, next.getLongExtra("arg_child_id", 0));
        // Starting from the captured intent builds the child pager from the same extras, which
        // give six article pages.
        PagerActivity articles = start(PagerActivity.class, next);
        assertEquals(6, articles.getItemPager().getAdapter().getItemCount());
        assertEquals("Article 4. Library card", text(page(articles, 3), R.id.itemTitle));
    }

    @Test
    public void headerOfAChunkWithoutChildrenReturnsToTheMainList() throws Exception {
        PagerActivity articles = openOn(9);
        // Chunk 9, on page 5, has no children, so its header leads back to the main list with
        // position 5 and clears the current chunk to 0.
        page(articles, 5).findViewById(R.id.parentTitle).performClick();

        Intent next = started(articles);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("arg_position", -1));
        assertEquals(0, MainApp.Companion.getCurrentChunkId());
    }

    @Test
    public void backClosesTheDrawerFirstThenLeavesThePager() {
        PagerActivity articles = openOn(3);
        DrawerLayout drawer = articles.getDrawerLayout();
        // Opening without animation makes the drawer state immediate, so the first back only
        // closes it and starts nothing.
        drawer.openDrawer(GravityCompat.START, false);
        articles.onBackPressed();
        assertNull(started(articles));

        drawer.closeDrawer(GravityCompat.START, false);
        articles.onBackPressed();
        Intent next = started(articles);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With the drawer closed, back leaves for the main list, carrying position 1 for chunk 3.
        assertEquals(1, next.getIntExtra("arg_position", -1));
    }

    @Test
    public void favouritesSectionPagesOnlyTheFavourites() {
        // Current id 1 picks the section the pager pages over, leaving two pages instead of all
        // the siblings.
        MainApp.Companion.setCurrentId(1);
        PagerActivity pager = openOn(8);

        assertEquals(2, pager.getItemPager().getAdapter().getItemCount());
        assertEquals("Chapter 3. Final provisions", text(page(pager, 1), R.id.itemTitle));
        page(pager, 1).findViewById(R.id.iconBack).performClick();
        assertEquals(MainActivity.class.getName(), started(pager).getComponent().getClassName());
    }
}
