package activity

import adapter.AnnexPagerAdapter
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.view.DrawerBinding

/**
 * Pages through the notes of the current section, from the one in MainApp.currentAnnexId.
 */
class AnnexActivity : BaseActivity() {

    lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(DrawerBinding.inflate(layoutInflater).root)
        super.onCreate(savedInstanceState)
        pager = findViewById(R.id.itemPager)
        val adapter = AnnexPagerAdapter(this)
        pager.adapter = adapter
        pager.setCurrentItem(adapter.getCurrentPosition(), false)
    }

    /**
     * New pages in the current sizes, on the same note.
     */
    override fun applySettings() {
        val page = pager.currentItem
        pager.adapter = AnnexPagerAdapter(this)
        pager.setCurrentItem(page, false)
    }
}
