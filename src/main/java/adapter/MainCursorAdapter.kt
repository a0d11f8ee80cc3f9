/*
 * Cursor adapter that renders each database row as a chunk row. newView inflates child_list, and
 * bindView converts the cursor's current row through chunkRepository.chunkFromCursor and fills the
 * view with ChunkViewBinder, the same binder ChunkListAdapter uses.
 */
package adapter

import activity.MainActivity
import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import androidx.cursoradapter.widget.CursorAdapter
import app.core.MainApp
import unnamed.ChunkViewBinder

open class MainCursorAdapter (
    private var activity: MainActivity,
    cursor: Cursor
) : CursorAdapter(activity, cursor, 0) {

    val app: MainApp = activity.applicationContext as MainApp
    private val chunkPrefix: String = activity.getString(R.string.article_prefix)

    override fun newView(
        context: Context?, cursor: Cursor?, parent: ViewGroup?
    ): View {
        return LayoutInflater.from(context).inflate(R.layout.child_list, parent, false)
    }

    override fun bindView(view: View, context: Context?, cursor: Cursor?) {
        // A null cursor leaves the view unbound.
        if (cursor != null) {
            val chunk = app.chunkRepository.chunkFromCursor(cursor)
            ChunkViewBinder(activity, view, chunk)
        }
    }
}
