/*
 * Manages a read-mostly SQLite database of hierarchical text chunks and annexes, which is unpacked
 * from a zip stream supplied by the app. Construction runs checkDatabase, which copies the file
 * out when it is missing, or recopies it when the bundled version is newer, carrying the active
 * favorite ids across the copy. Chunk ids encode the hierarchy: a parent's id is a multiple of its
 * level step, and its descendants sit in the id window just above it. Queries select by id, level,
 * id window and full-text match, and most are narrowed to the saved book's range through
 * buildIdRangeClause. Body text is read from the compressed or the plain column, depending on
 * MainApp.isCompressed.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import app.core.MainApp
import model.Annex
import model.Chunk
import util.Decompressor
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * The database name and version come from MainApp. checkUpgrade compares that same version with
 * the version stored in the existing file to decide whether to recopy.
 */
class ChunkDatabase(private val app: MainApp) :
  SQLiteOpenHelper(

    app,

    MainApp.getDbName(),         // DB_NAME
    DebugCursorFactory(false),  // cursor factory
    MainApp.dbVersion    // DB_VERSION

  ) {


  /**
   * Runs during construction, so the database file is in place before any query. A failed copy
   * surfaces here as an Error thrown from the constructor.
   */
  init {
    checkDatabase(false)
  }

  private fun readBody(cursor: Cursor): String {

    var result = ""
    // When isCompressed is set, the text comes from the compressed blob; otherwise it comes from
    // the plain column. A missing or null column gives "".
    if (MainApp.isCompressed) {
      val index = cursor.getColumnIndex("body_compress")
      if (index > 0) {
        val data = cursor.getBlob(index)
        if (data != null) {
          result = Decompressor.decompress(data)
        }
      }
    } else {
      val index = cursor.getColumnIndex("body")
      if (index > 0 && cursor.getType(index) == Cursor.FIELD_TYPE_STRING) {
        result = cursor.getString(index)
      }
    }
    return result
  }

  /**
   * Returns the first row for the id, or null when no row matches. With hierarchy set, the delta
   * columns are selected, so readBody gives "" unless those columns include a body column.
   */
  fun getChunkById(id: Long, hierarchy: Boolean = false): Chunk? {
    val db = readableDatabase
    val cursor = db.query(

      "chunk",

      when {
        hierarchy -> {
          // hierarchy takes priority over isCompressed when choosing columns.
          BookColumns.getDeltaColumns()
        }
        MainApp.isCompressed -> {
          BookColumns.getCompressedColumns()
        }
        else -> {
          BookColumns.getFullColumns()
        }
      },

      // selection
      "_id=?",

      // selectionArgs
      arrayOf(id.toString()),

      null, // groupBy
      null, // having
      null  // orderBy

    )

    cursor?.use { cursor ->

      val result: Chunk
      val idIndex = cursor.getColumnIndex("_id")
      val levelIndex = cursor.getColumnIndex("level")
      val titleIndex = cursor.getColumnIndex("title")
      val favoritesIndex = cursor.getColumnIndex("is_favorite")
      if (cursor.moveToFirst()) {
        result = Chunk(
          id = cursor.getLong(idIndex),
          level = cursor.getInt(levelIndex),
          title = cursor.getString(titleIndex)
        )
        // The favorite flag is copied only when the selected column set includes is_favorite.
        if (favoritesIndex > 0) {
          result.favorite = cursor.getInt(favoritesIndex)
        }
        result.body = readBody(cursor)
        return result
      }
    }
    return null
  }

  /**
   * Collects the ids of rows whose status is 0 and whose is_favorite is 1. checkUpgrade uses them
   * to restore favorites after the file is replaced.
   */
  private fun getFavoritesActives(): ArrayList<Long> {

    val db = readableDatabase
    val favorites = ArrayList<Long>()

    val cursor = db.query(

        "chunk",

        BookColumns.getIdColumns(),

        // selection
        "status=? AND is_favorite=? ",

        // selectionArgs
        arrayOf("0", "1"),

        null, // groupBy
        null, // having
        null  // orderBy

    )

    cursor?.use { cursor ->

      val idIndex = cursor.getColumnIndex("_id")
      while (cursor.moveToNext()) {
        favorites.add(cursor.getLong(idIndex))
      }
    }
    return favorites
  }

  /**
   * The clause embeds its numbers as literals rather than placeholders, so callers can append it
   * to a selection without adding selectionArgs.
   */
  private fun buildIdRangeClause(): String? {
    if (app.lastBook > 0) {
      // The range is half-open: lastBook 500 with levelSteps[1] of 100 gives _id>=500 AND
      // _id<600. A missing entry gives a width of 1.
      val end = app.lastBook + (MainApp.levelSteps[1] ?: 1L)
      return (
          "_id>=${app.lastBook} AND _id<$end"
          )
    }
    // With no saved book (lastBook <= 0), callers add no id filter.
    return null
  }

  /**
   * Counts the sqlite_master rows that name the table. A result above zero means the table exists.
   */
  private fun tableExists(tableName: String): Boolean {
    val db = readableDatabase
    val cursor = db.rawQuery(
      "select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
      arrayOf(tableName)
    )
    val count = cursor.count
    cursor.close()
    return count > 0
  }

  private fun checkUpgrade() {
    Log.e(TAG, "checkUpgrade()")
    // Opens the file directly to read the schema version stored in it, independently of the
    // helper's own handles.
    val oldDB = SQLiteDatabase.openDatabase(app.dbPath, null, SQLiteDatabase.OPEN_READWRITE)
    if (oldDB != null) {
      Log.e(TAG, "VERSIONS(new|curr): ${MainApp.dbVersion} === ${oldDB.version}")
      // Work is done only when the bundled dbVersion is newer than the version stored in the file.
      if (MainApp.dbVersion > oldDB.version) {
        Log.e(TAG, "DB to UPDATE on version: ${MainApp.dbVersion}")
        var favorites: ArrayList<Long>
        try {
          // A failure to read favorites, such as a missing column in an older file, yields an
          // empty list, so the copy still happens.
          favorites = getFavoritesActives()
        } catch (sqle: SQLiteException) {
          Log.e(TAG, "checkUpgrade problem with Favoirtes ${sqle.message}")
          favorites = arrayListOf<Long>()
        }

        // Every handle on the file is closed before copyFromZipFile deletes and rewrites it.
        oldDB.close()
        readableDatabase.close()
        writableDatabase.close()
        try {
          copyFromZipFile()
          setFavorites(favorites)

        } catch (tex: IOException) {
          Log.e(TAG, "copy DB error  ${tex.message}")
          // A copy failure is turned into an Error, which is not an IOException, so callers
          // catching IOException will not intercept it.
          throw Error("Error copying database", tex)
        }
      } else {
        oldDB.close()
      }
    }
  }

  @Throws(IOException::class)
  private fun copyFromZipFile() {
    Log.e(TAG, "copyFromZipFile()")
    val lawStream = app.openLawStream()
    val dbFile = File(app.dbPath)

    dbFile.mkdirs()
    if (dbFile.exists())
      dbFile.delete()

    val dbOutput = try {
      FileOutputStream(dbFile.absolutePath)
    } catch (e: IOException) {
      lawStream.close()
      throw e
    }

    // получение потока с zip файлом
    val zis = ZipInputStream(BufferedInputStream(lawStream))

    try {
      // The bytes of every zip entry are appended, in order, to the same output file.
      while (zis.nextEntry != null) { // отрабатываем каждый файл

        val output = ByteArrayOutputStream()
        var count: Int
        // Data moves in 1024-byte reads. Each read is written through the scratch buffer, which is
        // then reset, so at most one read is held in memory.
        val data = ByteArray(1024)
        count = zis.read(data)
        while (count != -1) {

          output.write(data, 0, count)
          dbOutput.write(output.toByteArray())
          output.reset()
          count = zis.read(data)
        }
      }

    } catch (e: IOException) {
      Log.e(TAG, "copyFromZipFile() error: ${e.message}")
      // A partial copy is removed, so the next start copies the file again.
      dbFile.delete()
      throw e

    } finally {

      // Runs on success and on failure, so the zip reader, the output file and the source stream
      // are closed in both cases.
      zis.close()
      dbOutput.flush()
      dbOutput.close()
      lawStream.close()
    }
  }

  /**
   * Any type other than "useful" falls through to the is_essential filter. Rows come newest first,
   * and ties on create_date are broken by the higher _id.
   */
  fun getAnnexesByType(type: String): ArrayList<Annex> {
    val db = readableDatabase
    val result = arrayListOf<Annex>()
    val whereClause =
      when(type) {
        "useful" ->  "is_useful=? "
        else ->  "is_essential=? "
      }

    val cursor = db.query(

      "annex",
      NoteColumns.INSTANCE.summaryColumns,

      // selection
      whereClause,

      // selectionArgs
      arrayOf("1"),

      null, // groupBy
      null, // having
      "create_date DESC, _id DESC"

    )

    cursor?.use { cursor ->

      val idIndex = cursor.getColumnIndex("_id")
      val titleIndex = cursor.getColumnIndex("title")
      val dateIndex = cursor.getColumnIndex("create_date")
      while (cursor.moveToNext()) {
        result.add(
          Annex(
            id      =   cursor.getLong(idIndex),
            title   =   cursor.getString(titleIndex),
            date    =   cursor.getInt(dateIndex)
          )
        )
      }
    }
    return result
  }

  /**
   * Returns the chunks one level below chunkCurr, or the titleLevel chunks when isTitles is set,
   * whose ids fall in chunkCurr's window. Example: a level-2 chunk with id 1200, where
   * getLevelStep(2) returns 100, yields level-3 rows with ids from 1200 to 1300 in ascending
   * order.
   */
  fun getChunksForLevel(chunkCurr: Chunk, isTitles: Boolean): ArrayList<Chunk> {

    val db = readableDatabase
    val result = ArrayList<Chunk>()
    val conditionArgs = ArrayList<String>()
    val columns: Array<String>
    val level: Int
    val startId: Long
    val finishId: Long

    columns = if (isTitles) {

      BookColumns.getTitleLevelColumns()

    } else {

      when {

        MainApp.isCompressed -> BookColumns.getCompressedColumns()
        else -> BookColumns.getFullColumns()

      }
    }

    // The three placeholders are filled in this order: the level, the start id, then the finish
    // id.
    val whereArg = " level=? AND _id BETWEEN ? AND ?"

    level = when(isTitles) {
      true  ->  MainApp.titleLevel
      false ->  chunkCurr.level + 1
    }
    // Titles use the step of the level above titleLevel, while children use the step of the
    // current chunk's level. The window is id to id + delta, inclusive.
    val delta =  MainApp.getLevelStep(
                   when    (isTitles) {
                     true  ->  level - 1
                     false ->  chunkCurr.level
                   }
                 )
    startId = chunkCurr.id
    finishId = chunkCurr.id + delta
    conditionArgs.add(level.toString())
    conditionArgs.add(startId.toString())
    conditionArgs.add(finishId.toString())

    val cursor = db.query(

      "chunk",                          // table
      columns,                          // columns
      whereArg,                         // selection
      conditionArgs.toTypedArray(),     // selectionArgs

      null,                             // groupBy
      null,                             // having
      "_id ASC"                         // orderBy

    )

    cursor?.use { cursor ->

      val idIndex = cursor.getColumnIndex("_id")
      val titleIndex = cursor.getColumnIndex("title")
      val levelIndex = cursor.getColumnIndex("level")

      while (cursor.moveToNext()) {

        result.add(
          Chunk(
            id  =   cursor.getLong(idIndex),
            level  =   cursor.getInt(levelIndex),
            title  =   cursor.getString(titleIndex),
            body   =   readBody(cursor)
          )
        )
      }
    }
    return result
  }

  /**
   * Expects the cursor to be positioned on a row already. Title, level and delta are set only when
   * the column holds a value of the expected type; otherwise the Chunk keeps its defaults.
   */
  fun readChunk(cursor: Cursor): Chunk {
    val idIndex = cursor.getColumnIndex("_id")
    val titleIndex = cursor.getColumnIndex("title")
    val levelIndex = cursor.getColumnIndex("level")
    val deltaIndex = cursor.getColumnIndex("delta")
    val result = Chunk(id = cursor.getLong(idIndex))

    if (cursor.getType(titleIndex) == Cursor.FIELD_TYPE_STRING)
      result.title = cursor.getString(titleIndex)

    if (cursor.getType(levelIndex) == Cursor.FIELD_TYPE_INTEGER)
      result.level = cursor.getInt(levelIndex)

    if (cursor.getType(deltaIndex) == Cursor.FIELD_TYPE_STRING)
      result.delta = cursor.getString(deltaIndex)

    result.body = readBody(cursor)
    return result
  }

  /**
   * Returns the siblings of chunkCurr, which share its level, with the delta text placed in body
   * ("" when delta is null).
   */
  fun getChunksAround(chunkCurr: Chunk): ArrayList<Chunk> {

    val db = readableDatabase
    val result = ArrayList<Chunk>()
    val conditionArgs = ArrayList<String>()
    val sliceLevel = chunkCurr.level
    val step = MainApp.getLevelStep(sliceLevel - 1)
    val startId: Long
    val finishId: Long

    var whereArg: String
    val newCondArg: String

    // When the level carries annex ids, or the parent step is 1, there is no parent window, so
    // every row at that level is returned.
    if ((MainApp.hasAnnexId(chunkCurr.level)) || step == 1L) {
      whereArg = "level=? "
      newCondArg = chunkCurr.level.toString()
    } else {
      // Integer division rounds the id down to the parent's boundary. Example: id 1234 with step
      // 100 gives start 1200 and finish 1300, and BETWEEN includes both ends.
      startId = (chunkCurr.id / step) * step
      finishId = (chunkCurr.id / step + 1) * step
      whereArg = " level=? AND _id BETWEEN ? AND ? "
      conditionArgs.add(chunkCurr.level.toString())
      conditionArgs.add(startId.toString())
      newCondArg = finishId.toString()
    }
    // In both branches the last argument is added here, so the arguments stay aligned with the
    // placeholders: one for the level-only case, three for the window case.
    conditionArgs.add(newCondArg)

    // When currentId is 1, only favorite rows are kept.
    if (MainApp.currentId == 1) {

      whereArg += " AND is_favorite=1 "

    }

    val whereChunk = buildIdRangeClause()
    if (whereChunk != null) {

      if (whereArg.isNotEmpty())
        whereArg += " AND "
      whereArg += whereChunk
    }

    val cursor = db.query(
      "chunk",
      BookColumns.getDeltaColumns(),
      whereArg, // selection
      conditionArgs.toTypedArray(), // selectionArgs
      null, // groupBy
      null, // having
      "_id ASC" // orderBy
    )

    cursor?.use { cursor ->

      val idIndex = cursor.getColumnIndex("_id")
      val titleIndex = cursor.getColumnIndex("title")
      val levelIndex = cursor.getColumnIndex("level")
      val deltaIndex = cursor.getColumnIndex("delta")

      while (cursor.moveToNext()) {

        result.add(
          Chunk(
            id = cursor.getLong(idIndex),
            level = cursor.getInt(levelIndex),
            title = cursor.getString(titleIndex),
            body = cursor.getString(deltaIndex) ?: ""
          )
        )
      }
    }
    return result
  }

  /**
   * Builds a Chunk from each row of queryChunksByLevel, using the same type checks as readChunk.
   * Cursor.use closes the cursor once it has been read.
   */
  fun getChunksByLevel(level: Int, hierarchy: Boolean): ArrayList<Chunk> {

    val result = arrayListOf<Chunk>()
    val cursor = queryChunksByLevel(level, hierarchy)
    cursor.use { cursor ->
      val idIndex = cursor.getColumnIndex("_id")
      val titleIndex = cursor.getColumnIndex("title")
      val levelIndex = cursor.getColumnIndex("level")
      val deltaIndex = cursor.getColumnIndex("delta")

      while (cursor.moveToNext()) {
        val current = Chunk(id = cursor.getLong(idIndex))

        if (cursor.getType(titleIndex) == Cursor.FIELD_TYPE_STRING) {
          current.title = cursor.getString(titleIndex)
        }
        if (cursor.getType(levelIndex) == Cursor.FIELD_TYPE_INTEGER) {
          current.level = cursor.getInt(levelIndex)
        }
        if (cursor.getType(deltaIndex) == Cursor.FIELD_TYPE_STRING) {
          current.delta = cursor.getString(deltaIndex)
        }
        current.body = readBody(cursor)
        result.add(current)
      }
    }
    return result
  }

  fun searchChunks(search: String): ArrayList<Chunk> {

    val db = readableDatabase
    val result = ArrayList<Chunk>()

    // Single and double quotes are doubled before the words are built into the MATCH expression.
    val decoded = search.trim().replace("'", "''").replace("\"", "\"\"")
    // Each word, lowercased with the app locale, becomes a prefix match (the trailing *) in the
    // title or the body; every word must match.
    val filter = decoded.lowercase(MainApp.locale).split(Regex("\\s+"))
    // Example: "Tax  law" becomes "title:tax* OR body:tax* title:law* OR body:law*", because the
    // whitespace regex treats runs of spaces as one separator.
    val conditionArgs = arrayOf(filter.joinToString(" ") { "title:$it* OR body:$it*" })
    val columns = arrayOf(

      "docid AS _id, title",
      "snippet(chunk_fts, '[', ']', '...') AS body"

    )
    var whereClause = "chunk_fts MATCH ?"
    val whereArg = buildIdRangeClause()
    if (whereArg != null) {
      if (whereClause.isNotEmpty())
        whereClause += " AND "
      whereClause += whereArg
    }

    val cursor = db.query(
      "chunk_fts",                         // table -  chunk_fts
      columns,                             // columns
      whereClause,                         // selection
      conditionArgs,                       // selectionArgs
      null,                                // groupBy
      null,                                // having
      "substr(OFFSETS(chunk_fts), 0 , 24), docid ASC LIMIT 100"

    )

    cursor?.use { cursor ->
      val idIndex = cursor.getColumnIndex("_id")
      val titleIndex = cursor.getColumnIndex("title")
      val bodyIndex = cursor.getColumnIndex("body")

      while (cursor.moveToNext()) {

        result.add(
          Chunk(
            id  =   cursor.getLong(idIndex),
            level  =   MainApp.titleLevel,
            title  =   cursor.getString(titleIndex),
            body   =   cursor.getString(bodyIndex)
          )
        )
      }
    }
    return result
  }

  /**
   * Level 1 and below have no parent, so null is returned. Otherwise the parent id is the child id
   * rounded down to the parent level's step: id 1234 with step 100 gives 1200, which is then
   * loaded with the delta columns.
   */
  fun getParentChunk(childChunk: Chunk): Chunk? {
    if (childChunk.level < 2) {
      return null
    } else {
      val step = MainApp.getLevelStep(childChunk.level - 1)
      val startId = (childChunk.id / step) * step
      return getChunkById(startId, true)
    }
  }

  /**
   * Returns an open cursor that the caller must close. getChunksByLevel does this with use.
   */
  fun queryChunksByLevel(level: Int, hierarchy: Boolean): Cursor {
    val db = readableDatabase
    // Unknown levels map to titleLevel, and rows at titleLevel get the delta columns.
    val levelValue = MainApp.sectionLevels.getOrDefault(level, MainApp.titleLevel)
    val columns =

      if (levelValue == MainApp.titleLevel)
        BookColumns.getDeltaColumns()
      else {
        if (MainApp.isCompressed)
          BookColumns.getCompressedColumns()
        else
          BookColumns.getFullColumns()
      }

    var whereClause = "level=? "

    val whereArgs = ArrayList<String>()
    whereArgs.add(levelValue.toString())

    // The favorite filter tests the level as passed in, not the mapped levelValue.
    if (level == 1) {
      whereClause += " AND is_favorite=? "
      whereArgs.add("1")
    }
    // The book range is applied only when hierarchy is requested and a book is saved.
    if (hierarchy) {
      val tailQuery = buildIdRangeClause()
      if (tailQuery != null) {
        whereClause += " AND $tailQuery"
      }
    }

    val cursor = db.query(
      "chunk",
      columns,
      whereClause, // selection
      whereArgs.toTypedArray(), // selectionArgs
      null, // groupBy
      null, // having
      "_id ASC" // orderBy
    )
    return cursor
  }

  /**
   * With force set, the file is recopied even when it exists. Otherwise an existing file goes
   * through the version check in checkUpgrade.
   */
  fun checkDatabase(force: Boolean) {
    Log.e(TAG, "checkDataBaseExists")
    val dbFile = File(app.dbPath)
    if (!dbFile.exists() || force) {
      // The helper's handle is closed before the file is replaced underneath it.
      readableDatabase.close()
      try {
        copyFromZipFile()
        Log.e(TAG, "checkDataBaseExists->copyFromZipFile")
      } catch (error: IOException) {
        Log.e(TAG, "checkDataBaseExists() -> copyFromZipFile() error: ${error.message}")
        throw Error("Error copying database", error)
      }
    } else {
      checkUpgrade()
    }
  }

  /**
   * Marks every listed id as a favorite in a single update. An empty list does nothing, because
   * the IN list would then be empty. A failed update is logged and not rethrown.
   */
  fun setFavorites(favorites: ArrayList<Long>) {

    if (!favorites.isEmpty()) {

      // The ids are joined into a comma-separated literal, such as "3,17,42", for the IN clause,
      // so no whereArgs are passed.
      val whereClause = favorites.joinToString(",")
      val values = ContentValues()
      values.put("is_favorite", 1)
      val writedb = writableDatabase
      try {

        writedb.update("chunk", values,
          "_id IN ($whereClause)",    // whereClause
          null)                       // whereArgs

      } catch (tex: SQLiteException) {

        Log.e(TAG, "updateQuoteFavorites: SQLiteException ${tex.message}")
      }
    }


  }

  /**
   * Reports false as soon as one check fails: the file is missing, no readable handle is
   * available, a required table is absent, or no chunk with id 0 exists.
   */
  fun checkDataBaseIntegrity(): Boolean {
    Log.e(TAG, "checkDataBaseIntegrity")
    val file = File(app.dbPath)
    if (!file.exists()) {
      return false
    }
    if (this.readableDatabase == null) {
      return false
    }
    // The annex table is required only when isAnnexEnabled is set, while chunk is always
    // required.
    if (MainApp.isAnnexEnabled
        && !this.tableExists("annex")
    ) {
      return false
    }
    if (!this.tableExists("chunk")) {
      return false
    }
    // The last check needs a readable row with id 0, not just the tables.
    return getChunkById(0) != null
  }

  fun checkFreeSpace(): Boolean {
    Log.e(TAG, "---checkFreeSpace---")

    try {
      // freeSpace is in bytes and is divided down to MiB before it is compared with
      // requiredFreeMb. A NullPointerException counts as enough space.
      if ((File(app.dbPath).freeSpace / (1024 * 1024)) < MainApp.requiredFreeMb) {
        return false
      }
    } catch (exc: NullPointerException) {
      Log.e(TAG, "---checkFreeSpace NullPointerException: ${exc.message}")
    }
    return true
  }

  /**
   * Only logs. The schema comes from the copied file, so nothing is created here.
   */
  override fun onCreate(db: SQLiteDatabase) {
    Log.e(TAG, "onCreate!!!")
  }

  /**
   * Only logs. Version changes are handled by checkUpgrade recopying the file, not by migrating
   * it.
   */
  override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    Log.e(TAG, "onUpgrade update from  $oldVersion to $newVersion")
  }


  /**
   * Returns the first annex with the id, including its body, or null when no row matches.
   */
  fun getAnnexById(id: Long, hierarchy: Boolean = false): Annex? {
    val db = readableDatabase
    val cursor = db.query(

      "annex",

      NoteColumns.INSTANCE.allColumns,

      // selection
      "_id=?",

      // selectionArgs
      arrayOf(id.toString()),

      null, // groupBy
      null, // having
      null  // orderBy

    )

    cursor?.use { cursor ->

      val result: Annex
      val idIndex = cursor.getColumnIndex("_id")
      val titleIndex = cursor.getColumnIndex("title")
      val dateIndex = cursor.getColumnIndex("create_date")
      val bodyIndex = cursor.getColumnIndex("body")

      if (cursor.moveToFirst()) {
        result = Annex(
          id = cursor.getLong(idIndex),
          title = cursor.getString(titleIndex),
          date = cursor.getInt(dateIndex),
          body = cursor.getString(bodyIndex)
        )

        return result
      }
    }
    return null
  }


  companion object {

    /**
     * The tag used for every log line in this class.
     */
    private val TAG: String = ChunkDatabase::class.java.getSimpleName()


  }
}
