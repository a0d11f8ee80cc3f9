package model

import android.database.Cursor
import app.core.MainApp

/**
 * The chunks of the bundled database, as the screens ask for them.
 */
class ChunkRepository(private val app: MainApp) {

  /**
   * The rows of a section; the caller closes the cursor.
   */
  fun query(currentId: Int): Cursor = app.db.queryChunksByLevel(currentId, true)

  fun chunkFromCursor(cursor: Cursor): Chunk = app.db.readChunk(cursor)

  fun searchChunks(query: String): ArrayList<Chunk> = app.db.searchChunks(query)

  fun findChunk(id: Long): Chunk? = app.db.getChunkById(id)

  /**
   * The pages around a chunk, the chunk itself among them.
   */
  fun getChildChunks(chunk: Chunk): ArrayList<Chunk> = app.db.getChunksAround(chunk)

  /**
   * The first chunk one level below, or null when it has none.
   */
  fun findChild(chunk: Chunk): Chunk? = app.db.getChunksForLevel(chunk, false).firstOrNull()
}
