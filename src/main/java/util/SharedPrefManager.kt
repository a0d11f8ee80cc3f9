/*
 * Reads and writes single int, long and boolean settings in one private preferences file. Every
 * put stores its value through apply, which returns at once and writes to disk in the background.
 */
package util

import android.content.Context

/**
 * The app's settings, kept in its SharedPreferences.
 */
class SharedPrefManager(context: Context) {

  /**
   * packageName + "_preferences" is the file that the default shared preferences use, so both read
   * the same values.
   */
  private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

  fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

  fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

  fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

  fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

  fun getBoolean(key: String, default: Boolean): Boolean? = prefs.getBoolean(key, default)

  fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
