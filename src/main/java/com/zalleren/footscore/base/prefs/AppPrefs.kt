/*
 * Reads and writes strings, booleans and integers by key in one private preferences file, which
 * each instance opens once when it is built.
 */
package com.zalleren.footscore.base.prefs

import android.content.Context
import android.content.SharedPreferences

/** Simple wrapper for SharePrefs API */
class AppPrefs (context: Context) {
    private val PREFS_FILENAME = "app.base.preference"
    /**
     * Only this app can read the file.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, and a
     * null value removes the key.
     */
    fun setString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun getString(key: String): String? = prefs.getString(key, null)

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    /**
     * A missing key reads as false, so an unset flag and a stored false look the same.
     */
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun setInteger(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    /**
     * A missing key reads as 0.
     */
    fun getInteger(key: String): Int = prefs.getInt(key, 0)
}
