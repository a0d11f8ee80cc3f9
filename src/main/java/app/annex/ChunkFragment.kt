/*
 * Shows one chunk as a page of the pager. newInstance packs the chunk id, its page position and
 * the page count into the fragment's arguments, and onCreate reads them back. onCreateView then
 * looks the chunk up through the app's repository and fills the parent header, the title, the body
 * and the heart from it. Taps on the header or the back icon go to whatever callback
 * attachCallback set. bindNavButtons gets the position, the count and showPage, which turns the
 * hosting activity's pager.
 */
package app.annex

import activity.PagerActivity
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.R
import app.core.MainApp
import model.Chunk

/**
 * One page of the chunk pager: the chunk with its full body under its parent's title.
 */
class ChunkFragment : Fragment() {

    /**
     * Told of the page's chunk when its header or back icon is tapped.
     */
    interface ChunkCallback {
        fun onChunkSelected(chunk: Chunk)
    }

    private lateinit var app: MainApp
    /**
     * Stays null until attachCallback runs; until then the header and back taps do nothing.
     */
    private var callback: ChunkCallback? = null
    private var itemId: Long = 0L
    private var position: Int = 0
    private var count: Int = 0

    fun attachCallback(callback: ChunkCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs while the fragment is attached, so the activity is there and its
        // application is the app's MainApp.
        app = activity?.application as MainApp
        arguments?.let {
            itemId = it.getLong("arg_id", 0L)
            position = it.getInt("arg_position", 0)
            count = it.getInt("arg_count", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_annex_page, container, false)
        // When no chunk has this id, the inflated layout comes back with none of its views filled.
        app.chunkRepository.findChunk(itemId)?.let { chunk ->
            val header = view.findViewById<TextView>(R.id.parentTitle)
            header.textSize = app.textSize
            // Assigning, rather than or-ing in the flag, leaves underline as the header's only
            // paint flag.
            header.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // A chunk without a parent gets an empty header.
            header.text = app.db.getParentChunk(chunk)?.title ?: ""
            header.setOnClickListener { callback?.onChunkSelected(chunk) }
            // The back icon hands the callback the same chunk as the header does.
            view.findViewById<ImageButton>(R.id.iconBack).setOnClickListener { callback?.onChunkSelected(chunk) }
            bindNavButtons(view, position, count, ::showPage)
            val title = view.findViewById<TextView>(R.id.itemTitle)
            title.textSize = app.listTitleSize
            title.text = chunk.title
            val body = view.findViewById<TextView>(R.id.itemBody)
            body.textSize = app.textSize
            body.text = chunk.body
            // The page's own parent-title line is hidden, since the header above already shows the
            // parent's title.
            view.findViewById<TextView>(R.id.itemParentTitle).visibility = View.GONE
            // The heart shows only when favorite is exactly 1; any other value hides it.
            view.findViewById<TextView>(R.id.iconHeart).visibility =
                if (chunk.favorite == 1) View.VISIBLE else View.GONE
        }
        return view
    }

    /**
     * The cast needs the host to be a PagerActivity. setCurrentItem with one argument scrolls
     * smoothly to the page.
     */
    private fun showPage(page: Int) {
        (activity as PagerActivity).itemPager.setCurrentItem(page)
    }

    companion object {

        /**
         * The values go into arguments, not fields, so they survive when the system recreates the
         * fragment; the keys match the ones onCreate reads.
         */
        fun newInstance(id: Long, position: Int, count: Int): ChunkFragment {
            val fragment = ChunkFragment()
            val argument = Bundle()
            argument.putLong("arg_id", id)
            argument.putInt("arg_position", position)
            argument.putInt("arg_count", count)
            fragment.arguments = argument
            return fragment
        }
    }
}
