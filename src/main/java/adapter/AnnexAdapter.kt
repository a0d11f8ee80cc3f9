/*
 * List adapter that shows each annex as a row with its title and, when present, a reformatted
 * date, sized by the app's text-size settings. Tapping a row records the annex id in
 * MainApp.currentAnnexId and starts AnnexActivity, whose AnnexPagerAdapter reads that id to open
 * on the tapped annex.
 */
package adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import activity.AnnexActivity
import androidx.fragment.app.FragmentActivity
import app.R
import app.core.MainApp
import model.Annex

open class AnnexAdapter(private var activity: FragmentActivity, resourceId: Int, annexList: ArrayList<Annex>)
    : ArrayAdapter<Annex?>(activity, resourceId, annexList) {

    /**
     * Supplies listTitleSize and subTitleSize to every bound row.
     */
    val app: MainApp = activity.applicationContext as MainApp

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * AnnexPagerAdapter reads currentAnnexId when created to pick the first page. CLEAR_TOP removes
     * activities above an existing AnnexActivity.
     */
    private fun onAnnexClick(annex: Annex, adapter: AnnexAdapter, view: View) {
        MainApp.currentAnnexId = annex.id
        val itemIntent = Intent(adapter.activity, AnnexActivity::class.java)
        itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        adapter.activity.startActivity(itemIntent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val inflater = LayoutInflater.from(context)

        // Rows are recycled, so a new row is inflated only when ListView has none to reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.annex_item, parent, false)
        }

        getItem(position)?.let {
            // The holder does all its binding in init and is not kept; each call rebinds the
            // recycled row.
            AnnexViewHolder(view, it, position)

            // The click listener is set again on every bind, so a recycled row opens the annex it
            // now shows.
            view.setOnClickListener { clicked -> onAnnexClick(it, this, clicked) }
        }

        return view
    }

    private inner class AnnexViewHolder (
        view: View,
        annex: Annex,
        @Suppress("UNUSED_PARAMETER") position: Int
    ) {
        private val titleView: TextView = view.findViewById(R.id.itemTitle)
        private val dateView: TextView = view.findViewById(R.id.itemCreateDate)

        init {

            titleView.textSize = app.listTitleSize
            titleView.text = annex.title
            // The date is read as digits laid out year, month, day: characters 0–4, 4–6 and 6–8
            // become day.month.year, so the string needs at least eight characters or subSequence
            // throws.
            val dateString = annex.date.toString()
            if (dateString.isNotEmpty()) {
                val simpleDateString = String.format(
                    "%s.%s.%s",
                    dateString.subSequence(6, 8),
                    dateString.subSequence(4, 6),
                    dateString.subSequence(0, 4))
                dateView.text = simpleDateString
                dateView.textSize = app.subTitleSize
                dateView.visibility = View.VISIBLE
            } else {
                dateView.visibility = View.GONE
            }
        }
    }
}
