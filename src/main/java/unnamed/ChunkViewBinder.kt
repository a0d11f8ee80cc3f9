package unnamed

import activity.PagerActivity
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.R
import app.core.MainApp
import model.Chunk

/**
 * Fills a child_list row with a chunk; a click opens the pager on that chunk.
 */
class ChunkViewBinder(activity: Activity, row: View, chunk: Chunk) {

    init {
        val app = activity.applicationContext as MainApp
        val title = row.findViewById<TextView>(R.id.itemTitle)
        title.textSize = app.listTitleSize
        title.text = chunk.title
        val body = row.findViewById<TextView>(R.id.itemBody)
        body.textSize = app.listTextSize
        body.text = chunk.body
        body.visibility = if (chunk.body.isNotEmpty()) View.VISIBLE else View.GONE
        row.setOnClickListener {
            // PagerActivity and ChunkPagerAdapter read the chunk id from here.
            MainApp.currentChunkId = chunk.id
            activity.startActivity(Intent(activity, PagerActivity::class.java))
        }
    }
}
