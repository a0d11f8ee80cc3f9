/*
 * Holds process-wide settings for one law in the companion object and builds the preference
 * manager, database and repositories on first use, keeping each for the life of the process. Most
 * of the members read or write preferences, with keys that often include lawName. onCreate loads
 * the size arrays and applies the stored night mode. The size getters index those arrays by
 * fontSize, so they only work after onCreate has run. Paths derived from the directory fields are
 * computed once, when the companion object initializes.
 */
package app.core

import android.app.Application
import android.database.Cursor
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import app.database.ChunkDatabase
import framework.R
import model.Annex
import model.AnnexRepository
import model.ChunkRepository
import util.SharedPrefManager
import java.io.File
import java.io.InputStream
import java.util.Locale

class MainApp : Application() {

  companion object {
    private val TAG = MainApp::class.java.simpleName

    var isCompressed = false
    var currentId = 0
    var isUnlocked = false
    var purchased = false
    var currentChunkId: Long = 0
    var currentAnnexId: Long = 0
    var isAdEnabled = false
    var isLoaded = false
    var isSynced = false

    var dbVersion = 1
    var lawName = "name_of_your_law"
    /**
     * Built from lawName on every call, so with the default name it gives "name_of_your_law.db",
     * and dbPath follows any later change to lawName.
     */
    fun getDbName() = lawName + ".db"
    var titleLevel = 10
    var inputCacheDir = "data/in/"
    var outputDir = "data/out/"

    var allTags: Map<String, String> = emptyMap()
    var levelSteps: Map<Int, Long> = emptyMap()
    var sectionLevels: Map<Int, Int> = emptyMap()

    /**
     * Evaluated once at companion initialization, so assigning inputCacheDir afterwards does not
     * change this path.
     */
    var pathInCache = inputCacheDir + "cache/"
    /**
     * canonicalPath resolves "../" against the process working directory when the companion object
     * first loads, and it can throw IOException.
     */
    var dataFinalPath = "${File("../").canonicalPath}/${outputDir}data_final.xml"

    var locale: Locale = Locale.getDefault()
    var skipIds = arrayOf<Int>()
    var annexIds = arrayOf<Int>()
    private val allTagsList = ArrayList<String>()
    val requiredFreeMb = 50

    var searchQuery = ""

    var isAnnexEnabled: Boolean = true

    var pathInSkip = "$inputCacheDir/data_annex_ids_skip.txt"
    var pathOutAnnex = "$outputDir/data_annex_ids.txt"
    var dataAnnexFinalPath = "${outputDir}data_annex_final.xml"
    private val tagFiles = mutableSetOf<String>()

    /**
     * Keys are not contiguous: 0 to 9 select content lists, 100 and up are info or purchase
     * entries, and 200 is search.
     */
    val menuTitles = mapOf(
      0 to "general_type",
      1 to "favorites",
      2 to "toc_by_group",
      3 to "toc_by_group2",
      4 to "toc_by_article",
      8 to "toc_by_useful",
      9 to "toc_by_essential",
      100 to "about_program",
      101 to "summary",
      102 to "subscribe",
      200 to "search_by_articles",
    )

    /**
     * Has the same keys as menuTitles below 100.
     */
    val navTitles = mapOf<Int, String>(
      0 to "nav_general",
      1 to "nav_favorites",
      2 to "nav_toc_by_group",
      3 to "nav_toc_by_group2",
      4 to "nav_toc_by_article",
      8 to "nav_toc_by_useful",
      9 to "nav_toc_by_essential"
    )

    val groups: MutableList<String> = ArrayList()

    fun getLevelStep(level: Int): Long {
      // Levels with no recorded step report 1, not 0.
      return levelSteps.getOrDefault(level, defaultValue = 1)
    }

    /**
     * A linear scan of the array, so the cost grows with the number of ids.
     */
    fun hasAnnexId(id: Int): Boolean {
      return annexIds.contains(id)
    }

    fun hasSkipId(id: Int): Boolean {
      return skipIds.contains(id)
    }
  }

  private var _prefs: SharedPrefManager?         = null
  private var _db: ChunkDatabase?                = null
  private var _chunkRepository: ChunkRepository? = null
  private var _annexRepository: AnnexRepository? = null

  /**
   * The manager is created on first read and reused afterwards. toggleNightMode relies on a read
   * of this getter having set _prefs.
   */
  private val prefs: SharedPrefManager
    get() {
      if (_prefs == null) {
        _prefs = SharedPrefManager(applicationContext)
      }
      return _prefs!!
    }
  val db: ChunkDatabase
    get() {
      if (_db == null) {
        _db = ChunkDatabase(this)
      }
      return _db!!
    }

  val chunkRepository: ChunkRepository
    get() {
      if (_chunkRepository == null) {
        _chunkRepository = ChunkRepository(this)
      }
      return _chunkRepository!!
    }

  val annexRepository: AnnexRepository
    get() {
      if (_annexRepository == null) {
        _annexRepository = AnnexRepository(this)
      }
      return _annexRepository!!
    }

  /**
   * The key includes lawName, so each law keeps its own last book, and 0 means none has been
   * saved.
   */
  val lastBook: Long
    get() = prefs.getLong("lawkframework_${lawName}_preference_book", 0L)

  val dbPath: String
    get() {
      return getDatabasePath(getDbName()).path
    }

  lateinit var listTitleSizeValues: IntArray
  lateinit var listSubTitleSizeValues: IntArray
  lateinit var listTextSizeValues: IntArray
  lateinit var titleSizeValues: IntArray
  lateinit var textSizeValues: IntArray
  /**
   * fontSize defaults to 1 and indexes every size array, so a stored value outside an array's
   * range throws when that size is read.
   */
  val subTitleSize: Float get() = listSubTitleSizeValues[fontSize].toFloat()
  val listTextSize: Float get() = listTextSizeValues[fontSize].toFloat()
  val listTitleSize: Float get() = listTitleSizeValues[fontSize].toFloat()
  val textSize: Float get() = textSizeValues[fontSize].toFloat()
  val titleSize: Float get() = titleSizeValues[fontSize].toFloat()

  /**
   * Runs a new repository query on every read, and the results are not cached.
   */
  val essential: ArrayList<Annex> get() = annexRepository.query("essential")
  val useful: ArrayList<Annex> get() = annexRepository.query("useful")

  var fontSize: Int
    get() = prefs.getInt("lawkframework_preference_fontsize", 1)
    set(size: Int) {
      prefs.putInt("lawkframework_preference_fontsize", size)
    }

  /**
   * The elvis operator falls back to false if the manager returns null for the key.
   */
  val isNightMode: Boolean get() = prefs.getBoolean("lawkframework_preference_mode", false) ?: false

  val showAdv: Boolean get() = prefs.getBoolean("lawkframework_${lawName}_is_show_adv", true) ?: true

  fun setShowAdv(value: Boolean) {
    val key = "lawkframework_${lawName}_is_show_adv"
    prefs.putBoolean(key, value)
  }

  fun saveLastBookId(id: Long) { prefs.putLong("lawkframework_${lawName}_preference_book", id) }

  fun toggleNightMode() {
    // isNightMode is read twice before the flag changes, so both lines use the old value.
    // Reading it also creates the preferences, so the write below always happens. The night mode
    // chosen is the one matching the new stored value: old false becomes true with MODE_NIGHT_YES.
    AppCompatDelegate.setDefaultNightMode(if (isNightMode) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES)
    _prefs?.putBoolean("lawkframework_preference_mode", !isNightMode)
  }

  /**
   * Queries the repository with the shared companion currentId, so the caller must set that id
   * first.
   */
  fun queryChunks(): Cursor = chunkRepository.query(currentId)

  fun openLawStream(): InputStream {
    Log.e(TAG, packageName)
    // getIdentifier returns 0 when no raw resource matches lawName, and openRawResource then
    // throws Resources.NotFoundException.
    return resources.openRawResource(resources.getIdentifier(lawName, "raw", packageName))
  }

  override fun onCreate() {
    super.onCreate()

    this.listTitleSizeValues = resources.getIntArray(R.array.list_title_size_values)
    this.listSubTitleSizeValues = resources.getIntArray(R.array.list_subtitle_size_values)
    this.listTextSizeValues = resources.getIntArray(R.array.list_text_size_values)
    this.titleSizeValues = resources.getIntArray(R.array.title_size_values)
    this.textSizeValues = resources.getIntArray(R.array.text_size_values)
    // Here a stored true maps to MODE_NIGHT_YES, the reverse of how toggleNightMode's expression
    // reads, because toggleNightMode acts on the value before it flips.
    AppCompatDelegate.setDefaultNightMode(if (isNightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)

    // listSku is lateinit and only filled here, so reading it before onCreate throws.
    listSku = resources.getStringArray(R.array.list_sku)
  }

  lateinit var listSku: Array<String>
}
