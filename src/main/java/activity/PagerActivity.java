package activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.viewpager2.widget.ViewPager2;

import adapter.ChunkPagerAdapter;

import app.R;
import app.core.MainApp;
import app.view.DrawerBinding;

import model.Chunk;

/**
 * Activity that shows chunks in a swipeable ViewPager.
 */
public final class PagerActivity extends BaseActivity {

    /**
     * Adapter for the chunk pager.
     */
    private ChunkPagerAdapter pagerAdapter;

    /**
     * Id of the child chunk passed in the launch extras.
     */
    private long childId;

    /**
     * View binding for the pager layout.
     */
    private DrawerBinding binding;

    /**
     * Pager that shows the chunks.
     */
    public ViewPager2 itemPager;

    /**
     * Page callback registered by the last setup, removed when the setup runs again.
     */
    private ViewPager2.OnPageChangeCallback pageCallback;

    public final long getChildId() {
        return childId;
    }

    public final void setChildId( long value) {
        childId = value;
    }

    public final ViewPager2 getItemPager() {
        return itemPager;
    }

    public final void setItemPager( ViewPager2 pager) {
        itemPager = pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DrawerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, from the layout set above.
        this.setItemPager(this.findViewById(R.id.itemPager));
        Bundle extras = getExtras();
        if (extras != null) {
            // A missing extra leaves childId at 0.
            this.setChildId(extras.getLong("arg_child_id", 0L));
        }

        setupPager();
        setupDrawer();
    }

    @Override
    public void applySettings() {
        // A settings change replaces the adapter by rerunning the whole setup.
        setupPager();
    }

    /**
     * Closes the drawer if it is open, otherwise leaves the pager for the stored chunk.
     */
    @Override
    public void onBackPressed() {
        if (this.getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
            this.getDrawerLayout().closeDrawer(GravityCompat.START);
        } else {
            // The current chunk id, as stored by the page callback. Nothing happens when no chunk
            // is found.
            long itemId = MainApp.Companion.getCurrentChunkId();
            Chunk chunk = this.getApp().getChunkRepository().findChunk(itemId);
            if (chunk != null) {
                this.openChunk(chunk);
            }

        }
    }

    /**
     * Creates the pager adapter, selects its current position and stores the id of each
     * selected chunk.
     */
    private final void setupPager() {
        this.pagerAdapter = new ChunkPagerAdapter(this);
        getItemPager().setAdapter(this.pagerAdapter);
        getItemPager().setCurrentItem(this.pagerAdapter.getCurrentPosition(), false);

        if (pageCallback != null) {
            getItemPager().unregisterOnPageChangeCallback(pageCallback);
        }
        pageCallback = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                // A null chunk leaves the stored id unchanged.
                Chunk chunk = pagerAdapter.getChunk(position);
                if (chunk != null) {
                    MainApp.Companion.setCurrentChunkId(chunk.getId());
                }
            }

        };
        getItemPager().registerOnPageChangeCallback(pageCallback);
    }

    /**
     * Leaves the pager for the search list, a child pager or the main list,
     * depending on the current list and the given chunk.
     * @param chunk chunk to open
     */
    public final void openChunk( Chunk chunk) {
        Intent child;
        // Lists 1 and 4 always fall through to the main list.
        if (MainApp.Companion.getCurrentId() != 1 && MainApp.Companion.getCurrentId() != 4) {
            Integer size = MainApp.Companion.getSectionLevels().get(MainApp.Companion.getCurrentId());
            // A missing size entry counts as a mismatch. The null check comes first, so unboxing
            // cannot throw.
            if (size == null || chunk.getLevel() != size) {
                if (MainApp.Companion.getCurrentId() == 200) {
                    // The stored id is reset to 0 when leaving for the search list.
                    MainApp.Companion.setCurrentChunkId(0L);
                    child = new Intent(this, SearchActivity.class);
                    // Passes the chunk's adapter index so the search list can restore its
                    // position.
                    child.putExtra("arg_position", this.pagerAdapter.indexOfChunk(chunk));
                    child.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(child);
                    return;
                }

                // Only chunks with a positive id are looked up, and the child must also have a
                // positive id.
                if (chunk.getId() > 0L) {
                    Chunk childChunk = this.getApp().getChunkRepository().findChild(chunk);
                    if (childChunk != null && childChunk.getId() > 0L) {
                        // The stored id becomes the child's, while the extra below carries the
                        // parent's id.
                        MainApp.Companion.setCurrentChunkId(childChunk.getId());
                        child = new Intent(this.getApplicationContext(), PagerActivity.class);
                        child.putExtra("arg_child_id", chunk.getId());
                        child.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.startActivity(child);
                        return;
                    }
                }
            }
        }

        // Fallback for lists 1 and 4, for matching sizes, or when there is no usable child. The
        // stored id is reset to 0.
        MainApp.Companion.setCurrentChunkId(0L);
        child = new Intent(this.getApplicationContext(), MainActivity.class);
        child.putExtra("arg_position", this.pagerAdapter.indexOfChunk(chunk));
        child.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(child);
    }
}
