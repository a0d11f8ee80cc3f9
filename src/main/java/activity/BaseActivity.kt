package activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.R
import app.core.MainApp
import com.google.android.material.navigation.NavigationView

/**
 * Base of every screen but the splash: the navigation drawer, the settings menu, and the hooks
 * that a settings change calls. Subclasses set their content view, whose root is the drawer,
 * before calling super.onCreate.
 */
abstract class BaseActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    val app: MainApp get() = application as MainApp
    lateinit var drawerLayout: DrawerLayout
    lateinit var navigationView: NavigationView
    private var drawerToggle: ActionBarDrawerToggle? = null

    val extras: Bundle? get() = intent.extras

    fun getChildPosition(): Int = intent.getIntExtra("arg_position", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.nav_view)
        setupDrawer()
    }

    /**
     * Listens to the drawer's items and checks the one of the current section.
     */
    fun setupDrawer() {
        navigationView.setNavigationItemSelectedListener(this)
        MainApp.navTitles[MainApp.currentId]?.let {
            navigationView.setCheckedItem(resources.getIdentifier(it, "id", packageName))
        }
        if (drawerToggle == null) {
            drawerToggle = ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name)
            drawerLayout.addDrawerListener(drawerToggle!!)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        drawerToggle!!.syncState()
    }

    /**
     * A section sets MainApp.currentId and lists it in MainActivity; the other items open their
     * screens.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout.closeDrawer(GravityCompat.START)
        val name = resources.getResourceEntryName(item.itemId)
        val section = MainApp.navTitles.entries.firstOrNull { it.value == name }?.key
        val screen = when {
            section != null -> {
                MainApp.currentId = section
                MainActivity::class.java
            }
            item.itemId == R.id.nav_about -> AboutActivity::class.java
            item.itemId == R.id.summary -> SummaryActivity::class.java
            item.itemId == R.id.subscribe -> SubscribeActivity::class.java
            else -> SearchActivity::class.java
        }
        startActivity(Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings, menu)
        return true
    }

    /**
     * Text size steps MainApp.fontSize through the entries of the size arrays, back to the first
     * after the last.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.text_size -> {
                app.fontSize = (app.fontSize + 1) % app.textSizeValues.size
                applySettings()
            }
            R.id.night_mode -> app.toggleNightMode()
            else -> return drawerToggle!!.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Called after a settings change.
     */
    open fun applySettings() {
        applyTextSizes()
    }

    open fun applyTextSizes() {
    }

    open fun onDataChanged() {
    }
}
