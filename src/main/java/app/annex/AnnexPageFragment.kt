/*
 * Shows one annex item as a page inside the pager of AnnexActivity. newInstance packs id, position
 * and count into the fragment arguments, and onCreate reads them back. onCreateView looks the
 * annex up in the app's repository, then fills the title, body, date and header using text sizes
 * from MainApp. The previous and next buttons move the host pager through bindNavButtons. The
 * header title and the back icon both return to MainActivity with this page's position.
 */
package app.annex

import activity.AnnexActivity
import activity.MainActivity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.MainApp
import model.Annex
import res.R

class AnnexPageFragment : Fragment() {

    private lateinit var app: MainApp
    /**
     * These are filled from the arguments in onCreate. Each keeps 0 when no arguments were set, so
     * a fragment built without newInstance looks up id 0.
     */
    private var itemId: Long = 0L
    private var position: Int = 0
    private var count: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs in onCreate, so the fragment must already be attached to an activity whose
        // application is MainApp.
        app = activity?.application as MainApp
        val argument: Bundle? = arguments
        if (argument != null) {
            itemId = argument.getLong("arg_id", 0L)
            position = argument.getInt("arg_position", 0)
            count = argument.getInt("arg_count", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_annex_page, container, false)
        // When no annex has this id, the inflated layout is returned unfilled, with no header,
        // text or button listeners bound.
        val item: Annex? = app.annexRepository.findAnnex(itemId)
        item?.let { annex ->
            bindHeader(view)
            // showPage is passed as the callback, so the buttons change the host pager's current
            // item rather than replacing this fragment.
            bindNavButtons(view, position, count, ::showPage)
            val title = view.findViewById<TextView>(R.id.itemTitle)
            title.textSize = app.listTitleSize
            title.text = annex.title
            val body = view.findViewById<TextView>(R.id.itemBody)
            if (annex.body.isNotEmpty()) {
                body.text = annex.body
                body.textSize = app.textSize
                body.visibility = View.VISIBLE
            } else {
                body.visibility = View.GONE
            }
            val parentTitle = view.findViewById<TextView>(R.id.itemParentTitle)
            // The date is stored as yyyyMMdd and shown as dd.MM.yyyy
            var date = annex.date.toString()
            if (date.isNotEmpty()) {
                // The day comes from characters 6 to 8, the month from 4 to 6 and the year from 0
                // to 4, so the string needs at least eight characters.
                date = String.format("%s.%s.%s", date.subSequence(6, 8), date.subSequence(4, 6), date.subSequence(0, 4))
                parentTitle.text = date
                parentTitle.textSize = app.subTitleSize
                parentTitle.visibility = View.VISIBLE
            } else {
                parentTitle.visibility = View.GONE
            }
            val iconHeart = view.findViewById<TextView>(R.id.iconHeart)
            // The heart icon is hidden on every annex page that has an annex.
            iconHeart.visibility = View.GONE
        }
        return view
    }

    private fun bindHeader(view: View) {
        val title = view.findViewById<TextView>(R.id.parentTitle)
        title.textSize = app.textSize
        title.visibility = View.VISIBLE
        title.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // For any currentId other than 8 or 9, the header keeps whatever text the layout inflated
        // with.
        if (MainApp.currentId == 8) {
            title.text = resources.getString(R.string.title_category_8)
        } else if (MainApp.currentId == 9) {
            title.text = resources.getString(R.string.title_category_9)
        }
        title.setOnClickListener(::onTitleClick)
        val iconBack = view.findViewById<ImageButton>(R.id.iconBack)
        iconBack.setOnClickListener(::onBackClick)
    }

    /**
     * The header title and the back icon lead to the same openDetail.
     */
    private fun onTitleClick(view: View) {
        openDetail()
    }

    private fun onBackClick(view: View) {
        openDetail()
    }

    private fun showPage(page: Int) {
        // The host activity must be AnnexActivity.
        val pagerActivity = activity as AnnexActivity
        // The pager index is this page's position plus or minus one, as bindNavButtons computes
        // it.
        pagerActivity.pager.setCurrentItem(page)
    }

    private fun openDetail() {
        val intent = Intent(activity, MainActivity::class.java)
        // An existing MainActivity in the task is brought forward, and the activities above
        // it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // MainActivity receives this page's position under the same key that the fragment
        // arguments use.
        intent.putExtra("arg_position", position)
        startActivity(intent)
    }

    companion object {

        /**
         * The keys written here must match those read in onCreate. The arguments Bundle is kept
         * when the system re-creates the fragment, so the values survive re-creation.
         */
        fun newInstance(id: Long, position: Int, count: Int): AnnexPageFragment {
            val fragment: AnnexPageFragment = AnnexPageFragment()
            val argument = Bundle()
            argument.putLong("arg_id", id);
            argument.putInt("arg_position", position);
            argument.putInt("arg_count", count);
            fragment.arguments = argument
            return fragment
        }
    }

}

/**
 * Previous and next of a pager page, the note pager's and the chunk pager's: each shows the page
 * beside this one.
 */
internal fun bindNavButtons(view: View, position: Int, count: Int, showPage: (Int) -> Unit) {
    val prevButton = view.findViewById<ImageButton>(R.id.iconPrev)
    // The first page has no previous button. With a count of 1, both buttons are hidden.
    if (position == 0) {
        prevButton.visibility = View.GONE
    } else {
        prevButton.setOnClickListener { showPage(position - 1) }
    }
    val nextButton = view.findViewById<ImageButton>(R.id.iconNext)
    // With position 2 and count 3 the next button is hidden, because 2 is the last index.
    if (position == count - 1) {
        nextButton.visibility = View.GONE
    } else {
        nextButton.setOnClickListener { showPage(position + 1) }
    }
}
