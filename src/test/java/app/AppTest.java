package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.MainApp;

/**
 * Runs the app under Robolectric with MainApp's shared state as at a fresh start, and steps
 * through its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainApp app;

    @Before
    public void freshStart() {
        app = (MainApp) RuntimeEnvironment.getApplication();
        MainApp.Companion.setCurrentId(0);
        MainApp.Companion.setCurrentChunkId(0);
        MainApp.Companion.setCurrentAnnexId(0);
        MainApp.Companion.setSearchQuery("");
        MainApp.Companion.setCompressed(false);
        MainApp.Companion.setDbVersion(1);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The intent that the screen started last. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the given one started last. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = started(from);
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The row views of a list, as its adapter makes them. */
    protected static List<View> rowViews(ListView list) {
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    protected static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rowViews(list)) {
            texts.add(text(row, textId));
        }
        return texts;
    }

    protected static String text(View parent, int textId) {
        return ((TextView) parent.findViewById(textId)).getText().toString();
    }

    /** The view of a pager's page; FragmentStateAdapter tags each page's fragment "f" + position. */
    protected static View page(FragmentActivity pager, int position) {
        settle();
        return pager.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }
}
