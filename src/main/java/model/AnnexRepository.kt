package model

import app.core.MainApp

/**
 * The notes of the bundled database.
 */
class AnnexRepository(private val app: MainApp) {

  /**
   * "useful" gives the useful notes, any other type the essential ones; newest first.
   */
  fun query(type: String): ArrayList<Annex> = app.db.getAnnexesByType(type)

  fun findAnnex(id: Long): Annex? = app.db.getAnnexById(id)
}
