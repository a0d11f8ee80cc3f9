/*
 * Shows chunk search results for the query kept in MainApp.searchQuery, which is the shared state
 * between the SearchView, incoming ACTION_SEARCH intents and the list. onCreate inflates the
 * layout and marks the search section with currentId 200. Every onStart then wires the SearchView,
 * list and adapter before any query is applied. Each text change or submit stores the query and
 * reruns updateSearchResults, which asks the chunk repository and refills the adapter.
 */
package activity

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import adapter.ChunkListAdapter
import adapter.SearchChunkAdapter
import app.R
import app.core.MainApp
import app.view.SearchListBinding

open class SearchActivity: BaseActivity() {

    private lateinit var searchView: SearchView
    private lateinit var childListView: ListView
    /**
     * Assigned only in setupSearch, so reading it before the first onStart throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ChunkListAdapter
    private lateinit var binding: SearchListBinding

    private fun handleSearchIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            if (query != null && query.isNotEmpty()) {
                // A submit from the SearchView can come back as an ACTION_SEARCH intent whose
                // query the listener already stored; skipping an equal query avoids setting the
                // same text again.
                if (query != MainApp.searchQuery) {
                    searchView.setQuery(query, false)
                    MainApp.searchQuery = query
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setupSearch() {
        searchView.setIconifiedByDefault(false)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        val searchableInfo = searchManager.getSearchableInfo(componentName)
        /*
        если пользователь начнет что-то вводить - вызвать поиск
         */
        searchView.setSearchableInfo(searchableInfo)

        childListView = findViewById(R.id.searchList)

        adapter = SearchChunkAdapter(this, R.layout.child_list, ArrayList())
        childListView.adapter = adapter

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener, android.widget.SearchView.OnQueryTextListener {

            override fun onQueryTextChange(qString: String): Boolean {
                MainApp.searchQuery = searchView.query.toString()
                updateSearchResults()
                return false
            }

            override fun onQueryTextSubmit(qString: String): Boolean {
                MainApp.searchQuery = searchView.query.toString()
                updateSearchResults()
                // Returning false lets SearchView perform its default submit, which with the
                // searchable info set above can deliver an ACTION_SEARCH intent to onNewIntent.
                return false
            }
        })

        // Restores the previous query on each start; submitting it fires the listener, which fills
        // the list.
        if (MainApp.searchQuery.isNotEmpty()) {
            searchView.setQuery(MainApp.searchQuery, true)
        }
    }

    open fun updateSearchResults() {
        val query = MainApp.searchQuery
        val chunks = app.chunkRepository.searchChunks(query)

        adapter.setChunks(chunks)
        // The position from getChildPosition is applied only when the new results have more rows
        // than that index; with 3 results a position of 5 is skipped and no selection is set.
        if (childListView.count > getChildPosition()) {
            childListView.setSelection(getChildPosition())
        }
    }

    override fun onDataChanged() {
        updateSearchResults()
    }

    override fun onCreate (savedInstanceState: Bundle?) {
        binding = SearchListBinding.inflate(
            layoutInflater
        )

        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        // ChunkPagerAdapter treats currentId 200 as the search section and pages through search
        // results instead of child chunks.
        MainApp.currentId = 200

        searchView = findViewById(R.id.searchView)
    }

    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)
        setIntent(intent)
        handleSearchIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        setupSearch()
    }

}
