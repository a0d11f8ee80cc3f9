/*
 * Drives the main list, its drawer and its options menu. pick runs a drawer item on a screen and
 * opens the screen it started. The tests check that Favourites sets currentId 1, titles the list
 * and checks its drawer item. They check that both note sections list their notes newest first
 * with dd.MM.yyyy dates, and that each item that is not a section starts its own screen. They also
 * check that the text-size item cycles the title size, and that night mode toggles and is set
 * again when the app is created anew.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.List;

import activity.AboutActivity;
import activity.MainActivity;
import activity.SearchActivity;
import activity.SubscribeActivity;
import activity.SummaryActivity;
import app.core.MainApp;

public class MainListTest extends AppTest {

    /** Picks a drawer item as a tap on it does, and opens the screen it starts. */
    static Activity pick(Activity screen, int item) throws ClassNotFoundException {
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item as a tap does, so
        // BaseActivity.onNavigationItemSelected receives it.
        drawer.getMenu().performIdentifierAction(item, 0);
        return follow(screen);
    }

    @Test
    public void favouritesListOnlyTheFavouriteRows() throws Exception {
        Activity favourites = pick(start(MainActivity.class), R.id.nav_favorites);

        // nav_favorites is a section item, so the handler sets currentId to 1 and starts
        // MainActivity.
        assertEquals(1, MainApp.Companion.getCurrentId());
        assertEquals("Favourites", favourites.getTitle().toString());
        assertEquals(List.of("Chapter 1. General provisions", "Chapter 3. Final provisions"),
                rows(favourites.findViewById(R.id.listView), R.id.itemTitle));
        NavigationView drawer = favourites.findViewById(R.id.nav_view);
        // The new MainActivity checks this item in setupDrawer, from currentId.
        assertEquals(R.id.nav_favorites, drawer.getCheckedItem().getItemId());
    }

    @Test
    public void noteSectionsListNotesWithTheirDates() throws Exception {
        Activity useful = pick(start(MainActivity.class), R.id.nav_toc_by_useful);
        ListView notes = useful.findViewById(R.id.listView);
        assertEquals(List.of("Opening hours on public holidays", "How to get a library card", "Renewing a loan"),
                rows(notes, R.id.itemTitle));
        // Dates come newest first: 20240302 shows as 02.03.2024, ahead of 15.01.2024 and
        // 20.11.2023.
        assertEquals(List.of("02.03.2024", "15.01.2024", "20.11.2023"), rows(notes, R.id.itemCreateDate));

        // Picking from the useful list starts a new list of the essential notes, which holds a
        // single note.
        Activity essential = pick(useful, R.id.nav_toc_by_essential);
        assertEquals(List.of("Loan period changed to thirty days"),
                rows(essential.findViewById(R.id.listView), R.id.itemTitle));
    }

    @Test
    public void drawerOpensTheOtherScreens() {
        Activity main = start(MainActivity.class);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // None of these items is a section, so each falls past the section case; nav_search
        // matches no named item and takes the else branch.
        int[] items = {R.id.nav_about, R.id.summary, R.id.subscribe, R.id.nav_search};
        Class<?>[] screens = {AboutActivity.class, SummaryActivity.class, SubscribeActivity.class, SearchActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // started pops the next started intent, so each pass reads only the intent of its own
            // item.
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void textSizeItemStepsTheListTextThroughTheSizes() {
        MainActivity main = start(MainActivity.class);
        ListView list = main.findViewById(R.id.listView);
        // Four samples cover one full cycle of the three sizes, plus the wrap back to the start.
        float[] sizes = new float[4];
        for (int step = 0; step < sizes.length; step++) {
            // Rows are built fresh for each sample, since applySettings gives the list a new
            // adapter after every click.
            sizes[step] = ((TextView) rowViews(list).get(0).findViewById(R.id.itemTitle)).getTextSize();
            // fontSize becomes (fontSize + 1) % 3, going from 1 to 2, then 0, then 1, so the
            // samples run 16, 20, 14, 16.
            shadowOf(main).clickMenuItem(R.id.text_size);
        }
        // list_title_size_values is 14, 16, 20, starting at fontSize 1 and wrapping to the first.
        assertEquals(16f, sizes[0], 0f);
        assertEquals(20f, sizes[1], 0f);
        assertEquals(14f, sizes[2], 0f);
        assertEquals(16f, sizes[3], 0f);
    }

    @Test
    public void nightModeItemSwitchesTheNightModeAndTheStoredModeLastsToTheNextStart() throws Exception {
        MainActivity main = start(MainActivity.class);
        // From the fresh state the first toggle turns night mode on, and the second turns it off.
        shadowOf(main).clickMenuItem(R.id.night_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        shadowOf(main).clickMenuItem(R.id.night_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // Night is stored; the app starts again from its launcher, in the system's mode until then.
        shadowOf(main).clickMenuItem(R.id.night_mode);
        // Setting FOLLOW_SYSTEM and calling app.onCreate again acts as a new start. After three
        // toggles the stored mode is night, and the app must apply it again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        app.onCreate();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = follow(start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch));
        // The launcher's splash leads to MainActivity.
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A toggle from the restored night mode turns it off again.
        shadowOf(screen).clickMenuItem(R.id.night_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
