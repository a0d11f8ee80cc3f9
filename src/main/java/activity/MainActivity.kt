package activity

import adapter.AnnexAdapter
import adapter.MainCursorAdapter
import android.os.Bundle
import android.view.View
import androidx.cursoradapter.widget.CursorAdapter
import app.R
import app.core.MainApp
import app.view.ListAdBinding

/**
 * The list of the current section (MainApp.currentId): the notes in sections 8 and 9, the rows
 * of the law in the others.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ListAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ListAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        title = getString(resources.getIdentifier(MainApp.menuTitles[MainApp.currentId], "string", packageName))
        findViewById<View>(R.id.adView).visibility = if (app.showAdv) View.VISIBLE else View.GONE
        applySettings()
    }

    /**
     * Builds the list again, in the current sizes, at the position the intent names.
     */
    override fun applySettings() {
        (binding.listView.adapter as? CursorAdapter)?.cursor?.close()
        binding.listView.adapter = when (MainApp.currentId) {
            8 -> AnnexAdapter(this, R.layout.annex_item, app.useful)
            9 -> AnnexAdapter(this, R.layout.annex_item, app.essential)
            else -> MainCursorAdapter(this, app.queryChunks())
        }
        binding.listView.setSelection(getChildPosition())
    }
}
