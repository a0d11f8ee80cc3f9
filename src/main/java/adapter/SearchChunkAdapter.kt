package adapter

import androidx.fragment.app.FragmentActivity
import model.Chunk

/**
 * The search results; each row shows the chunk's title and the matched snippet in its body.
 */
class SearchChunkAdapter(activity: FragmentActivity, resourceId: Int, chunkList: ArrayList<Chunk>)
    : ChunkListAdapter(activity, resourceId, chunkList)
