package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.List;

/**
 * Starts the app as its users do, from the launcher activity of the manifest, and prints what the
 * screen after the splash shows: its title and its list rows. The README's start command runs it.
 */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensTheMainListOfTheBundledLaw() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        Activity screen = follow(splash);

        List<String> rows = rows(screen.findViewById(R.id.listView), R.id.itemTitle);
        System.out.println("== " + screen.getTitle() + " ==");
        rows.forEach(row -> System.out.println("  " + row));

        assertTrue(splash.isFinishing());
        assertEquals("Full text", screen.getTitle().toString());
        assertEquals(List.of("Chapter 1. General provisions", "Chapter 2. Readers", "Chapter 3. Final provisions"), rows);
    }
}
