package adapter

import activity.AnnexActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.annex.AnnexPageFragment
import app.core.MainApp
import model.Annex

/*
 * Pages through the annex list chosen by the current section,
 * starting from the annex in MainApp.currentAnnexId.
 */
class AnnexPagerAdapter (private val activity: AnnexActivity): FragmentStateAdapter(activity) {

    private val app: MainApp = activity.applicationContext as MainApp

    private var annexes: ArrayList<Annex> = ArrayList()
    /**
     * Looked up once at construction, so later currentAnnexId changes are not seen by this adapter.
     */
    private var annex: Annex? = app.annexRepository.findAnnex(MainApp.currentAnnexId)

    init {
        loadAnnexes()
    }

    private fun loadAnnexes() {
        // currentId 8 pages the useful articles; every other section pages the essential ones.
        annexes = if (MainApp.currentId == 8) {
            app.useful
        } else {
            app.essential
        }
    }

    fun getAnnex(index: Int): Annex? {
        return annexes.getOrNull(index)
    }

    /**
     * Returns 0 when no such annex was found or it is not in the list, which opens the first page.
     */
    fun getCurrentPosition(): Int {

        annex?.let {
            for (index in annexes.indices) {
                val a = annexes[index]
                if (a.id == it.id) {
                    return index
                }
            }
        }
        return 0
    }
    /**
     * A missing annex also gives 0, the same as the first page.
     */
    fun indexOfAnnex(annex: Annex): Int {
        for (index in annexes.indices) {
            val a = annexes[index]
            if (a.id == annex.id) {
                return index
            }
        }
        return 0
    }
    override fun getItemCount(): Int {
        return annexes.size
    }

    override fun createFragment(position: Int): AnnexPageFragment {
        var pagePosition = position
        val pageId: Long =  try {
            annexes[position].id
        } catch (e: NullPointerException) {
            pagePosition = 0
            annexes[0].id
        }
        // Each page gets its id, its position and the total count.
        return AnnexPageFragment.newInstance(pageId, pagePosition, itemCount)
    }
}
