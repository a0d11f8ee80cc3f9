package model

/**
 * A note of the annex table; date is yyyyMMdd, e.g. 20240302.
 */
class Annex(
  val id: Long,
  val title: String,
  val date: Int,
  val body: String = ""
)
