package model

/**
 * One part of the law, a row of the chunk table: a chapter or an article at its level.
 */
class Chunk(
  var id: Long = 0,
  var level: Int = 0,
  var title: String = "",
  var body: String = "",
  var delta: String = "",
  var favorite: Int = 0
)
