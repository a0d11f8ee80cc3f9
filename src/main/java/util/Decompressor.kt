package util

import java.util.zip.InflaterInputStream

object Decompressor {

  /**
   * Inflates what java.util.zip's Deflater made of a UTF-8 text back into that text.
   */
  fun decompress(data: ByteArray): String =
    InflaterInputStream(data.inputStream()).use { it.readBytes().toString(Charsets.UTF_8) }
}
