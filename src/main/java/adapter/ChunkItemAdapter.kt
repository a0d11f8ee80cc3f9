/*
 * Simple chunk list adapter that shows only each chunk's title, in the android.R.id.text1 view of
 * the given layout.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import model.Chunk

class ChunkItemAdapter(activity: FragmentActivity, val layoutResId: Int, chunkList: ArrayList<Chunk>)
    : ArrayAdapter<Chunk>(activity,  layoutResId, chunkList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Inflated without a parent, so the root layout parameters of layoutResId are not applied;
        // recycled rows are reused as they are.
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutResId, null)

        getItem(position)?.let {
            val viewTitle = view.findViewById<TextView>(android.R.id.text1)

            viewTitle.text = it.title
        }

        return view
    }
}
