/*
 * Shared base adapter for chunk rows. Each row uses the child_list layout and is filled by
 * bindChunk, which subclasses can override, while setChunks swaps the whole content and refreshes
 * the list.
 */
package adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import app.R
import app.core.MainApp
import model.Chunk
import unnamed.ChunkViewBinder

open class ChunkListAdapter (
        private var activity: FragmentActivity,
        resourceId: Int,
        chunkList: ArrayList<Chunk>
    ) : ArrayAdapter<Chunk?>(activity, resourceId, chunkList) {

    private val app = activity.applicationContext as MainApp
    /**
     * Same list object handed to ArrayAdapter, so clear and addAll in setChunks change what
     * getChunks returns.
     */
    private var chunks =  chunkList

    open fun getChunks(): ArrayList<Chunk> {
        return chunks
    }

    /**
     * Linear search by id; a missing id is logged and gives 0, the same result as a match on the
     * first row.
     */
    open fun indexOfChunk(id: Long): Int {
        if (getChunks().size > 0) {
            val size = getChunks().size
            for (index in 0 until size) {
                if (getChunks()[index].id == id) {
                    return index
                }
            }
        }
        Log.e(TAG, "Item NOT FOUND in parent childs")
        return 0
    }

    /**
     * Override point for how a row is filled; the default hands the row and chunk to
     * ChunkViewBinder.
     */
    open fun bindChunk(row: View, chunk: Chunk) {
        ChunkViewBinder(activity, row, chunk)
    }

    fun setChunks(chunkList: ArrayList<Chunk>) {
        clear()
        addAll(chunkList)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val inflater = LayoutInflater.from(context)

            if (view == null) {
                view = inflater.inflate(R.layout.child_list, parent, false)
            }

            getItem(position)?.let {
                bindChunk(view!!, it)
            }

            return view!!
    }

    companion object {
        private val TAG = ChunkListAdapter::class.java.simpleName
    }
}
