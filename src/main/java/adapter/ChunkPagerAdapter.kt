/*
 * Pager adapter for chunk pages. The chunk list is fixed at construction from
 * MainApp.currentChunkId and MainApp.currentId. Each page is a ChunkFragment created with its id,
 * position and the page count, and chunk selections inside a page come back through this adapter
 * to PagerActivity.openChunk.
 */
package adapter

import activity.PagerActivity
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.annex.ChunkFragment
import app.core.MainApp
import model.Chunk

/**
 * Pages through the children of the current chunk, or through the search results
 * when the search section is active.
 */
class ChunkPagerAdapter (private val activity: PagerActivity)
    : FragmentStateAdapter(activity), ChunkFragment.ChunkCallback {

    private val app: MainApp = activity.applicationContext as MainApp

    /**
     * Looked up once by MainApp.currentChunkId. A later change needs a new adapter.
     */
    private var currentChunk: Chunk? = app.chunkRepository.findChunk(MainApp.currentChunkId)

    /**
     * Stays empty when currentChunk is not found, which gives a pager with no pages.
     */
    private var chunks: ArrayList<Chunk> = ArrayList()

    init {

        loadChunks()
    }

    private fun loadChunks() {
        currentChunk?.let {
            // currentId 200 is set by SearchActivity; in that case the pages are the results for
            // the stored search query rather than the current chunk's children.
            if (MainApp.currentId == 200) {
                chunks = app.chunkRepository.searchChunks(MainApp.searchQuery)
            } else {
                chunks = app.chunkRepository.getChildChunks(it)
            }
        }
    }

    fun getChunk(index: Int): Chunk? {
        return chunks.getOrNull(index)
    }

    /**
     * Finds the current chunk's index so the pager can open on it; with no match or no current
     * chunk it logs and returns 0.
     */
    fun getCurrentPosition(): Int {

        currentChunk?.let { c ->
            for (index in 0..chunks.size -1) {
                val chunk = chunks[index]
                if (chunk.id == c.id) {
                    return index
                }
            }
        }
        Log.e(TAG, "Item NOT FOUND in parent childs")
        return 0
    }

    /**
     * An argument that is not a Chunk never matches and gives 0, as does a missing id.
     */
    fun indexOfChunk(chunk: Any): Int {
        val size = chunks.size
        if (size > 0) {
            for (index in 0..size - 1) {
                if (chunk is Chunk) {
                    val id = chunks[index].id
                    if (id == chunk.id) {
                        return index
                    }
                }
            }
        }
        Log.e(TAG, "Item NOT FOUND in parent childs")
        return 0
    }

    override fun onChunkSelected(chunk: Chunk) {
        activity.openChunk(chunk)
    }

    override fun getItemCount(): Int {
        return chunks.size
    }

    override fun createFragment(position: Int): Fragment {
        var pagePosition = position
        val pageId: Long = try {
            chunks[position].id
        } catch (e: NullPointerException) {
            pagePosition = 0
            chunks[0].id
        }
        return ChunkFragment.newInstance(pageId, pagePosition, itemCount).apply {
            // Attaching this adapter lets the fragment report selections to onChunkSelected.
            attachCallback(this@ChunkPagerAdapter)
        }
    }

    companion object {
        private val TAG = ChunkPagerAdapter::class.java.simpleName
    }
}
